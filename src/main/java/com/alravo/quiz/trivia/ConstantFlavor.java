/*
 * Holds base URLs for remote services as static string fields, split between a main API host and
 * an hourly-quiz host, each with versioned paths.
 */
package com.alravo.quiz.trivia;

public class ConstantFlavor {

  public static final String BASE_URL_OLD = "https://migration.trivia.example/v2/";
  /**
   * ENC_BASE_URL, BASE_URL and REGISTRATION_URL hold the same v1 value, so changing only one sends
   * its callers to a different endpoint than the others.
   */
  public static final String ENC_BASE_URL = "https://api2.trivia.example/api/v1/";
  public static final String BASE_URL = "https://api2.trivia.example/api/v1/";
  public static final String MATCH_URL = "https://api2.trivia.example/api/v6/";
  /**
   * Not final, unlike most fields here, so code can reassign it at runtime.
   */
  public static String BASE_URL_V4 = "https://api2.trivia.example/api/v4/";
  public static String BASE_URL_V5 = " https://api2.trivia.example/api/v1/";
  public static final String HOURLY_QUIZ_BASE_URL = "  https://hourlyquiz.trivia.example/api/v1/";
  public static final String HOURLY_QUIZ_V2_URL = "  https://hourlyquiz.trivia.example/api/v1/";
  public static final String HOURLY_QUIZ_V4_URL = "https://hourlyquiz.trivia.example/api/v4/";
  public static final String HOURLY_QUIZ_V3_URL = "https://hourlyquiz.trivia.example/api/v3/";
  public static final String ENCRYPTION_URL = "https://api2.trivia.example/api/v2/";
  public static final String ENCRYPTION_VERSION_FOURTH_URL = "https://api2.trivia.example/api/v4/";
  public static final String ENCRYPTION_VERSION_THIRD_URL = "https://api2.trivia.example/api/v3/";
  public static final String REGISTRATION_URL = "https://api2.trivia.example/api/v1/";
  /**
   * The only hourly-quiz constant pointing at the v2 path.
   */
  public static final String USER_SCORE_HOURLY_QUIZ_BASE_URL =
      "https://hourlyquiz.trivia.example/api/v2/";
  public static final String BATTEL_BASE_URL = "  https://hourlyquiz.trivia.example/api/v1/";
}
