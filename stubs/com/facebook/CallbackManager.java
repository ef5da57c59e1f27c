// Stand-in: replaces com.facebook.CallbackManager from the Facebook login SDK (its Graph server
// can't be had here; see login/LoginManager). Only the members this project calls.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Hands the activity results of Facebook's screens to the callbacks registered for them. */
public interface CallbackManager {

    /** Whether the result was one of Facebook's, and handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** The handler of one request code. */
    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    class Factory {
        public static CallbackManager create() {
            return new Registry();
        }
    }

    /** The callback manager: one handler per request code. */
    class Registry implements CallbackManager {
        private final Map<Integer, ResultHandler> handlers = new HashMap<>();

        public void register(int requestCode, ResultHandler handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = handlers.get(requestCode);
            if (handler == null) {
                return false;
            }
            handler.onActivityResult(resultCode, data);
            return true;
        }
    }
}
