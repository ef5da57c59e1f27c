/*
 * Keeps quiz scores in app preferences and submits them one at a time through
 * CricketQuizHelper.submitHourlyQuizScore. saveScore stores a helper object under a per-id key and
 * appends its id to a shared id list. startSubmitingScore loads the object for the first id in
 * that list and hands it to submitScrore, which builds a CricketQuizScore from it and the current
 * user. This instance is the submit listener, and onScoreSubmit calls startSubmitingScore again,
 * so each success triggers another pass over the list's first entry.
 */
package com.belmevik.library.cricketQuiz.model;

import com.belmevik.library.Belmevik;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.listener.CricketQuizSubmitScoreListener;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

public class CricketQuizSubmitHelper implements CricketQuizSubmitScoreListener {
    private long id;
    private int score;
    private String TAG=CricketQuizSubmitHelper.class.getSimpleName();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Saving id 42 writes the object at submitHelperHourlyQuiz_42 and adds 42 to the list; saving
     * 42 again replaces the object but adds a second 42, so the list can hold duplicates.
     */
    public void saveScore(CricketQuizSubmitHelper cricketQuizSubmitHelper)
    {
        AppPreferenceManager appPreferenceManager=AppPreferenceManager.getManager();
        appPreferenceManager.putObject("submitHelperHourlyQuiz_"+cricketQuizSubmitHelper.getId(),cricketQuizSubmitHelper);
        ArrayList<Integer> queuedQuizIds=appPreferenceManager.getListInt("submitHelperHourlyListQuiz_");
        if (queuedQuizIds==null)
        {
            queuedQuizIds=new ArrayList<>();
            // The id is narrowed to int for the list, and startSubmitingScore later rebuilds the
            // object key from that int.
            queuedQuizIds.add((int) cricketQuizSubmitHelper.getId());
        }else {
            queuedQuizIds.add((int) cricketQuizSubmitHelper.getId());
        }
        appPreferenceManager.putListInt("submitHelperHourlyListQuiz_",queuedQuizIds);
    }
    /**
     * Does nothing when the list is missing or empty; otherwise only the first id is handled per
     * call.
     */
    public void startSubmitingScore()
    {
        AppPreferenceManager appPreferenceManager=AppPreferenceManager.getManager();
        ArrayList<Integer> queuedQuizIds=appPreferenceManager.getListInt("submitHelperHourlyListQuiz_");
        if (queuedQuizIds!=null) {
            if (queuedQuizIds.size() > 0) {
                CricketQuizSubmitHelper cricketQuizSubmitHelper = (CricketQuizSubmitHelper) appPreferenceManager.getObject("submitHelperHourlyQuiz_" + queuedQuizIds.get(0), CricketQuizSubmitHelper.class);
                submitScrore(cricketQuizSubmitHelper);
            }
        }

    }

    /**
     * AndroidUtils.getUser must return a non-null user, since its id, profile image and first name
     * are copied into the score; the int score is sent as its decimal string, so 7 becomes "7".
     */
    private void submitScrore(CricketQuizSubmitHelper cricketQuizSubmitHelper) {
        CricketQuizScore score=new CricketQuizScore();
        User user= AndroidUtils.getUser(Belmevik.getInstance().application);
        score.setCricketId(cricketQuizSubmitHelper.getId());
        score.setUserId(user.getId());
        score.setScore(cricketQuizSubmitHelper.getScore()+"");
        score.setProfileUrl(user.getProfileImage());
        score.setUserName(user.getFirstName());
        CricketQuizHelper cricketQuizHelper=new CricketQuizHelper();
        Logger.e(TAG,"on Finish"+score.toString());
        // Passes this helper, not the loaded one, as the listener, so it is this instance's
        // onScoreSubmit that continues through the list.
        cricketQuizHelper.submitHourlyQuizScore(this,score);
    }

    @Override
    public void onScoreSubmit() {
        startSubmitingScore();
    }

    /**
     * Cancellation leaves the stored list and objects as they are until startSubmitingScore is
     * called again.
     */
    @Override
    public void onCancel() {

    }
}
