package com.belmevik.library.model;

/**
 * One game in the user's "my games" lists (recent, all and completed), as returned by the
 * userContestScore endpoints.
 */
public class MyGamesModel {
}
