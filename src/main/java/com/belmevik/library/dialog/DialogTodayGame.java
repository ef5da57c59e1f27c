/*
 * Shows a dialog with a vertical list of fixed text lines. The lines come from defaultText, and
 * AdapterTodayGame turns each one into a row of the RecyclerView.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.dialog.adapter.AdapterTodayGame;

public class DialogTodayGame extends Dialog {

    private Context context;
    RecyclerView rvPoints;
    private AdapterTodayGame adapterTodayGame;
    /**
     * The adapter receives these seven strings as they are, one row each, in array order; repeated
     * lines appear as separate rows.
     */
    String [] defaultText={
            "Dont be late, game starts at 2:30PM & 8:30PM",
            "Answer 10 questions correctly to win the prize money",
            "Dont be late, game starts at 2:30PM & 8:30PM",
            "Answer 10 questions correctly to win the prize money",
            "Answer 10 questions correctly to win the prize money",
            "Answer 10 questions correctly to win the prize money",
            "Answer 10 questions correctly to win the prize money"};

    public DialogTodayGame(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_today_game);
        rvPoints=findViewById(R.id.rvPoints);
        adapterTodayGame = new AdapterTodayGame(context, defaultText);
        // A LinearLayoutManager built with only a context lays out rows vertically.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        rvPoints.setLayoutManager(linearLayoutManager);
        rvPoints.setAdapter(adapterTodayGame);

    }
}
