package com.belmevik.library.chromecustomtab;

/**
 * One entry of the "Exam Prep" list of StripDataResponse.
 * Nothing reads its fields, so it maps none.
 */
public class ExamPrepResponse {
}
