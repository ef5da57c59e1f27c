/*
 * Static entry points that start Glide loads into an ImageView, or into the background of a
 * DrawerLayout, RelativeLayout or LinearLayout. The source is a drawable resource id or a string
 * such as a URL. Every method first skips the load when the Activity is finishing. The background
 * variants wrap the layout in a ViewGroupTarget subclass, which receives Glide's placeholder,
 * error and result drawables. The ImageView variants cast the Context to Activity, so they need
 * one, while the background variants accept any Context.
 */
package com.belmevik.library.helper.glideHelper;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;

public class GlideHelper {
    /**
     * Any error, including a ClassCastException from a non-Activity Context, is caught and
     * printed, so the load is simply skipped.
     */
    public static void setImageDrawable(Context context, int drawable, ImageView ivDrawable) {
        if (context != null) {
            try {
                Activity activity=(Activity)context;
                if (!activity.isFinishing()) {
                    Glide.with(activity)
                            .load(drawable)
                            .into(ivDrawable);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * Crops to the view's centre, shows defaultImage until the string source loads, and turns off
     * the load animation. A null view is skipped, but a Context that is not an Activity throws
     * ClassCastException to the caller.
     */
    public static void setImageDrawableNoAnim(Context context, String drawable, ImageView ivDrawable, int defaultImage) {
        if (context != null) {
            Activity activity=(Activity)context;
            if (!activity.isFinishing() && ivDrawable!= null) {
                Glide.with(activity)
                        .load(drawable).centerCrop()
                        .placeholder(defaultImage)
                        .dontAnimate()
                        .into(ivDrawable);
            }
        }
    }

    public static void setImageWithURl(Context context, String imgUrl, ImageView iView) {
        if (context != null) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && iView != null) {
                Glide.with(activity)
                        .load(imgUrl)
                        .into(iView);
            }
        }
    }

    /**
     * Only IllegalArgumentException is caught here, so a ClassCastException from a non-Activity
     * Context reaches the caller.
     */
    public static void setImageWithURlDrawable(Context context, String imgUrl, ImageView iView, int drwableId) {
        if (context != null) {
            try {
                Activity activity = (Activity)context;
                if (!activity.isFinishing()) {
                    Glide.with(activity)
                            .load(imgUrl)
                            .placeholder(drwableId)
                            .into(iView);
                }
            }catch (IllegalArgumentException ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * A non-Activity Context, such as the application context, goes straight to Glide; only an
     * Activity is checked for finishing.
     */
    public static void setDrawableToDrawerLayout(Context context,DrawerLayout drawerLayout ,int drawable){
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing())
                    return;
            }

            Glide.with(context).load(drawable).into(new DrawerLayoutTarget(drawerLayout));
        }catch (Exception ignored){}
    }

    public static void setDrawableToRelativeLayout(Context context,RelativeLayout relativeLayout ,int drawable){
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing())
                    return;
            }

            Glide.with(context).load(drawable).into(new RelativeLayoutTarget(relativeLayout));
        }catch (Exception ignored){}
    }

    public static void setDrawableToLinearLayout(Context context,LinearLayout linearLayout ,int drawable){
        try {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing())
                    return;
            }

            Glide.with(context).load(drawable).into(new LinearLayoutTarget(linearLayout));
        }catch (Exception ignored){}
    }
}
