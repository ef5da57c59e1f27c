package com.belmevik.library.activity.quizRoom.model;

/**
 * Kinds of live quiz. Callers compare a quiz's type text with name() or toString(), mostly
 * ignoring case: MINI is the free life game, MEGA the mega game and REGULAR the daily money game.
 */
public enum QuizType {
    REGULAR,
    MINI,
    MEGA
}
