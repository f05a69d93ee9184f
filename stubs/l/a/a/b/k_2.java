// Stand-in for RxDownload's Normal status (under the app's obfuscated name): created, not started.
package l.a.a.b;

public class k_2 extends s {

    public k_2(s status) {
        super(status);
    }
}
