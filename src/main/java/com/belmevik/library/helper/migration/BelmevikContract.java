package com.belmevik.library.helper.migration;

import android.net.Uri;
import android.provider.BaseColumns;

class BelmevikContract {

    public static final String CONTENT_AUTHORITY = "com.alravo.quiz.trivia";

    static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /* Inner class that defines the table contents of the preference table */
    static final class PreferenceTable implements BaseColumns {

        /* The base CONTENT_URI used to query the table from the content provider */
        static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath("prefTable")
                .build();

        static final String CONTENT_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/prefTable";

        static final String TABLE_NAME = "prefTable";
        static final String KEY = "key";
        static final String VALUE = "value";

        static Uri getPrefValue() {
            return CONTENT_URI.buildUpon().appendPath("getPValue").build();
        }

        static Uri setPrefValue() {
            return CONTENT_URI.buildUpon().appendPath("setPValue").build();
        }
    }


}
