package com.belmevik.library.chromecustomtab;

/**
 * One entry of the "Prediction" list of StripDataResponse.
 * Nothing reads its fields, so it maps none.
 */
public class PredictionResponse {
}
