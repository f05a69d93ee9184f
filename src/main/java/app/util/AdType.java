package app.util;

/**
 * The kind of home and ad page: news feed or video feed.
 */
public enum AdType {
    NEWS(1),
    VIDEO(2);

    private final int type;

    AdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
