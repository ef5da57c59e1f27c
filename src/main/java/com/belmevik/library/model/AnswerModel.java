package com.belmevik.library.model;

/**
 * One of the user's earlier answers for a match, as listed by the my-answer and announced-answer
 * endpoints.
 */
public class AnswerModel {
}
