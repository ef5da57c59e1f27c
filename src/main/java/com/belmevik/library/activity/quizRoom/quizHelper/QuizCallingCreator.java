package com.belmevik.library.activity.quizRoom.quizHelper;

import com.belmevik.library.activity.quizRoom.TIMER;
import com.belmevik.library.database.entity.Quiz;

/**
 * Works out a live quiz's timetable (CallingSequence) from the quiz: its start time, its number of
 * questions and its four videos with their lengths. Every player's device computes the same
 * timetable, so all players see the same screen at the same moment.
 * <p>
 * From the start time on, in this order and without gaps: the pre-intro (waiting room, where a
 * paid quiz can still be joined) for PRE_INTRO_TIME, the intro for INTRO_TIME, video one, then for
 * each question: its video (video two before the middle question, video three before the last
 * one, none for the others), for the last question the final-question clip (FINAL_QUESTION_TIME),
 * the question number card (QUESTION_COUNT_TIME), the question (QUESTION_TIME: 10 seconds to
 * answer, then time up), the correct answer (CORRECT_ANSWER_TIME) and the result with the answer
 * statistics, a life or the elimination (RESULT_TIME); then video four (the last video) and the
 * outro (TIMER.OUTRO). A video lasts the length the quiz gives for it, in seconds; a video
 * without an address or a length is left out (its window starts where it ends).
 */
public class QuizCallingCreator {

    /** Waiting room before the intro, in milliseconds. */
    static final long PRE_INTRO_TIME = 60 * 1000L;
    /**
     * Intro clip. The pre-intro's countdown shows the time left plus this, so it reaches zero when
     * the intro ends and the game proper begins.
     */
    static final long INTRO_TIME = 6 * 1000L;
    /** Question number card. */
    static final long QUESTION_COUNT_TIME = 3 * 1000L;
    /**
     * The question: QuizQuestionFragment counts 10 seconds of answering from its start and shows
     * time up from the 11th second; the screen's time is read as 18 seconds.
     */
    static final long QUESTION_TIME = 18 * 1000L;
    /** Correct answer with its fun fact; the answer statistics are fetched meanwhile. */
    static final long CORRECT_ANSWER_TIME = 5 * 1000L;
    /**
     * Result: its first 3 seconds may hold the no-brainer or brutal clip, and the life or
     * elimination screen takes 3 seconds after it (or from the start without the clip).
     */
    static final long RESULT_TIME = 10 * 1000L;
    /** Final-question clip before the last question. */
    static final long FINAL_QUESTION_TIME = 5 * 1000L;

    private QuizCallingCreator() {
    }

    public static CallingSequence getCallingSequence(Quiz quiz) {
        CallingSequence sequence = new CallingSequence();
        long time = quiz.getStartTime().getTime();

        sequence.quizPreIntroStart = time;
        time += PRE_INTRO_TIME;
        sequence.quizPreIntroEnd = time;

        sequence.quizIntroStart = time;
        time += INTRO_TIME;
        sequence.quizIntroEnd = time;

        String videoOneUrl = null;
        long videoOneTime = 0;
        try {
            videoOneUrl = quiz.getVideoUrlOne();
            videoOneTime = getVideoTime(videoOneUrl, quiz.getVideoLengthOne());
        } catch (NullPointerException e) {
            // no length given: no video
        }
        sequence.quizVideoOneStart = time;
        sequence.quizVideoOneUrl = videoOneTime > 0 ? videoOneUrl : null;
        time += videoOneTime;
        sequence.quizVideoOneEnd = time;

        int questionCount = Math.max(0, quiz.getNoOfQuestions());
        // Video two goes before the question that opens the second half; with fewer than three
        // questions that is the last one, which has video three.
        int middleQuestion = questionCount / 2 + 1;
        for (int i = 1; i <= questionCount; i++) {
            QuestionSequence question = new QuestionSequence();

            String videoUrl = null;
            long videoTime = 0;
            try {
                if (i == questionCount) {
                    videoUrl = quiz.getVideoUrlThree();
                    videoTime = getVideoTime(videoUrl, quiz.getVideoLengthThree());
                } else if (i == middleQuestion) {
                    videoUrl = quiz.getVideoUrlTwo();
                    videoTime = getVideoTime(videoUrl, quiz.getVideoLengthTwo());
                }
            } catch (NullPointerException e) {
                videoTime = 0;
            }
            question.quizVideoStart = time;
            question.videoUrl = videoTime > 0 ? videoUrl : null;
            time += videoTime;
            question.quizVideoEnd = time;

            if (i == questionCount) {
                sequence.finalQuestionVideoStartAt = time;
                time += FINAL_QUESTION_TIME;
                sequence.finalQuestionVideoEndAt = time;
            }

            question.quizQuestionCountStart = time;
            time += QUESTION_COUNT_TIME;
            question.quizQuestionCountEnd = time;

            question.quizQuestionStart = time;
            time += QUESTION_TIME;
            question.quizQuestionEnd = time;

            question.quizQuestionCorrectAnswerStart = time;
            time += CORRECT_ANSWER_TIME;
            question.quizQuestionCorrectAnswerEnd = time;

            question.quizQuestionResultStart = time;
            time += RESULT_TIME;
            question.quizQuestionResultEnd = time;

            sequence.sequenceList.add(question);
        }

        String videoLastUrl = null;
        long videoLastTime = 0;
        try {
            videoLastUrl = quiz.getVideoUrlFour();
            videoLastTime = getVideoTime(videoLastUrl, quiz.getVideoLengthFour());
        } catch (NullPointerException e) {
            // no length given: no video
        }
        sequence.quizVideoLastStart = time;
        sequence.quizVideoLastUrl = videoLastTime > 0 ? videoLastUrl : null;
        time += videoLastTime;
        sequence.quizVideoLastEnd = time;

        sequence.quizOutroStart = time;
        time += TIMER.OUTRO.timer;
        sequence.quizOutroEnd = time;
        return sequence;
    }

    /**
     * The playing time of a video in milliseconds: its length in seconds (e.g. "45" or "12.5")
     * when it has an address, else 0. A length that is no number counts as 0.
     */
    private static long getVideoTime(String videoUrl, String videoLength) {
        if (videoUrl == null || videoUrl.trim().length() == 0 || videoLength == null) {
            return 0;
        }
        try {
            double seconds = Double.parseDouble(videoLength.trim());
            if (seconds > 0 && !Double.isInfinite(seconds)) {
                return Math.round(seconds * 1000);
            }
        } catch (NumberFormatException e) {
            // not a number of seconds
        }
        return 0;
    }
}
