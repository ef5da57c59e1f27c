package com.belmevik.library;

/**
 * The library's presenter type. It is the app's presenter contract (start() begins the
 * presenter's work), so a library presenter can be used wherever the app expects one.
 */
public interface BasePresenter extends com.alravo.quiz.trivia.BasePresenter {
}
