/*
 * Shows the question number as "Q" plus the sequence, and the question's theme label and image,
 * then times its enter and exit animations against the screen window held in ScreenInfo.
 * getInstance packs a ScreenInfo and a QuizQuestion into the arguments, and onCreate reads them
 * back. onCreateView inflates the layout, copies the master-data categories and calls setCategory,
 * which picks a theme by matching the question's category id against category names. onResume
 * plays the zoom-in only near the screen start and schedules the shrink-out shortly before the
 * screen end, while onPause cancels that pending exit.
 */
package com.belmevik.library.activity.quizRoom.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belmevik.library.activity.alarm.AppUrls;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.AnimationCreator;
import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.model.ScreenInfo;
import com.belmevik.library.model.master.Category;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionCountFragment extends MediaSupportFragment {
    View rootView;
    private static final String ARG_SCREEN_INFO="ARG_SCREEN_INFO";
    private static final String ARG_QUESTION="ARG_QUESTION";
    private ScreenInfo screenInfo;
    QuizQuestion quizQuestion;
    public static String TAG_QUIZ="QuizStatus";
    Handler handler=new Handler();
    List<Category> categories = new ArrayList<>();
    private String TAG = "QuizQuestionCountFragment";
    /**
     * The arguments bundle is the only route by which both objects reach onCreate, so the fragment
     * must be built here rather than with the bare constructor.
     */
    public static QuizQuestionCountFragment getInstance(ScreenInfo screenInfo,QuizQuestion quizQuestion){
        QuizQuestionCountFragment quizQuestionCountFragment=new QuizQuestionCountFragment();
        Bundle b=new Bundle();
        b.putParcelable(ARG_SCREEN_INFO, screenInfo);
        b.putParcelable(ARG_QUESTION,quizQuestion);
        quizQuestionCountFragment.setArguments(b);
        return quizQuestionCountFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment came from getInstance, so this line
        // needs that path.
        screenInfo=getArguments().getParcelable(ARG_SCREEN_INFO);
        quizQuestion=getArguments().getParcelable(ARG_QUESTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only OutOfMemoryError is caught: if inflation fails, rootView stays null and null is
        // returned as the view.
        try{
            rootView=inflater.inflate(R.layout.fragment_sdk_question_count,container,false);
            TextView textView=rootView.findViewById(R.id.tv_questionCount);
            // For example, a sequence of 3 shows "Q3".
            textView.setText("Q"+screenInfo.getQuestionSequence());
            MasterDataHolder masterDataHolder=AndroidUtils.getMasterData(getContext());
            // A missing holder or category list leaves categories empty, so setCategory falls back
            // to the general-knowledge theme.
            if(masterDataHolder!=null&&masterDataHolder.getCategories()!=null) {
                categories.addAll(masterDataHolder.getCategories());
            }
            setCategory();
        }catch (OutOfMemoryError e){

        }
        return rootView;
    }

    private void setCategory() {

        try {
            Category themeCategory = null;
            // The category id is compared case-insensitively with each category's name, and the
            // first match wins, so "sports" matches "Sports".
            if(quizQuestion.getCategoryId()!=null){
                String categoryName=quizQuestion.getCategoryId();
                for(Category category:categories){
                    if(category.getName().equalsIgnoreCase(categoryName)){
                        themeCategory = category;
                        break;
                    }
                }
            }


            // themeCategory is still null when the id is null, when nothing matches or when
            // categories is empty, and all three cases show the default label and image.
            if (themeCategory!=null) {
                Logger.e(TAG, "categor not null " + themeCategory);
                ((TextView) rootView.findViewById(R.id.tv_questionCountThemeName)).setText(themeCategory.getLabel());
                Glide.with(getActivity())
                        .load(themeCategory.getImage())
                        .override(500,500)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into((ImageView) rootView.findViewById(R.id.iv_questionThemeImage));
            } else {

                ((TextView) rootView.findViewById(R.id.tv_questionCountThemeName)).setText("" + "General Knowledge");
                Glide.with(getActivity())
                        .load(AppUrls.local("http://203.0.113.10/quiz/prediction/category/sdk_theme_gk.png"))
                        .override(500,500)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .into((ImageView) rootView.findViewById(R.id.iv_questionThemeImage));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The entry animation runs only if fewer than 500 ms have passed since the screen start.
        // With a start of 1000 and now at 1300, 300 is under 500 and the view animates. Resuming
        // at 1600 shows the view without animation.
        if(AndroidUtils.getMobileTimeInMillis()-screenInfo.getScreenStartAt()<500){
            Logger.i(TAG_QUIZ,"enterAnimation QQC");
            enterAnimation();
        }else {
            Logger.e(TAG_QUIZ, "in the else < ");

            Logger.e(TAG_QUIZ, "in the else > " + screenInfo.getScreenStartAt());
            Logger.e(TAG_QUIZ, "in the else > " + AndroidUtils.getMobileTimeInMillis());
        }

        // With more than 500 ms left, the exit is posted 600 ms before the end. For an end of
        // 10000 and now at 7000, the delay is about 2400. Between 500 and 600 ms left the delay is
        // negative, so the Handler runs the exit at once.
        if(screenInfo.getScreenEndsAt()-AndroidUtils.getMobileTimeInMillis()>500){
            Logger.i(TAG_QUIZ,"enterAnimation QQC other if " );
            handler.postDelayed(runnable, screenInfo.getScreenEndsAt()-AndroidUtils.getMobileTimeInMillis() - 600);
        }else {
            Logger.e(TAG_QUIZ, "in the else > ");
            Logger.e(TAG_QUIZ, "in the else > " + screenInfo.getScreenEndsAt());
            Logger.e(TAG_QUIZ, "in the else > " + AndroidUtils.getMobileTimeInMillis());
            // The null check covers a fragment that is no longer attached to an activity.
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try{
        rootView.clearAnimation();
        // Removing the runnable stops a pending exit from firing while paused, and onResume posts
        // it again, so at most one exit waits at a time.
        handler.removeCallbacks(runnable);}catch (Exception e){

        }
    }
    /**
     * The same instance is both posted in onResume and removed in onPause; removeCallbacks matches
     * only that exact object.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG_QUIZ,"exit animation QQC");
            exitAnimation();
        }
    };

    private void exitAnimation(){
        try{
        if(rootView!=null){
            // The 400 ms shrink animation is attached and the view is marked INVISIBLE in the same
            // step.
            rootView.setAnimation(AnimationCreator.shrinkOutAnimation(400));
            rootView.setVisibility(View.INVISIBLE);}
        }catch (Exception e){

        }
    }

    private void enterAnimation(){
        try{
        if(rootView!=null){
            // The zoom-in lasts 500 ms, the same window onResume uses to decide whether to play
            // it.
            rootView.setAnimation(AnimationCreator.zoomInAnimation(500));
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
