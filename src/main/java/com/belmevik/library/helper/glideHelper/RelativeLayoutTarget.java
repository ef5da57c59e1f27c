/*
 * Shows a Glide drawable as the background of a RelativeLayout, calling setBackgroundDrawable
 * below API 16 (Jelly Bean) and setBackground from then on; any exception from the view is
 * swallowed and the old background stays.
 */
package com.belmevik.library.helper.glideHelper;

import android.os.Build;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class RelativeLayoutTarget extends ViewGroupTarget<GlideDrawable> {
    public RelativeLayoutTarget(RelativeLayout relativeLayout) {
        super(relativeLayout);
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
