package com.belmevik.library.helper.glideHelper;

import android.os.Build;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Sets the loaded image as the background of a LinearLayout, the same way RelativeLayoutTarget
 * does for a RelativeLayout.
 */
public class LinearLayoutTarget extends ViewGroupTarget<GlideDrawable> {
    public LinearLayoutTarget(LinearLayout linearLayout) {
        super(linearLayout);
    }

    @Override
    protected void setResource(GlideDrawable resource) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                view.setBackgroundDrawable(resource);
            else
                view.setBackground(resource);
        } catch (Exception ignored) {
        }
    }
}
