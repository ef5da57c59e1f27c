package com.belmevik.library.activity.quizRoom.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the quiz room's screens (pre-intro, question count, question, correct answer, result,
 * life, elimination and no-video screens). The room shows one of them at a time in its container,
 * between its videos; the screens reach the room's sounds through QuizRoomActivity.playFile.
 */
public abstract class MediaSupportFragment extends Fragment {
}
