package com.belmevik.library.chromecustomtab;

/**
 * One entry of the "Vs Battle" list of StripDataResponse.
 * Nothing reads its fields, so it maps none.
 */
public class VsBattleResponse {
}
