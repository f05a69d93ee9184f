// Stand-in for RxDownload's Mission (under the app's obfuscated name): a URL and where to save it.
package l.a.a.b;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

public class i_2 {

    public final String url;
    public final String saveName;
    public final String savePath;
    public Boolean rangeFlag;

    // Saved under the public downloads folder, named after the URL's last path segment
    public i_2(String url) {
        this.url = url;
        String name = Uri.parse(url).getLastPathSegment();
        this.saveName = TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
        this.savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    // Whether to resume with range requests; this stand-in always downloads whole
    public void g(Boolean rangeFlag) {
        this.rangeFlag = rangeFlag;
    }

    public String e() {
        return savePath;
    }

    public String d() {
        return saveName;
    }
}
