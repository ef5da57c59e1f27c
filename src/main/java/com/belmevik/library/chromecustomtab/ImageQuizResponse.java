package com.belmevik.library.chromecustomtab;

/**
 * One entry of the "Image Quiz" list of StripDataResponse.
 * Nothing reads its fields, so it maps none.
 */
public class ImageQuizResponse {
}
