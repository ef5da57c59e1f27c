/*
 * Maps a wall type string to a placement id. Most types rotate through a fixed id list using an
 * index kept in AppPreferenceManager, so each call returns the next id and stores the following
 * index. ExamPrep and CricketQuiz return a single fixed id and write no counter. A null type, or a
 * type with no branch such as currentAffair, yields the empty string. Matching uses case-sensitive
 * equals.
 */
package com.belmevik.library.ad.mobvista;

import android.content.Context;

import com.belmevik.library.utils.AppPreferenceManager;

public class MobvistaAppWallIdHelper {
    private AppPreferenceManager appPreferenceManager;
    private Context context;
    public MobvistaAppWallIdHelper(Context context)
    {
        this.context=context;
        appPreferenceManager = AppPreferenceManager.getManager();
    }

    // Rotates through the wall ids of each type; the stored index starts over after the last id
    public String getAppWallId(String appWallType)
    {
        // The empty string is the result for null and for any type string not matched below.
        String ID = "";
        if(appWallType != null)
        {
            // Match, EarnCoin and BrainGame share the appWallKey counter and one five-id list, so
            // opening any of them advances the rotation for all three.
            if(appWallType.equals(AppWallType.Match.getType()) ||
                    appWallType.equals(AppWallType.EarnCoin.getType()) ||
                    appWallType.equals(AppWallType.BrainGame.getType()))
            {
                int i = AppPreferenceManager.getManager().getInt("appWallKey");
                // Worked example: stored 3 gives the fourth id and stores 4. Stored 4 gives the
                // fifth id and stores 5. The next call sees 5 > 4, resets to 0, returns the first
                // id and stores 1, so the cycle length is five.
                int needKey = i > 4 ? 0 : i;
                ID = needKey == 0 ? "76194" :
                        needKey == 1 ? "76196" :
                                needKey == 2 ? "76198" :
                                        needKey == 3 ? "76200" :
                                                needKey == 4 ? "76202" :
                                                        "";
                AppPreferenceManager.getManager().putInt("appWallKey", needKey + 1);

            }
            else if(appWallType.equals(AppWallType.MatchCoin.getType()))
            {
                // MatchCoin has its own counter, appCricketWallKey.
                int i = AppPreferenceManager.getManager().getInt("appCricketWallKey");
                // Same pattern with three ids: any stored value above 2 wraps to 0, so successive
                // calls return ids in the order 0, 1, 2, 0, 1 and so on.
                int needKey = i > 2 ? 0 : i;
                ID = needKey == 0 ? "80569" :
                        needKey == 1 ? "80571" :
                                needKey == 2 ? "80573" :
                                        "";
                AppPreferenceManager.getManager().putInt("appCricketWallKey", needKey + 1);
            }
            else if(appWallType.equals(AppWallType.QuizDashboard.getType()))
            {
                // QuizDashboard rotates on its own counter, appQuizWallKey, with its own three
                // ids.
                int i = AppPreferenceManager.getManager().getInt("appQuizWallKey");
                int needKey = i > 2 ? 0 : i;
                ID = needKey == 0 ? "80575" :
                        needKey == 1 ? "80577" :
                                needKey == 2 ? "80579" :
                                        "";
                AppPreferenceManager.getManager().putInt("appQuizWallKey", needKey + 1);
            }
            else if(appWallType.equals(AppWallType.AllGame.getType()))
            {
                // AllGame, SportsPrediction and HourlyQuiz all read and write appGameWallKey with
                // the same id list, so they share one rotation and each advances it for the
                // others.
                int i = AppPreferenceManager.getManager().getInt("appGameWallKey");
                int needKey = i > 2 ? 0 : i;
                ID = needKey == 0 ? "80583" :
                        needKey == 1 ? "80581" :
                                needKey == 2 ? "80585" :
                                        "";
                AppPreferenceManager.getManager().putInt("appGameWallKey", needKey + 1);
            }
            else if(appWallType.equals(AppWallType.SportsPrediction.getType()))
            {
                int i = AppPreferenceManager.getManager().getInt("appGameWallKey");
                int needKey = i > 2 ? 0 : i;
                ID = needKey == 0 ? "80583" :
                        needKey == 1 ? "80581" :
                                needKey == 2 ? "80585" :
                                        "";
                AppPreferenceManager.getManager().putInt("appGameWallKey", needKey + 1);
            }
            else if(appWallType.equals(AppWallType.HourlyQuiz.getType()))
            {
                int i = AppPreferenceManager.getManager().getInt("appGameWallKey");
                int needKey = i > 2 ? 0 : i;
                ID = needKey == 0 ? "80583" :
                        needKey == 1 ? "80581" :
                                needKey == 2 ? "80585" :
                                        "";
                AppPreferenceManager.getManager().putInt("appGameWallKey", needKey + 1);
            }
            else if(appWallType.equals(AppWallType.EXAMPREP.getType()))
            {
                // The value read here is discarded; ExamPrep always gets the same id and no
                // counter is written.
                AppPreferenceManager.getManager().getInt("examPrepWallKey");
                ID = "146233";
            }
            else if(appWallType.equals(AppWallType.CRICKETQUIZ.getType()))
            {
                  // CricketQuiz returns the same fixed id as ExamPrep, with no counter read or
                  // written.
                  ID = "146233";
            }
        }
        return ID;
    }

    /**
     * Each constant carries the string that getAppWallId compares with equals and that openAppWall
     * compares case-insensitively for ExamPrep. CURRENTAFFAIR has no branch in getAppWallId, so it
     * resolves to the empty string.
     */
    public enum AppWallType{
        QuizDashboard("quiz"), EarnCoin("earncoin"), Match("match"), BrainGame("braingame") ,MatchCoin("matchcoin"), AllGame("allGame"),SportsPrediction("sportsPrediction"),HourlyQuiz("hourlyQuiz"),EXAMPREP("ExamPrep"),CRICKETQUIZ("CricketQuiz"),CURRENTAFFAIR("currentAffair");
        String type;
        AppWallType(String type)
        {
            this.type = type;
        }

        public String getType()
        {
            return type;
        }
    }
}
