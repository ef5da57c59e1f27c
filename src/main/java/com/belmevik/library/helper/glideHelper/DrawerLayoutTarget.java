/*
 * Shows a Glide drawable as the background of any ViewGroup, calling setBackgroundDrawable below
 * API 16 (Jelly Bean) and setBackground from then on, and swallowing any exception the view
 * throws.
 */
package com.belmevik.library.helper.glideHelper;

import android.os.Build;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class DrawerLayoutTarget extends ViewGroupTarget<GlideDrawable> {
    public DrawerLayoutTarget(ViewGroup view) {
        super(view);
    }

    @Override
    protected void setResource(GlideDrawable resource) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                view.setBackgroundDrawable(resource);
            else
                view.setBackground(resource);
        }catch (Exception ignored){}

    }
}
