package com.belmevik.library.model;

/**
 * One row of a game contest's rank matrix, as listed by "gameRankMatrix".
 */
public class ContestRankMatrix {
}
