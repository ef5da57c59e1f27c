// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.VideoController
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** Video playback of a native ad; a stand-in ad has no video, so no video event ever fires. */
public class VideoController {
    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.videoLifecycleCallbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
