// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.Ad
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

/** Any Audience Network ad, as its listeners receive it. */
public interface Ad {
}
