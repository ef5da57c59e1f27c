/*
 * Exposes three keys as static methods implemented in native code.
 */
package com.belmevik.library;

public class CredentialHelper {

    public static native String appsFlyerDevKey();

    public static native String singularAppKey();

    public static native String singularSecretKey();

}
