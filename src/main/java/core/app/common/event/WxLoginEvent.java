/*
 * An immutable carrier for four profile strings, all fixed in the constructor and exposed through
 * getters; the values are passed through as given, with no checks.
 */
package core.app.common.event;

/**
 * WeChat sign-in returned the user profile.
 */
public class WxLoginEvent {
    private final String openId;
    private final String unionId;
    private final String nickName;
    private final String avatarUrl;

    public WxLoginEvent(String openId, String unionId, String nickName, String avatarUrl) {
        this.openId = openId;
        this.unionId = unionId;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
