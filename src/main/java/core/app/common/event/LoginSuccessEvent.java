package core.app.common.event;

/**
 * The user centre was loaded after login.
 */
public class LoginSuccessEvent {
}
