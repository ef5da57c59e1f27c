package com.belmevik.library.chromecustomtab;

/**
 * One entry of the "Play Quiz" list of StripDataResponse.
 * Nothing reads its fields, so it maps none.
 */
public class PlayQuizResponse {
}
