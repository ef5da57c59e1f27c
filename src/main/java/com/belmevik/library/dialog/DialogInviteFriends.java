/*
 * Builds an invite-friends dialog from master data and a string array, then turns button taps into
 * a share of the invite link. onCreate picks the title, fills the steps list and wires three
 * buttons to onClick. onClick shares through WhatsApp or through the More option, shares nothing
 * for the close icon, and dismisses in every case.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.dialog.adapter.AdapterFriendsInvite;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.ShareMessageToSocialMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Invite-friends offer: the top amount a referrer can win (master data), how inviting works, and
 * buttons that share the invite link on WhatsApp or through any other app.
 */
public class DialogInviteFriends extends Dialog implements View.OnClickListener {

    private Context context;

    public DialogInviteFriends(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_invite_friends);
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        TextView tvTitle = findViewById(R.id.tvTitle);
        // Any null along master data, prediction or max amount falls back to the plain title
        // without an amount, so a missing amount never throws.
        if (masterData != null && masterData.getPrediction() != null && masterData.getPrediction().getMaxAmount() != null)
            tvTitle.setText(context.getString(R.string.sdk_invite_friends_title, masterData.getPrediction().getMaxAmount()));
        else
            tvTitle.setText(R.string.sdk_invite_friends_title_plain);

        // AdapterFriendsInvite leaves its first row blank, so the steps follow an empty entry.
        List<String> points = new ArrayList<>();
        points.add("");
        // The array's items follow the blank in resource order; with three items the list holds
        // four entries, and index 0 is the blank.
        points.addAll(Arrays.asList(context.getResources().getStringArray(R.array.sdk_invite_friends_points)));
        RecyclerView rvPoints = findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));
        rvPoints.setAdapter(new AdapterFriendsInvite(context, points));

        findViewById(R.id.tvWhatsApp).setOnClickListener(this);
        findViewById(R.id.tvMore).setOnClickListener(this);
        findViewById(R.id.ivCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // ivCancel matches neither branch, so it only dismisses.
        int id = view.getId();
        if (id == R.id.tvWhatsApp) {
            // The WhatsApp button passes that app's package name to the share; More passes an
            // empty name instead.
            new ShareMessageToSocialMedia(context).shareBrainGameTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
        } else if (id == R.id.tvMore) {
            new ShareMessageToSocialMedia(context).shareBrainGameTextUrl("");
        }
        // The dialog closes after any of the three taps, whether or not a share was started.
        dismiss();
    }
}
