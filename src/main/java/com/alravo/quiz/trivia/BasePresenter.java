/*
 * Contract for presenters, which begin their work when start() is called.
 */
package com.alravo.quiz.trivia;

public interface BasePresenter {

  void start();
}
