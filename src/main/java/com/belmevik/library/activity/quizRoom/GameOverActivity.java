package com.belmevik.library.activity.quizRoom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.winner.WinnerActivity;

/**
 * The game-over card the quiz room opens when a live quiz ends. After GAME_OVER_TIME it opens the
 * quiz's winners (WinnerActivity) with the extras the room gave it (quiz id and type, start time,
 * question count, from the quiz room) and closes.
 */
public class GameOverActivity extends BelmevikActivity {

    /**
     * How long the card shows, in milliseconds.
     */
    static final long GAME_OVER_TIME = 3000L;

    private final Handler handler = new Handler();
    private final Runnable openWinners = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(GameOverActivity.this, WinnerActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_game_over);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(openWinners, GAME_OVER_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(openWinners);
    }
}
