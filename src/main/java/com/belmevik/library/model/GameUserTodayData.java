package com.belmevik.library.model;

/**
 * A user's winnings in a brain game, as returned by the user-winning endpoint.
 */
public class GameUserTodayData {
}
