/*
 * Holds a set of endpoint URL strings per instance through plain getters and setters, plus one
 * static server that is shared by every caller and used to redirect requests. setServer stores
 * that server, and the LOCAL_SERVER interceptor and local then replace a URL's scheme, host and
 * port with the server's, keeping path, query and fragment. The redirect affects only requests
 * made after setServer runs, and a null server leaves every URL as given.
 */
package com.belmevik.library.activity.alarm;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class AppUrls {

    /**
     * Each instance keeps its own copy of these strings. All start null until set, and nothing
     * here checks that they are valid URLs.
     */
    private String MATCH_URL;
    private String REGISTRATION_URL;
    private String ENCRYPTION_URL;
    private String BASE_URL;
    private String ENCRYPTION_VERSION_THIRD_URL;
    private String ENCRYPTION_VERSION_FOURTH_URL;
    private String BASE_URL_OLD;
    private String HOURLY_QUIZ_BASE_URL;
    private String USER_SCORE_HOURLY_QUIZ_BASE_URL;
    private String HOURLY_QUIZ_V2_URL;
    private String BASE_URL_V4;
    private String BASE_URL_V5;
    private String HOURLY_QUIZ_V3_URL;
    private String BATTEL_BASE_URL_V1;
    private String ENC_BATTEL_BASE_URL_V1;
    private String HOURLY_QUIZ_V4_URL;

    /**
     * Scheme, host and port of a server that takes the place of every endpoint's, or null for the
     * hosts as given. BelmevikApplication sets it from the quiz.server setting.
     */
    private static HttpUrl server;

    /**
     * Sends every request of an OkHttp client to the server, when one is set.
     */
    public static final Interceptor LOCAL_SERVER = chain -> chain.proceed(server == null ? chain.request()
            : chain.request().newBuilder().url(local(chain.request().url())).build());

    /**
     * A null url clears the server. Any other string goes through HttpUrl.get, which throws
     * IllegalArgumentException if the string is not a well-formed http or https URL; in that case
     * the previous server stays in place.
     */
    public static void setServer(String url) {
        server = url == null ? null : HttpUrl.get(url);
    }

    /**
     * The url with the server's scheme, host and port when a server is set, else unchanged.
     */
    public static String local(String url) {
        // HttpUrl.parse yields null for a string it cannot read as an http or https URL, so such a
        // string comes back unchanged instead of throwing.
        HttpUrl parsed = HttpUrl.parse(url);
        return server == null || parsed == null ? url : local(parsed).toString();
    }

    /**
     * Both callers reach this only when server is non-null. Path, query and fragment carry over:
     * an https URL on default port 443 with path /quiz?id=5, against a server with scheme http and
     * port 8080, becomes an http URL on the server's host, port 8080, still with /quiz?id=5.
     */
    private static HttpUrl local(HttpUrl url) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /**
     * The getters and setters below store and return each string exactly as given. None of them
     * applies the server redirect, so a caller that wants it must pass the value through local.
     */
    public String getMATCH_URL() {
        return MATCH_URL;
    }

    public void setMATCH_URL(String MATCH_URL) {
        this.MATCH_URL = MATCH_URL;
    }

    public String getREGISTRATION_URL() {
        return REGISTRATION_URL;
    }

    public void setREGISTRATION_URL(String REGISTRATION_URL) {
        this.REGISTRATION_URL = REGISTRATION_URL;
    }

    public String getENCRYPTION_URL() {
        return ENCRYPTION_URL;
    }

    public void setENCRYPTION_URL(String ENCRYPTION_URL) {
        this.ENCRYPTION_URL = ENCRYPTION_URL;
    }

    public String getBASE_URL() {
        return BASE_URL;
    }

    public void setBASE_URL(String BASE_URL) {
        this.BASE_URL = BASE_URL;
    }

    public String getENCRYPTION_VERSION_THIRD_URL() {
        return ENCRYPTION_VERSION_THIRD_URL;
    }

    public void setENCRYPTION_VERSION_THIRD_URL(String ENCRYPTION_VERSION_THIRD_URL) {
        this.ENCRYPTION_VERSION_THIRD_URL = ENCRYPTION_VERSION_THIRD_URL;
    }

    public String getENCRYPTION_VERSION_FOURTH_URL() {
        return ENCRYPTION_VERSION_FOURTH_URL;
    }

    public void setENCRYPTION_VERSION_FOURTH_URL(String ENCRYPTION_VERSION_FOURTH_URL) {
        this.ENCRYPTION_VERSION_FOURTH_URL = ENCRYPTION_VERSION_FOURTH_URL;
    }

    public String getBASE_URL_OLD() {
        return BASE_URL_OLD;
    }

    public void setBASE_URL_OLD(String BASE_URL_OLD) {
        this.BASE_URL_OLD = BASE_URL_OLD;
    }

    public String getHOURLY_QUIZ_BASE_URL() {
        return HOURLY_QUIZ_BASE_URL;
    }

    public void setHOURLY_QUIZ_BASE_URL(String HOURLY_QUIZ_BASE_URL) {
        this.HOURLY_QUIZ_BASE_URL = HOURLY_QUIZ_BASE_URL;
    }

    public String getUSER_SCORE_HOURLY_QUIZ_BASE_URL() {
        return USER_SCORE_HOURLY_QUIZ_BASE_URL;
    }

    public void setUSER_SCORE_HOURLY_QUIZ_BASE_URL(String USER_SCORE_HOURLY_QUIZ_BASE_URL) {
        this.USER_SCORE_HOURLY_QUIZ_BASE_URL = USER_SCORE_HOURLY_QUIZ_BASE_URL;
    }

    public String getHOURLY_QUIZ_V2_URL() {
        return HOURLY_QUIZ_V2_URL;
    }

    public void setHOURLY_QUIZ_V2_URL(String HOURLY_QUIZ_V2_URL) {
        this.HOURLY_QUIZ_V2_URL = HOURLY_QUIZ_V2_URL;
    }

    public String getBASE_URL_V4() {
        return BASE_URL_V4;
    }

    public void setBASE_URL_V4(String BASE_URL_V4) {
        this.BASE_URL_V4 = BASE_URL_V4;
    }

    public String getBASE_URL_V5() {
        return BASE_URL_V5;
    }

    public void setBASE_URL_V5(String BASE_URL_V5) {
        this.BASE_URL_V5 = BASE_URL_V5;
    }

    public String getHOURLY_QUIZ_V3_URL() {
        return HOURLY_QUIZ_V3_URL;
    }

    public void setHOURLY_QUIZ_V3_URL(String HOURLY_QUIZ_V3_URL) {
        this.HOURLY_QUIZ_V3_URL = HOURLY_QUIZ_V3_URL;
    }

    public String getBATTEL_BASE_URL_V1() {
        return BATTEL_BASE_URL_V1;
    }

    public void setBATTEL_BASE_URL_V1(String BATTEL_BASE_URL_V1) {
        this.BATTEL_BASE_URL_V1 = BATTEL_BASE_URL_V1;
    }

    public String getENC_BATTEL_BASE_URL_V1() {
        return ENC_BATTEL_BASE_URL_V1;
    }

    public void setENC_BATTEL_BASE_URL_V1(String ENC_BATTEL_BASE_URL_V1) {
        this.ENC_BATTEL_BASE_URL_V1 = ENC_BATTEL_BASE_URL_V1;
    }

    public String getHOURLY_QUIZ_V4_URL() {
        return HOURLY_QUIZ_V4_URL;
    }

    public void setHOURLY_QUIZ_V4_URL(String HOURLY_QUIZ_V4_URL) {
        this.HOURLY_QUIZ_V4_URL = HOURLY_QUIZ_V4_URL;
    }
}
