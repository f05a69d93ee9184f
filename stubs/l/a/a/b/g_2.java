// Stand-in for RxDownload's Failed status (under the app's obfuscated name): the download broke off.
package l.a.a.b;

public class g_2 extends s {

    public final Throwable throwable;

    public g_2(s status, Throwable throwable) {
        super(status);
        this.throwable = throwable;
    }
}
