package com.belmevik.library.model;

/**
 * A user's rank in a game contest, as returned by the contest rank endpoint.
 */
public class GameRankData {
}
