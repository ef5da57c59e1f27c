/*
 * Holds preference key names: the selected-language key and a preference file name.
 */
package com.alravo.quiz.trivia;

public class PreferenceConstant {
    public  static final String KEY_SELECTED_LANGUAGE = "123_a";
    public static final String PREF_FILE_NAME = "com.belmevik.file";

}
