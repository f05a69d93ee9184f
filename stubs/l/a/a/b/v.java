// Stand-in for RxDownload's Waiting status (under the app's obfuscated name): started, not yet connected.
package l.a.a.b;

public class v extends s {

    public v(s status) {
        super(status);
    }
}
