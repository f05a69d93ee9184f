package app.common.core.event;

/**
 * The sign-in page loaded: whether the user has signed in today.
 */
public class SignResultEvent {
    private final boolean signed;

    public SignResultEvent(boolean signed) {
        this.signed = signed;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isSuccess() {
        return signed;
    }
}
