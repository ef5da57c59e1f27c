/*
 * Builds a title-less dialog on a transparent window stretched to the full screen width, then
 * loads the popup image from the cached master data into its image view through GlideHelper. The
 * cancel icon is the only control.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belmevik.library.R;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;

/**
 * The server-set launch popup: shows the image at the master data's popupImageUrl. DialogHelper
 * shows it only until the popup's end date. The close button dismisses it.
 */
public class DynamicDialog extends Dialog {

    private Context context;

    public DynamicDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts a window feature request only before content is set, so this call has to
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_dynamic);
        // Applied after setContentView so the width fills the screen while the height follows the
        // image.
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        // Each link of the chain can be null; if any is, no load starts and the image view keeps
        // what the layout gives it.
        if (masterData != null && masterData.getPrediction() != null && masterData.getPrediction().getPopupImageUrl() != null)
            GlideHelper.setImageWithURl(context, masterData.getPrediction().getPopupImageUrl(), (ImageView) findViewById(R.id.ivDynamic));
        findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
