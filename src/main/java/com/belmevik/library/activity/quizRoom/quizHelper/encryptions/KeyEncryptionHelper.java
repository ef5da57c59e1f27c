/*
 * Resolves named encryption keys from a key/value list kept as JSON in app preferences.
 * getDynamicKeyMap parses that list with Gson into EncryptionModel entries and flattens them into
 * a HashMap, and getDynamicKey looks one name up in that map. The AESCrypto constants are the
 * names callers pass in. Nothing is cached between calls, so a newly stored list is seen by the
 * next lookup.
 */
package com.belmevik.library.activity.quizRoom.quizHelper.encryptions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmevik.library.utils.AppPreferenceManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class KeyEncryptionHelper {
    /**
     * These strings are lookup names compared against EncryptionModel.getKey() in the stored list.
     * A constant resolves only if the list holds an entry under the same name, and constants that
     * share one string resolve to the same entry.
     */
    public interface AESCrypto {
        String MOLD_USER_ENRYPTION_KEY = "REPLACE_WITH_KEY";
        String REDEMPTION_ENCRYPTION_KEY = "redemption_key";
        String UPDATE_PROFILE_ENCRYPTION_KEY = "update_profi_key";
        String GAME_QUESTIONS_KEY = "ques_bank_key";
        String GAME_QUESTIONS_SUBMIT = "ques_bank_score_key";
        String REGISTER_ENCRYPT_KEY = "register_key";
        String OTP_ENCRYPT_KEY = "otpverify_key";
        String SOCIAL_LOGIN_ENCRYPT_KEY = "social_register_key";
        String GUEST_LOGIN_ENCRYPT_KEY = "guest_register_key";
        String SDK_REGISTER_KEY = "sdk_regi_key";

        String QUIZ_DATA_MARY = "quiz_key";
        String QUIZ_DATA_MARY_NEW = "quiz_key_new";
        String QUIZ_KEY = "REPLACE_WITH_KEY";
        String WORD_POWER_QUESTION = "word-power_key";
        String WORD_POWER_QUESTION_DATA = "word-power_que_key";

        String COMPETITIVE_QUE_KEY = "competitive_que_key";
        String COMPETITIVE_QUES_SCORE_KEY= "competitive_question_score_key";

        String EXAM_PREP_NEW_QUESTION_KEY= "exam_que_key";
        String EXAM_PREP_NEW_SCORE_KEY= "exam_score_key";
        String EXAM_PREP_JOIN_KEY ="exam_key";

        String VIDEO_QUIZ_QUESTION_ENCRYPT_KEY = "video_quiz_question_key";
        String VIDEO_QUIZ_JOINNING_ENCRYPT_KEY = "video_quiz_joining_key";
        String VIDEO_QUIZ_SCORE_ENCRYPT_KEY = "video_quiz_score_key";
        String OLD_USER_ENCRYPTION_KEY = "REPLACE_WITH_KEY";

        String GAME_JOINING_KEY= "game_joining_key";
        String CRIC_GAME_QUESTION_KEY= "movie_ques_key";
        String CRIC_QUIZ_SCORE="movie_score_key";
        String CRICKET_QUES_BANK_JOINNING_ENCRYPT_KEY="movie_joining_key";
        String IMAGE_GAME_QUESTION_KEY = "iq_ques_bank_key";
        String IMAGE_QUIZ_SCORE = "iq_score_key";
        String IMAGE_QUIZ_JOINING = "iq_joining_key";
        String CURRENT_AFFAIR_QUESTION_KEY= "current_affairs_ques_key";
        String CURRENT_AFFAIR_SCORE_KEY= "current_affairs_score_key";
        String CURRENT_AFFAIR_JOIN_KEY= "current_affairs_joining_key";
        String CURRENT_AFFAIRS_SCRIPT_ENCRYPT_KEY = "current_affairs_script_key";
        String BETA_OTP_ENCRYPT_KEY="betavrify_key";
        String CELEB_GAME_QUESTION_KEY= "celeb_ques_bank_key";
        String CELEB_QUIZ_SCORE="celeb_score_key";
        String CELEB_QUES_BANK_JOINNING_ENCRYPT_KEY="celeb_joining_key";
        String GAME_USER_SCORE_KEY = "game_user_score_key";
        String BATTLE_QUES_ENCRYPT_VALUE = "battle_ques_key";
        String BATTLE_JOINING_ENCRYPT_KEY="battle_joining_key";
        String BATTLE_SCORE="battle_score_key";
        String BATTLE_CONTEST_ENCRYPT_KEY = "battle_contest_key";
        String QUES_BANK_JOINNING_ENCRYPT_KEY="ques_bank_joining_key";

    }
    /**
     * Returns the value stored under key, or null when the list is missing, empty or lacks that
     * name. Each call rebuilds the map from preferences, so every lookup reparses the JSON.
     */
    public String getDynamicKey(String key){
        String dynamicKey = null;
        HashMap<String,String> dynamicMap = getDynamicKeyMap();
        if(dynamicMap != null && dynamicMap.size()>0){
            if (dynamicMap.containsKey(key)){
                dynamicKey = dynamicMap.get(key);
            }
        }
        return dynamicKey;
    }

    /**
     * Never returns null: when no list is stored, Gson yields null for the null string and an
     * empty map is returned.
     */
    public HashMap<String,String> getDynamicKeyMap() {
        HashMap<String, String> map = new HashMap<>();
        String dynamicKey;
        //Setting dynamic encryption key
        String dynamicKeyList = AppPreferenceManager.getManager().getString("noqxcasldffcca", null);
        Gson gson = new Gson();
        Type type = new TypeToken<List<EncryptionModel>>(){}.getType();
        List<EncryptionModel> encryptionModelList = gson.fromJson(dynamicKeyList, type);
        if (encryptionModelList != null && encryptionModelList.size() > 0) {
            for (EncryptionModel data : encryptionModelList) {
                String key = data.getKey();
                dynamicKey = data.getValue();
                // HashMap.put overwrites, so duplicate names keep the last value in list order;
                // entries (a,1) then (a,2) yield a→2.
                map.put(key, dynamicKey);
            }
        }
        return map;
    }

}
