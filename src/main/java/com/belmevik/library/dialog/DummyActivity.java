/*
 * Plays a coin frame animation on the top image view of a bare activity. The drawable is set as
 * the view background, read back as an AnimationDrawable and toggled: it is started and set to
 * loop if stopped, or stopped if already running.
 */
package com.belmevik.library.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.belmevik.library.R;
import com.belmevik.library.model.RankMatrix;

import java.util.ArrayList;
import java.util.List;

public class DummyActivity extends AppCompatActivity {

    ImageView ivTop;
    List<RankMatrix> matrixList = new ArrayList<>();
    RankMatrix rankMatrixDetails;
    Context context;
    AnimationDrawable frameAnimation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dummy);
        ivTop = findViewById(R.id.ivTop);
        setFrameAnimation(ivTop);

    }

    private void setFrameAnimation(ImageView frameAnimation) {
        frameAnimation.setBackgroundResource(R.drawable.animationlistcoin);
        setFrameAnimationObject(frameAnimation);

    }

    private void setFrameAnimationObject(ImageView frameImage) {
        // The cast requires the background set just before to be an animation list; any other
        // drawable type throws ClassCastException here.
        frameAnimation = (AnimationDrawable) frameImage.getBackground();
        startStopAniamtionFrame();
    }

    private void startStopAniamtionFrame() {
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
            // Turning one-shot off makes the frames repeat until stop is called.
            frameAnimation.setOneShot(false);
        } else {
            frameAnimation.stop();
        }
    }

    private void showDialog() {
    }
}
