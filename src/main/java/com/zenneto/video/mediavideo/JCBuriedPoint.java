package com.zenneto.video.mediavideo;

/**
 * Receives the player's events (codes below, screen is the player's screen type).
 */
public interface JCBuriedPoint {

    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_SEEK_POSITION = 5;
    int ON_AUTO_COMPLETE = 6;
    int ON_ENTER_FULLSCREEN = 7;
    int ON_QUIT_FULLSCREEN = 8;

    void onEvent(int type, String url, int screen, Object... objects);
}
