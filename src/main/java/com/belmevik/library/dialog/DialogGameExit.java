/*
 * Confirms leaving a live game and hands the decision to a listener; the dialog itself ends
 * nothing. The No button calls cancel(), so No and Back both reach the cancel listener and
 * onCancel. Yes dismisses first and then calls onExit.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.belmevik.library.R;

/**
 * Asks a player who presses Back during a live game (quiz room, cricket quiz) whether to leave it.
 * Yes reports onExit, No or cancelling the dialog reports onCancel; the game does the rest.
 */
public class DialogGameExit extends Dialog {

    /**
     * The game's answer to the player's choice.
     */
    public interface GameExitListener {
        void onCancel();

        void onExit();
    }

    /**
     * May be null or set after the dialog is shown; each callback checks it when it fires, so a
     * dialog without a listener simply closes.
     */
    private GameExitListener gameExitListener;

    public DialogGameExit(Context context) {
        super(context);
    }

    public void setGameExitListener(GameExitListener gameExitListener) {
        this.gameExitListener = gameExitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sdk_game_exit);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Both Back and the No button's cancel() end up here, which gives a single path to
        // onCancel.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (gameExitListener != null) {
                    gameExitListener.onCancel();
                }
            }
        });
        findViewById(R.id.tvActionYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog calls dismiss rather than cancel, so the cancel listener does not
                // also report onCancel when the player leaves.
                dismiss();
                if (gameExitListener != null) {
                    gameExitListener.onExit();
                }
            }
        });
        findViewById(R.id.tvActionNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
