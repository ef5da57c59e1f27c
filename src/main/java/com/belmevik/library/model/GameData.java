package com.belmevik.library.model;

/**
 * A brain game as listed by the game-data endpoint, kept in TemporaryCache.
 */
public class GameData {
}
