// Stand-in for RxDownload's Succeed status (under the app's obfuscated name): the file is complete.
package l.a.a.b;

public class t extends s {

    public t(s status) {
        super(status);
    }
}
