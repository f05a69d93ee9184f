// Stand-in for the Baidu content SDK's ActionBarColorTheme: colours of the landing page's title bar.
package com.baidu.mobads.sdk.api;

public class ActionBarColorTheme {

    public static final ActionBarColorTheme ACTION_BAR_RED_THEME = new ActionBarColorTheme(0xFFE53935, 0xFFFFFFFF);

    final int backgroundColor;
    final int titleColor;

    public ActionBarColorTheme(int backgroundColor, int titleColor) {
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
    }
}
