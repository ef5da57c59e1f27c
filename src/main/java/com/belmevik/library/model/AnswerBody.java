package com.belmevik.library.model;

/**
 * Request body posted to the answer endpoint ("answer/") when an answer is recorded.
 */
public class AnswerBody {
}
