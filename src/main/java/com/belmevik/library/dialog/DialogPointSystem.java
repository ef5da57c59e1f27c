/*
 * Shows the point rules as a scrolling list taken from a string array and closes on OK. onCreate
 * sets up the window, then passes the array to AdapterTodayGame inside a vertical list.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.dialog.adapter.AdapterTodayGame;

/**
 * Lists how points are scored in the prediction games; opened from the menu and from the rank
 * breakup dialog. OK closes it.
 */
public class DialogPointSystem extends Dialog {

    private Context context;

    public DialogPointSystem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be removed before setContentView, because window features cannot
        // be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_point_system);
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView rvPoints = findViewById(R.id.rvPoints);
        rvPoints.setLayoutManager(new LinearLayoutManager(context));
        // Items appear in the array's resource order. No blank leading entry is added here, unlike
        // the invite-friends list.
        rvPoints.setAdapter(new AdapterTodayGame(context, context.getResources().getStringArray(R.array.sdk_point_system_points)));
        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
