// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.ui.PlayerView (exoplayer is not
// served). Only the members VideoController and the layouts use.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.Player;

/**
 * The view a player shows its video in. In the stand-in it is a plain view that only holds the
 * player; its visibility is what the app switches.
 */
public class PlayerView extends View {

    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
