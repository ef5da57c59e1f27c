/*
 * Static factories for one-shot view animations: slides in from or out to a side of the parent, a
 * centre-pivot zoom in and shrink out, and fades with a start delay. No state is shared between
 * calls. Each call builds a new Animation, so callers may change one without affecting any other.
 * Slide distances are fractions of the parent's size, where 1.0 means one full parent width or
 * height. Every slide uses an AccelerateInterpolator.
 */
package com.belmevik.library.activity.quizRoom;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationCreator {

    /**
     * The view starts one parent width to the right (x = +1.0) and ends at its laid-out position.
     * In a 1080 px wide parent, it starts 1080 px to the right.
     */
    public static Animation inFromRightAnimation(long duration) {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(duration);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Moves from the laid-out position to one parent width to the left, so at the end the view is
     * fully outside a parent of matching width.
     */
    public static Animation outToLeftAnimation(long duration) {
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outToLeft.setDuration(duration);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }

    /**
     * Mirror of inFromRightAnimation: it starts at -1.0 parent width and slides right to the
     * laid-out position.
     */
    public static Animation inFromLeftAnimation(long duration) {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(duration);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Ends one parent width to the right. No fill-after is set, so once it ends the view is drawn
     * at its layout position again unless the caller hides it.
     */
    public static Animation outToRightAnimation(long duration) {
        Animation outToRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outToRight.setDuration(duration);
        outToRight.setInterpolator(new AccelerateInterpolator());
        return outToRight;
    }


    /**
     * Only the y delta changes, from 0 to 1.0 parent height, so the view drops straight down by
     * one parent height.
     */
    public static Animation outToBottomAnimation(long duration) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(duration);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }



    /**
     * Starts one parent height below and rises to the laid-out position, with no horizontal
     * movement.
     */
    public static Animation inFromBottomAnimation(long duration) {
        Animation inFromBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromBottom.setDuration(duration);
        inFromBottom.setInterpolator(new AccelerateInterpolator());
        return inFromBottom;
    }



    //zoom in animation
    public static Animation zoomInAnimation(long duration) {
        // Both axes grow from 0 to 1 around the view's own centre (pivot 0.5, 0.5 relative to
        // self). setFillAfter keeps the final full scale once the animation ends.
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(duration);
        scale.setFillAfter(true);
        return scale;
    }

    //zoom out animation
    public static Animation shrinkOutAnimation(long duration) {
        // fillAfter keeps the view at zero scale after the animation. It stays invisible until
        // another animation or clearAnimation replaces this one.
        ScaleAnimation scale = new ScaleAnimation(1f, 0f, 1f, 0f,Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(duration);
        scale.setFillAfter(true);
        return scale;
    }


    /**
     * The offset delays the start, so the fade ends at offset + duration. With a duration of 300
     * and an offset of 200, it is invisible until 200 ms and fully opaque at 500 ms. The
     * decelerate curve makes it brighten fast at first, then slow down.
     */
    public static Animation fadeInAnimation(long duration,long offset) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setStartOffset(offset);
        animation.setDuration(duration);
        return animation;
    }

    public static Animation fadeOutAnimation(long duration,long offset) {

        // The accelerate curve makes the fade start slowly and finish fast. As with
        // fadeInAnimation, the offset delays the start.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(offset);
        animation.setDuration(duration);
        return animation;
    }


}
