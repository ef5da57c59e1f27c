package com.belmevik.library.launchQuizGame;

/**
 * The broadcast that the next live quiz has just started, for screens where a game is being
 * played (the cricket quiz) to show the live quiz banner. GameLaunchService sends it.
 */
public final class ShowQuizBannerOnGame {

    public static final String SHOW_BANNER = "com.belmevik.library.launchQuizGame.SHOW_BANNER";

    private ShowQuizBannerOnGame() {
    }
}
