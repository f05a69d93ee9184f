// Stand-in for RxDownload's Suspend status (under the app's obfuscated name): stopped before the end.
package l.a.a.b;

public class u extends s {

    public u(s status) {
        super(status);
    }
}
