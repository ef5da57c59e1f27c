package com.belmevik.library.model;

/**
 * One brain-game winner entry, as listed by the all-time and today winner endpoints and kept per
 * game in TemporaryCache.
 */
public class GameRankTodayData {
}
