/*
 * Shows either a rules screen or a full-screen image, chosen by boolean and string extras on the
 * launching Intent. In fragment mode, four flag readers copy the hourly, video, security and terms
 * extras into instance fields, and addRules then reads those fields together with the quiz_type
 * extra to pick one RulesTypes constant for CricketRulesFragment. That order matters, because a
 * flag read after addRules would not affect the choice. In image mode, the URL extra is loaded
 * into the ImageView through GlideHelper and the fragment container is hidden. Both modes end by
 * registering the game receiver through LifeCycleHelper.
 */
package com.belmevik.library.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.launchQuizGame.GameStartReciever;

public class MenuHelperActivity extends BelmevikActivity {


    /**
     * The layout has only these two content views, and exactly one of them is made visible in
     * onCreate.
     */
    private FrameLayout fragmentContainer;
    private TextView tvScreenTitle;
    public static boolean FRAGMENTTYPE = true;
    public static  final String HOURLY_TYPE = "hourlyQuiz";
    public static  final String VIDEO_TYPE = "videoQuiz";
    public static boolean IMAGEVIEWTYPE =false;
    public  static String IMAGE_URL_TAG = "imageUrl";
    public static String  LAYOUT_TYPE_TAG ="layoutType";
    private ImageView ivFullScreenImage;
    private Context context;
    private ImageView ivBackbtn;

    public static String QUIZ_TYPE = "quiz_type";
    boolean isForHourlyQuiz = false;
    boolean isForVideoQuiz = false;

    GameStartReciever gameStartReciever;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_helper);
        context = this;
        initView();

        // getLayoutType falls back to IMAGEVIEWTYPE (false) when the extra is absent. It is then
        // compared with the current value of FRAGMENTTYPE, so an Intent without layoutType opens
        // the image branch.
        if(getLayoutType()==FRAGMENTTYPE) {
            fragmentContainer.setVisibility(View.VISIBLE);
            ivFullScreenImage.setVisibility(View.GONE);
            // These calls must come before addRules, because it only sees the values they store.
            // Each one leaves its field at false when its extra is missing.
            isForHourlyQuiz();
            isForVideoQuiz();
            isForSecurity();
            isTermsConditions();
            addRules(getRulesType());
            // Passing true leaves the title from the layout unchanged. Only the image branch
            // replaces it.
            setScreenTitle(true);
        }else {
            ivFullScreenImage.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.GONE);
            setScreenTitle(false);
            loadImageOn(getImageUrl());
        }


        // The receiver is registered on every creation, in both layouts.
        new LifeCycleHelper(this).registerGameReciever();
    }

    /**
     * True sends addRules down the quiz branch, where only the hourly flag is consulted. A missing
     * Intent, missing extras or missing key all give false.
     */
    public boolean getRulesType() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(QUIZ_TYPE)) {
                return bundle.getBoolean(QUIZ_TYPE);
            }
        }
        return false;
    }

    private void initView() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        ivFullScreenImage = (ImageView)findViewById(R.id.ivFullScreenImage);
        tvScreenTitle = (TextView)findViewById(R.id.tvScreenTitle);
        // The back icon only closes this activity. Nothing is passed back to the caller.
        findViewById(R.id.ivBackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * Only false sets the fixed "Contest-Win Extra" text. True leaves the layout's own title in
     * place.
     */
    private void setScreenTitle(boolean layoutType) {

        if(!layoutType){
            tvScreenTitle.setText("Contest-Win Extra");
        }


    }


    private boolean getLayoutType() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(LAYOUT_TYPE_TAG)) {
                return bundle.getBoolean(LAYOUT_TYPE_TAG);
            }
        }
        // IMAGEVIEWTYPE is false, so the default is the image layout.
        return IMAGEVIEWTYPE;
    }


    /**
     * Sets the field only when the key is present. A repeated call without the key keeps the
     * earlier value.
     */
    private void isForHourlyQuiz() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(HOURLY_TYPE)) {
                 isForHourlyQuiz = bundle.getBoolean(HOURLY_TYPE);
            }
        }
    }


    private void isForVideoQuiz(){
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(VIDEO_TYPE)) {
                isForVideoQuiz = bundle.getBoolean(VIDEO_TYPE);
                Log.d("isForVideoQuiz", "isForVideoQuiz: "+isForVideoQuiz);
            }
        }
    }

    public static    String SECURITY = "security";
    boolean security = false;
    private void isForSecurity() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(SECURITY)) {
                security = bundle.getBoolean(SECURITY);
            }
        }
    }

    boolean termsConditions =false;
    public static String TermsConditions = "termsConditions";
    private void isTermsConditions() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(TermsConditions)) {
                termsConditions = bundle.getBoolean(TermsConditions);
            }
        }
    }

    /**
     * When no URL extra is present, an empty string is returned and passed on to GlideHelper
     * unchanged.
     */
    private String getImageUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(IMAGE_URL_TAG)) {
                 return bundle.getString(IMAGE_URL_TAG);

            }
        }
        return  "";
    }

    /**
     * Each constant carries a fixed int code from 1 to 6. The constant itself is what addFragment
     * passes to CricketRulesFragment.
     */
    public enum RulesTypes {
        Cricket(1), Quiz(2),Hourly(3),SecrityType(4),termsConditions(5),VideoQuiz(6);

        int value;
        RulesTypes(int value) {
            this.value = value;
        }
    }


    /**
     * When the argument is true, only the hourly flag matters: Hourly if it is set, otherwise
     * Quiz. When the argument is false, the flags win in this order: security, then
     * termsConditions, then video, then Cricket. For example, with quiz_type false,
     * termsConditions true and videoQuiz true, the result is termsConditions, because the video
     * flag is never reached.
     */
    private void addRules(boolean isQuizOrCricketQuiz) {
        if (isQuizOrCricketQuiz) {
            if (!isForHourlyQuiz) {
                addFragment(RulesTypes.Quiz);
            } else {
                addFragment(RulesTypes.Hourly);
            }
        } else {

            if(!security){
                if (!termsConditions) {
                    if(!isForVideoQuiz) {
                        addFragment(RulesTypes.Cricket);
                    }else {
                        addFragment(RulesTypes.VideoQuiz);
                    }
                } else {
                    addFragment(RulesTypes.termsConditions);
                }
            }else{
                addFragment(RulesTypes.SecrityType);
            }
        }
    }


    /**
     * replace removes any fragment already in fragmentContainer, so calling this again swaps the
     * rules page instead of stacking it. commit only schedules the change, which runs later on the
     * main thread.
     */
    private void addFragment(RulesTypes rulesType) {
        Fragment fragment = CricketRulesFragment.newInstance(rulesType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
    }



    private void loadImageOn(String url){
        GlideHelper.setImageWithURl(context,url,ivFullScreenImage);
    }


}
