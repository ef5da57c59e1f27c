package com.belmevik.library.model;

/**
 * User count of a brain game, as listed by "game/userCount".
 */
public class BrainGameUserCount {
}
