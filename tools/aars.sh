#!/usr/bin/env bash
# Unzips the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes on
# the class paths, and runs Debian's aapt over the app's res and theirs: R.java for the app and
# each AAR package, and the resources apk that Robolectric loads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aapt"
rm -rf "$t/aar"

jar() { # unzips a jar's classes; unzip says 11 when no META-INF was there to leave out
    unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
}
unpack() { # dir of .aar files, class output
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        d="$t/aar/$(basename "$f" .aar)"
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -e "$j" ]; then jar "$j" "$2"; fi
        done
    done
}
unpack "$t/aar-files/main" "$t/classes"
unpack "$t/aar-files/test" "$t/test-classes"

# aapt 10 reads no aapt2-only constructs: patch the unzipped copies
for d in "$t"/aar/*/res; do
    find "$d" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" (name="android:)#<attr \1#g' {} +
    find "$d" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
done

# the packages whose R the code reads; those the first commit ships an R.java for are left out
shipped=" androidx.lifecycle.runtime androidx.lifecycle.ktx androidx.lifecycle.viewmodel.ktx androidx.lifecycle.viewmodel.savedstate androidx.savedstate.ktx "
packages="com.kwad.sdk:com.qq.e:com.meltara.speech.voicereadsdk"
res=(-S src/main/res)
for m in "$t"/aar/*/AndroidManifest.xml; do
    d=$(dirname "$m")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
    case "$shipped" in *" $p "*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        packages="$packages:$p"
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res[@]}" "${assets[@]}" --extra-packages "$packages" \
    -J "$t/generated-sources/r" -F "$t/aapt/resources.ap_"
