/*
 * Decides which live quiz screen should be showing by comparing the device clock with the time
 * windows of a calling sequence, then schedules the next check for the moment the current window
 * ends. startControlling runs a ControllingTask; its doInBackground picks a ScreenInfo and a
 * delay, and its onPostExecute hands the ScreenInfo to the activity and, unless the quiz has
 * ended, calls postNow, whose Runnable starts the next task. The quiz id and question list are
 * static, so every controller and every task share them; the constructor clears them and setQuizId
 * fills them, which has to happen before answer and result windows can find their questions.
 * During a question's result window the task may also store a one-time no-brainer or brutal flag
 * on the cached quiz row and show a short video first.
 */
package com.belmevik.library.activity.quizRoom.quizHelper;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.model.ScreenInfo;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.QuizAnswerStatDao;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveQuizController {
    QuizRoomActivity activity;
    /**
     * Bound to the looper of the thread that builds the controller, so the delayed checks run
     * there; postNow and stopControlling both act on this one queue.
     */
    Handler handler = new Handler();
    CallingSequence callingSequence;
    /**
     * Static, so it is shared with the static ControllingTask and with any other controller; reset
     * to 0 by the constructor and set by setQuizId.
     */
    static long quizId;
    /**
     * Static list that getQuizQuestion searches by sequence number; cleared in the constructor and
     * filled only while empty in setQuizId.
     */
    static List<QuizQuestion> quizQuestionList = new ArrayList<>();

    public LiveQuizController(QuizRoomActivity activity) {
        this.activity = activity;
        this.callingSequence = callingSequence;
        // Because both fields are static, building a controller drops whatever an earlier one
        // loaded, so setQuizId must run again after construction.
        quizQuestionList.clear();
        quizId = 0;
    }

    public void startControlling(CallingSequence callingSequence) {
        Logger.d("SINGLE_DATA", callingSequence.toString());
        Logger.d("Calling sequence is set ", callingSequence.toString());
        // The field is only set while it is still null, so the rescheduled checks started by the
        // runnable keep using the first sequence stored here, even if a later call passes another
        // one; this call's own task uses the argument.
        if (this.callingSequence == null) {
            this.callingSequence = callingSequence;
        }

        // The task keeps only weak references to the activity, the sequence and the controller, so
        // a check that finishes after they are collected does less: no rescheduling, or no screen
        // change.
        new ControllingTask(activity, callingSequence, this).execute();
    }

    /**
     * Each firing builds a fresh task, since an AsyncTask instance can be executed only once.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            new ControllingTask(activity, callingSequence, LiveQuizController.this).execute();
        }
    };

    /**
     * Removing first keeps at most one pending check; for example postNow(2500) after an earlier
     * postNow(9000) leaves only the check 2.5 s away.
     */
    public void postNow(long time) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, time);
    }

    /**
     * Cancels only the pending delayed check; a task already running still reaches onPostExecute,
     * which can post a new one through postNow.
     */
    public void stopControlling() {
        handler.removeCallbacks(runnable);
    }

    /**
     * doInBackground returns PRE_INTRO, INTRO, VIDEO, QUESTION_COUNT, QUESTION_DISPLAY,
     * QUESTION_ANSWER, QUESTION_STATS, FINAL_QUESTION, OUTRO and QUIZ_ENDED; the activity receives
     * the chosen value inside a ScreenInfo.
     */
    public enum FragmentType {
        PRE_INTRO,
        INTRO,
        VIDEO,
        QUESTION_COUNT,
        QUESTION_DISPLAY,
        FULL_TOSS,
        BOUNCER,
        QUESTION_ANSWER,
        QUESTION_STATS,
        GAME_OVER,
        OUTRO,
        QUIZ_ENDED,
        FINAL_QUESTION

    }

    /**
     * One screen decision: doInBackground works out the screen for the current time and stores in
     * postTimeMillis how long until that screen's window closes, and onPostExecute reads that
     * value on the main thread to schedule the following run.
     */
    static class ControllingTask extends AsyncTask<Void, Void, ScreenInfo> {

        WeakReference<CallingSequence> callingSeqReference;
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs only after the
         * background step has returned.
         */
        long postTimeMillis;
        WeakReference<LiveQuizController> controllerWeakReference;
        WeakReference<QuizRoomActivity> activityWeakReference;
        private String TAG = ControllingTask.class.getSimpleName();

        ControllingTask(QuizRoomActivity activity, CallingSequence callingSeq, LiveQuizController controller) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.callingSeqReference = new WeakReference<>(callingSeq);
            this.controllerWeakReference = new WeakReference<>(controller);

        }

        /**
         * calculation is done here.
         */
        @Override
        protected ScreenInfo doInBackground(Void... voids) {

            // check if a calling sequence is set or not
            if (callingSeqReference.get() == null) {
                // A null result still reaches onPostExecute, which then schedules nothing but
                // passes the null on to the activity.
                return null;
            }

            // get mobile time
            long mobileTimeInMillis = AndroidUtils.getMobileTimeInMillis();


            // Read again into a local so the rest of the method works on one strong reference even
            // if the weak one is cleared meanwhile.
            CallingSequence callingSequence = callingSeqReference.get();
            if (callingSequence == null) {
                return null;
            }


            // first check for pre Intro
            if (callingSequence.getQuizPreIntroStart() <= mobileTimeInMillis
                    && callingSequence.getQuizPreIntroEnd() >= mobileTimeInMillis) {
                // post this task for pre Intro End Time
                postTimeMillis = (callingSeqReference.get().getQuizPreIntroEnd()) - mobileTimeInMillis;
                Logger.d(TAG, "pre intro time ");

                // Windows are tested in a fixed order and include both ends, so where two overlap
                // the earlier test wins; for example a pre-intro window of 0 to 5,000 with the
                // clock at 5,000 gives PRE_INTRO with a delay of 0, which onPostExecute raises to
                // 1 ms so the next check lands just after the window.
                return new ScreenInfo(callingSequence.getQuizPreIntroStart(),
                        callingSequence.getQuizPreIntroEnd(),
                        FragmentType.PRE_INTRO, 0);


            } else if (callingSequence.getQuizIntroStart() <= mobileTimeInMillis
                    && callingSequence.getQuizIntroEnd() >= mobileTimeInMillis) {
                // post this task for Intro End Time
                postTimeMillis = (callingSeqReference.get().getQuizIntroEnd()) - mobileTimeInMillis;
                Logger.d(TAG, "Calling Intro");

                return new ScreenInfo(callingSequence.getQuizIntroStart(),
                        callingSequence.getQuizIntroEnd(),
                        FragmentType.INTRO, 0);


            } else if (callingSequence.getQuizVideoOneStart() != callingSequence.getQuizVideoOneEnd() &&
                    callingSequence.getQuizVideoOneStart() <= mobileTimeInMillis &&
                    callingSequence.getQuizVideoOneEnd() >= mobileTimeInMillis) {
                // post the task for Video One End Time
                postTimeMillis = (callingSeqReference.get().getQuizVideoOneEnd()) - mobileTimeInMillis;
                // return the widget screen info
                Logger.d(TAG, "Calling Video One");

                // A window whose start equals its end means there is no first video; the test
                // above skips it even when the clock sits on that instant.
                ScreenInfo info = new ScreenInfo(callingSequence.getQuizVideoOneStart(),
                        callingSequence.getQuizVideoOneEnd(),
                        FragmentType.VIDEO, 1);
                info.setNoVideoText(Belmevik.getInstance().application.getString(R.string.sdk_video_one));
                info.setVideoUrl(callingSequence.getQuizVideoOneUrl());
                return info;


            }

            // question sequence
            List<QuestionSequence> sequenceList = callingSequence.getSequenceList();
            // for each question calculation is done here.
            //now check for questions
            int i = 1;
            // Walks the sequences in order with i counting from 1; within one sequence the windows
            // are tested as video, final question, count, question, answer, then result, and the
            // first that holds the clock returns. When none hold, i moves on to the next sequence.
            for (QuestionSequence sequence : sequenceList) {
                if (sequence.getQuizVideoStart() != sequence.getQuizVideoEnd() && sequence.getQuizVideoStart() <= mobileTimeInMillis
                        && sequence.getQuizVideoEnd() >= mobileTimeInMillis) {
                    Logger.d(TAG, "Calling Question Video");
                    // post this time to view for next question banner
                    postTimeMillis = (sequence.getQuizVideoEnd()) - mobileTimeInMillis;

                    ScreenInfo info = new ScreenInfo(sequence.getQuizVideoStart(),
                            sequence.getQuizVideoEnd(),
                            FragmentType.VIDEO, i, sequenceList.size());
                    info.setVideoUrl(sequence.videoUrl);

                    // Example for the texts: with 5 sequences and i = 2 the middle-video text is
                    // formatted with "4" and "2"; the last sequence gets its own text instead.
                    if (i == sequenceList.size()) {
                        info.setNoVideoText(Belmevik.getInstance().getResContext().getString(R.string.sdk_before_last_video));
                    } else {
                        Logger.e(TAG, "video 2 not found ");
                        info.setNoVideoText(Belmevik.getInstance().getResContext().getString(R.string.sdk_middle_video, "" + (sequenceList.size() - i + 1), "" + i));
                    }
                    return info;

                } else if (callingSequence.getFinalQuestionVideoStartAt() <= mobileTimeInMillis
                        && callingSequence.getFinalQuestionVideoEndAt() >= mobileTimeInMillis) {
                    // post the task for Final Question Video End Time
                    postTimeMillis = (callingSequence.getFinalQuestionVideoEndAt()) - mobileTimeInMillis;
                    // Tested on every pass, so when the clock is in the final-question window it
                    // returns during the first sequence whose own video window misses the clock,
                    // with i set to that sequence's position, before any count, question, answer
                    // or result window is looked at.
                    Logger.d(TAG, "Calling Final Question Animation");

                    return new ScreenInfo(callingSequence.getFinalQuestionVideoStartAt(),
                            callingSequence.getFinalQuestionVideoEndAt(),
                            FragmentType.FINAL_QUESTION, i, sequenceList.size());


                } else if (sequence.getQuizQuestionCountStart() <= mobileTimeInMillis
                        && sequence.getQuizQuestionCountEnd() >= mobileTimeInMillis) {
                    // post the task for question Count End Time
                    postTimeMillis = (sequence.getQuizQuestionCountEnd()) - mobileTimeInMillis;
                    Logger.d(TAG, "Calling Question Count--" + i);
                    return new ScreenInfo(sequence.getQuizQuestionCountStart(),
                            sequence.getQuizQuestionCountEnd(),
                            FragmentType.QUESTION_COUNT, i, sequenceList.size());


                } else if (sequence.getQuizQuestionStart() <= mobileTimeInMillis
                        && sequence.getQuizQuestionEnd() >= mobileTimeInMillis) {
                    // post the task for question End Time
                    postTimeMillis = (sequence.getQuizQuestionEnd()) - mobileTimeInMillis;
                    Logger.d(TAG, "Calling Question PLay now--" + i);
                    return new ScreenInfo(sequence.getQuizQuestionStart(),
                            sequence.getQuizQuestionEnd(),
                            FragmentType.QUESTION_DISPLAY, i, sequenceList.size());


                } else if (sequence.getQuizQuestionCorrectAnswerStart() <= mobileTimeInMillis
                        && sequence.getQuizQuestionCorrectAnswerEnd() >= mobileTimeInMillis) {

                    // If no question has sequence i, getQuizQuestion returns null and getId throws
                    // a NullPointerException, which is caught; an id of 0 also skips the return.
                    // Either way control moves on to the result test for the same sequence and
                    // then to later sequences.
                    QuizAnswerStat stat = null;
                    try {
                        if (getQuizQuestion(i).getId() != 0) {
                            stat = getQuizAnswerStat(quizId, getQuizQuestion(i).getId());

                            // post the task for correct answer End Time
                            postTimeMillis = (sequence.getQuizQuestionCorrectAnswerEnd()) - mobileTimeInMillis;
                            Logger.d(TAG, quizId + " Calling-Question Display " + i + " next post at" + postTimeMillis);

                            ScreenInfo screenInfo = new ScreenInfo(sequence.getQuizQuestionCorrectAnswerStart(),
                                    sequence.getQuizQuestionCorrectAnswerEnd(),
                                    FragmentType.QUESTION_ANSWER, i);
                            screenInfo.setAnswerStat(stat);
                            return screenInfo;
                        }

                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                //if video question show , otherwise show Answer stats
                if (sequence.getQuizQuestionResultStart() <= mobileTimeInMillis
                        && sequence.getQuizQuestionResultEnd() >= mobileTimeInMillis) {

                    // The cached quiz row holds the per-quiz flags that allow one no-brainer and
                    // one brutal video; it is read here on the background thread because it is a
                    // database call.
                    QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();
                    Quiz mQuiz = quizDao.getQuizById(quizId);

                    QuizAnswerStat stat = null;
                    try {
                        // A missing question makes getId throw; the catch below then leaves stat
                        // null and the plain stats screen is built.
                        QuizQuestion question = getQuizQuestion(i);
                        stat = getQuizAnswerStat(quizId
                                , question.getId());

                        if (stat != null) {
                            Logger.d(TAG, "STATS_VIDEO CHECKING" + stat.toString());
                            Logger.d(TAG, "STATS_VIDEO CHECKING NB" + mQuiz.isNoBraine() + "  BR" + mQuiz.isBrutal());
                            // No-brainer is tried first and brutal only when the no-brainer test
                            // fails or its flag is already set. A flag and the question's position
                            // are stored only when the matching video file is already on the
                            // device, so without the file the flag stays unset and a later
                            // question can still earn it.
                            boolean isNoBrainer = false;
                            boolean isBrutalVideo = false;
                            //first check if it is for no brainer
                            if (mQuiz != null && !mQuiz.isNoBraine() && canCreateNoBrainer(question, stat)) {
                                if (isNoBrainerFileAvailable()) {
                                    // Saving the flag at once means later checks in this window
                                    // see it set and skip this branch; from then on the stored
                                    // position is what marks the stats screen as coming from the
                                    // video.
                                    mQuiz.setNoBraine(true);
                                    mQuiz.setNoBraineQuestionSeq(i);
                                    quizDao.updateQuiz(mQuiz);
                                    isNoBrainer = true;

                                    Logger.e(TAG, "isNoBrainerFileAvailable ");
                                }
                                Logger.e(TAG, "isNoBrainer ");
                            } else if (mQuiz != null && !mQuiz.isBrutal() && canCreateBrutal(question, stat)) {
                                if (isBrutalFileAvailable()) {
                                    mQuiz.setBrutal(true);
                                    mQuiz.setBrutalQuestionSeq(i);
                                    quizDao.updateQuiz(mQuiz);
                                    isBrutalVideo = true;
                                    Logger.e(TAG, "isBrutalVideo true ");
                                }
                            }

                            if (isBrutalVideo || isNoBrainer) {
                                // The video covers only the first 3 s of the result window: result
                                // start 10,000 and clock 10,500 give endAt 13,000 and a delay of
                                // 2,500, after which the next check falls through to
                                // QUESTION_STATS. If the flag is set after those 3 s, no video
                                // plays.
                                long startAt = sequence.getQuizQuestionResultStart();
                                long endAt = sequence.getQuizQuestionResultStart() + (3000);
                                // show the video for the first 3 seconds of the result window
                                if (startAt <= mobileTimeInMillis && endAt >= mobileTimeInMillis) {

                                    // The URL comes from the same master data the file checks
                                    // used.
                                    MasterDataHolder dataHolder = AndroidUtils.getMasterData(null);

                                    postTimeMillis = (endAt) - mobileTimeInMillis;

                                    ScreenInfo info = new ScreenInfo(startAt, endAt, FragmentType.VIDEO, i, sequenceList.size());
                                    if (isNoBrainer) {
                                        info.setVideoUrl(dataHolder.getQuiz().getNobrainerUrl());
                                    } else {
                                        info.setVideoUrl(dataHolder.getQuiz().getBrutalUrl());
                                    }
                                    return info;

                                }
                            }

                        }
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }


                    // post the task for question result End Time
                    postTimeMillis = (sequence.getQuizQuestionResultEnd()) - mobileTimeInMillis;
                    Logger.d(TAG, "Calling Question Answer Display--" + i);

                    // Reached when no video applies; the next check is due at the end of the
                    // result window.
                    ScreenInfo info = new ScreenInfo(sequence.getQuizQuestionResultStart(),
                            sequence.getQuizQuestionResultEnd(),
                            FragmentType.QUESTION_STATS, i, sequenceList.size());


                    if (stat != null) {
                        info.setAnswerStat(stat);
                    }
                    // Marks the stats as following a video when this question's position matches
                    // one stored on the quiz, which holds on every later check of the same window
                    // too.
                    if (mQuiz != null && (i == mQuiz.getBrutalQuestionSeq() || i == mQuiz.getNoBraineQuestionSeq())) {
                        info.setFromVideo(true);
                    }
                    return info;

                }

                // Reached only when none of this sequence's windows hold the clock.
                i++;
            }

            if (callingSequence.getQuizVideoLastStart() <= mobileTimeInMillis
                    && callingSequence.getQuizVideoLastEnd() >= mobileTimeInMillis) {
                Logger.d(TAG, "Calling After Quiz Video");
                // post this task for Last Video End
                postTimeMillis = (callingSequence.getQuizVideoLastEnd()) - mobileTimeInMillis;

                // Tested only after every sequence missed; the sequence count is passed where the
                // first video passes 1.
                ScreenInfo info = new ScreenInfo(callingSequence.getQuizVideoLastStart(),
                        callingSequence.getQuizVideoLastEnd(),
                        FragmentType.VIDEO, sequenceList.size());
                info.setNoVideoText(Belmevik.getInstance().getResContext().getString(R.string.sdk_last_video));
                info.setVideoUrl(callingSequence.quizVideoLastUrl);
                return info;


            }


            if (callingSequence.getQuizOutroStart() <= mobileTimeInMillis
                    && callingSequence.getQuizOutroEnd() >= mobileTimeInMillis) {
                // post this task for Outro End Time
                postTimeMillis = (callingSequence.getQuizOutroEnd()) - mobileTimeInMillis;
                Logger.d(TAG, "Calling Outro Video");
                // Chosen only when the last video window does not hold the clock.
                return new ScreenInfo(callingSequence.getQuizOutroStart(),
                        callingSequence.getQuizOutroEnd(),
                        FragmentType.OUTRO, 0);

            } else {
                // now the game is end and data is throw that to game ended screen
                postTimeMillis = 0;
                Logger.e(TAG, "quiz End ");
                // Any clock that no window holds lands here, including a time before the pre-intro
                // or a gap between windows; QUIZ_ENDED with a delay of 0 stops rescheduling in
                // onPostExecute.
                return new ScreenInfo(0, 0,
                        FragmentType.QUIZ_ENDED, 0);
            }

        }

        /**
         * True only when the master data has a no-brainer URL and the file named from it is
         * already on the device; any missing link or exception gives false.
         */
        private boolean isNoBrainerFileAvailable() {
            try {
                MasterDataHolder dataHolder = AndroidUtils.getMasterData(null);
                if (dataHolder != null) {
                    if (dataHolder.getQuiz() != null) {
                        if (dataHolder.getQuiz().getNobrainerUrl() != null) {
                            return VideoDownloader.isFileAvailable(VideoDownloader.getFileName(dataHolder.getQuiz().getNobrainerUrl()));
                        } else return false;
                    } else return false;
                } else return false;
            } catch (Exception ex) {
                return false;
            }
        }

        /**
         * Same test as for the no-brainer, applied to the brutal URL.
         */
        private boolean isBrutalFileAvailable() {
            try {
                MasterDataHolder dataHolder = AndroidUtils.getMasterData(null);
                if (dataHolder != null) {
                    if (dataHolder.getQuiz() != null) {
                        if (dataHolder.getQuiz().getBrutalUrl() != null) {
                            return VideoDownloader.isFileAvailable(VideoDownloader.getFileName(dataHolder.getQuiz().getBrutalUrl()));

                        } else return false;
                    } else return false;
                } else return false;
            } catch (Exception ex) {
                return false;
            }
        }

        /**
         * switch screen is ui thread so this work is done on ui thread
         * if need to heavy or IO  work do the work on bg task in {@link #doInBackground(Void...)} method
         */
        @Override
        protected void onPostExecute(ScreenInfo screenInfo) {
            super.onPostExecute(screenInfo);
            Logger.d("Calling", "Next Time ##" + postTimeMillis);
            try {

                // Skipped when the controller has been collected, so no further checks are
                // scheduled.
                if (controllerWeakReference.get() != null) {
                    // Skipped once the quiz has ended. A check that lands exactly on a window's end
                    // has a delay of 0 and still looks again, a moment later.
                    if (screenInfo != null && screenInfo.getFragmentType() != FragmentType.QUIZ_ENDED) {
                        // here the next check is scheduled
                        controllerWeakReference.get().postNow(Math.max(postTimeMillis, 1));
                    }
                }


                // at any case it start the screen which needs be shown.
                if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
                    // Runs whether or not a next check was scheduled, and also for a null
                    // screenInfo.
                    activityWeakReference.get().startScreenFromController(screenInfo);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Appends the text on a new line to Controller.txt at the root of external storage; write
         * and close failures are ignored.
         */
        public static void printData(String text) {
            FileOutputStream stream = null;
            try {
                String extr = Environment.getExternalStorageDirectory().toString();
                File mFolder = new File(extr);
                File f = new File(mFolder.getAbsolutePath(), "Controller.txt");
                stream = new FileOutputStream(f, true);
                text = "\n" + text;
                stream.write(text.getBytes());
            } catch (IOException e) {

            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {

                    }
                }
            }
        }


        /**
         * Looks the stat up by question id only; the quizId argument is not passed to the DAO. Any
         * DAO exception gives null, which callers treat as no stats.
         */
        public QuizAnswerStat getQuizAnswerStat(long quizId, long questionId) {
            QuizAnswerStatDao quizAnswerStatDao = LocalCacheManager.getInstance().getAppDatabase().getQuizAnswerStatDao();
            QuizAnswerStat quizAnswerStat = null;
            try {
                quizAnswerStat = quizAnswerStatDao.getIntroCards(questionId);
            } catch (Exception ex) {

            }
            return quizAnswerStat;
        }

        /**
         * Linear search by sequence number; a null entry ends the search with null, so entries
         * after it are never reached.
         */
        QuizQuestion getQuizQuestion(int quizSeq) {


            for (QuizQuestion quizQuestion : quizQuestionList) {
                if (quizQuestion == null) return null;
                if (quizQuestion.getSequence() == quizSeq)
                    return quizQuestion;

            }
            return null;
        }

        /**
         * create Brutal if the correct option got at most 50 percent of the answers
         */
        boolean canCreateBrutal(QuizQuestion quizQuestion, QuizAnswerStat stat) {
            Logger.e(TAG, "can create Brutal");
            // Percentages are truncated to ints: A=30, B=50, C=20 with answer "A" gives 30, which
            // is at most 50, so true. If all counts are 0, float division gives NaN, which casts
            // to 0, so the all-zero test returns false.
            long countAnswerInQuestion = stat.getOptionA() + stat.getOptionB() + stat.getOptionC();

            float aAnswer = stat.getOptionA();
            float bAnswer = stat.getOptionB();
            float cAnswer = stat.getOptionC();


            int firstPercentage = (int) ((aAnswer / countAnswerInQuestion) * 100);
            int secondPercentage = (int) ((bAnswer / countAnswerInQuestion) * 100);
            int thirdPercentage = (int) ((cAnswer / countAnswerInQuestion) * 100);

            Logger.e(TAG, "can create Brutal");


            if (firstPercentage == 0 && secondPercentage == 0 && thirdPercentage == 0) {
                Logger.e(TAG, "progress not found");
                return false;
            } else if (firstPercentage <= 50 && quizQuestion.getAnswer().equalsIgnoreCase("A")) {
                Logger.e(TAG, "canCreateBrutal found option A");
                return true;
            } else if (secondPercentage <= 50 && quizQuestion.getAnswer().equalsIgnoreCase("B")) {
                Logger.e(TAG, "canCreateBrutal found option B");
                return true;
            } else if (thirdPercentage <= 50 && quizQuestion.getAnswer().equalsIgnoreCase("C")) {
                Logger.e(TAG, "canCreateBrutal found option C");
                return true;
            } else {
                Logger.e(TAG, "canCreateBrutal return false");
                return false;
            }

        }

        /**
         * create No Brainer if the correct option got at least 70 percent of the answers
         */
        boolean canCreateNoBrainer(QuizQuestion quizQuestion, QuizAnswerStat stat) {
            // Example: A=80, B=10, C=10 with answer "a" gives 80 and true; 699 of 1000 is 69.9,
            // truncated to 69, so it falls short of 70. All-zero counts give NaN, cast to 0, and
            // false.
            long countAnswerInQuestion = stat.getOptionA() + stat.getOptionB() + stat.getOptionC();

            //getting option answer
            long aAnswer = stat.getOptionA();
            long bAnswer = stat.getOptionB();
            long cAnswer = stat.getOptionC();

            //calculating percentage
            int firstPercentage = (int) (((float) aAnswer / countAnswerInQuestion) * 100);
            int secondPercentage =  (int) (((float)bAnswer / countAnswerInQuestion) * 100);
            int thirdPercentage =  (int) (((float)cAnswer / countAnswerInQuestion) * 100);


            if (firstPercentage == 0 && secondPercentage == 0 && thirdPercentage == 0) {
                return false;
            } else if (firstPercentage >= 70 && quizQuestion.getAnswer().equalsIgnoreCase("A")) {
                return true;
            } else if (secondPercentage >= 70 && quizQuestion.getAnswer().equalsIgnoreCase("B")) {
                return true;
            } else if (thirdPercentage >= 70 && quizQuestion.getAnswer().equalsIgnoreCase("C")) {
                return true;
            } else {
                return false;
            }

        }

    }

    public void setQuizId(Quiz mQuiz, List<QuizQuestion> questions) {
        // Sets the shared quiz id on every call but adds questions only while the shared list is
        // empty, so a second call with another list keeps the first list until a new controller
        // clears it.
        this.quizId = mQuiz.getId();
        if (quizQuestionList.size() == 0)
            quizQuestionList.addAll(questions);

    }
}
