// Stand-in for RxDownload's Status (under the app's obfuscated name): bytes downloaded and total.
package l.a.a.b;

import java.util.Locale;

public class s {

    public long downloadSize;
    public long totalSize;

    public s() {
    }

    public s(s status) {
        this.downloadSize = status.downloadSize;
        this.totalSize = status.totalSize;
    }

    // Bytes downloaded
    public long d() {
        return downloadSize;
    }

    // Total bytes, 0 or less while unknown
    public long e() {
        return totalSize;
    }

    // Percent done, e.g. "42.50%"
    public String g() {
        double percent = totalSize > 0 ? downloadSize * 100.0 / totalSize : 0;
        return String.format(Locale.US, "%.2f%%", percent);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + downloadSize + "/" + totalSize + "}";
    }
}
