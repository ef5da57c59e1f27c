package com.belmevik.library.utils;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Uri checks used by ScopedStorageUtils.
 */
public class UriUtil {

    private UriUtil() {
    }

    /**
     * True for a content Uri served by the contacts provider (e.g. a contact's photo).
     */
    public static boolean isLocalContactUri(Uri uri) {
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && ContactsContract.AUTHORITY.equals(uri.getAuthority());
    }
}
