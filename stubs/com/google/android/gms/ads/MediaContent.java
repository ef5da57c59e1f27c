// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.MediaContent
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** The media of a native ad; a stand-in ad has no video. */
public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
