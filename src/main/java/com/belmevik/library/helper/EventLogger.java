/*
 * Declares three callbacks that each take one string: two event-logging calls and a channel
 * subscription.
 */
package com.belmevik.library.helper;

public interface EventLogger {
    void logFirebaseEvent(String text);
    void logApsalarEvent(String text);
    void subscribeToChannel(String text);
}
