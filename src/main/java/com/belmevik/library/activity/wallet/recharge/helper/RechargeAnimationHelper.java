/*
 * Plays a frame animation on an ImageView once: a transparent color resource is set as the image,
 * an animation drawable is set as the background, and that background is started with one-shot
 * playback unless it is already running.
 */
package com.belmevik.library.activity.wallet.recharge.helper;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.belmevik.library.R;

public class RechargeAnimationHelper {

    private AnimationDrawable frameAnimation;

    public void setFrameAnimation(ImageView ivFrame) {
        ivFrame.setImageResource(R.color.sdk_transparent_coin);
        ivFrame.setBackgroundResource(R.drawable.sdk_open_lock_animations);
        setFrameAnimationObject(ivFrame);
    }

    private void setFrameAnimationObject(ImageView ivFrame){
        // The cast requires the background resource to inflate to an AnimationDrawable, or it
        // throws ClassCastException.
        frameAnimation = (AnimationDrawable) ivFrame.getBackground();
        startAniamtionFrame();
    }

    private void startAniamtionFrame(){
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
            frameAnimation.setOneShot(true);
        }
    }

    private void stopAnimationFram(){
        frameAnimation.stop();
    }

}
