// Stand-in for RxDownload's Downloading status (under the app's obfuscated name): bytes are arriving.
package l.a.a.b;

public class f_2 extends s {

    public f_2(s status) {
        super(status);
    }
}
