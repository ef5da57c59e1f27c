/*
 * Dispatches lifecycle events to one BelmevikApplication receiver, calling its handler for ON_STOP
 * or ON_START and ignoring all other events.
 */
package com.alravo.quiz.trivia;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes process lifecycle events to BelmevikApplication: ON_STOP goes to onAppBackgrounded and
 * ON_START goes to onAppForegrounded.
 */
public class BelmevikApplication_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The receiver is fixed at construction and never replaced.
     */
    final BelmevikApplication mReceiver;

    BelmevikApplication_LifecycleAdapter(BelmevikApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no ON_ANY handlers, so calls made for any-event dispatch return at
        // once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // A non-null logger approves each method once per event, so onAppBackgrounded is not
            // called twice for one ON_STOP. With no logger the call is made directly.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                mReceiver.onAppForegrounded();
            }
            return;
        }
    }
}
