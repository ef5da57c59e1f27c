/*
 * Lets Glide drive the background of a ViewGroup instead of an ImageView's content. The load
 * lifecycle callbacks put the placeholder, error or cleared drawable straight into the background.
 * A finished load hands the resource to setResource, which each subclass implements.
 * getCurrentDrawable and setDrawable expose the background to Glide's animation adapter, while
 * onResourceReady here ignores the animation it receives.
 */
package com.belmevik.library.helper.glideHelper;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class ViewGroupTarget<Z> extends ViewTarget<ViewGroup, Z> implements GlideAnimation.ViewAdapter {

    public ViewGroupTarget(ViewGroup view) {
        super(view);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return this.view.getBackground();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                this.view.setBackgroundDrawable(drawable);
            else
                this.view.setBackground(drawable);
        }catch (Exception ignored){}

    }

    /**
     * When no placeholder is configured, Glide passes null, which clears the current background.
     */
    @Override
    public void onLoadStarted(Drawable placeholder) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                this.view.setBackgroundDrawable(placeholder);
            else
                this.view.setBackground(placeholder);
        }catch (Exception ignored){}

    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                this.view.setBackgroundDrawable(errorDrawable);
            else
                this.view.setBackground(errorDrawable);
        }catch (Exception ignored){}

    }

    /**
     * Unlike the other callbacks, this one prints its exception instead of dropping it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                this.view.setBackgroundDrawable(placeholder);
            else
                this.view.setBackground(placeholder);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The glideAnimation argument is never used, so the resource appears at once.
     */
    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        this.setResource(resource);
    }

    protected abstract void setResource(Z resource);
}
