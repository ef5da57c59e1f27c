/*
 * Contract for views, typed by presenter, which receive their presenter through setPresenter.
 */
package com.alravo.quiz.trivia;

public interface BaseView<T> {

  void setPresenter(T presenter);

}
