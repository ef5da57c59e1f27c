/*
 * Compares the device clock with a time fetched from the server and keeps a millisecond offset in
 * app preferences under "timeOfServer". On a successful reply, a gap over two minutes either way
 * only triggers showPopUp; a smaller gap is rounded to zero when under five seconds and then
 * saved. The first offset is stored as is; later ones replace it, and fire isTimeChanged, only
 * when they differ from the saved value by more than five seconds.
 */
package com.belmevik.library.timecheck;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import retrofit2.Response;

public class TimeCheck {
    private String TAG = "TimeCheck";
    /**
     * Null when the no-argument constructor is used; every notification is then skipped and only
     * the stored offset changes.
     */
    onTimeChange onTimeChange;

    public TimeCheck(){

    }

    public TimeCheck(onTimeChange onTimeChange) {
        this.onTimeChange = onTimeChange;
    }

    public interface onTimeChange {
        void isTimeChanged();
        void showPopUp();
    }

    public void checkTimeFromServer() {
        getTimeFromServer();
    }

    private void getTimeFromServer() {

        // Captured before the request is queued, so timeShift also contains the round-trip delay;
        // its sign is server minus device, the opposite of the offset computed later.
        final long systemTime = System.currentTimeMillis();
        ApiClient.get(Belmevik.getInstance().ENCRYPTION_URL, 3L).create(QuizApiService.class).getCurrentTimeFromServer().enqueue(new Callback<Long>() {
            @Override
            public void success(Response<Long> response) {

                // Example: a server 150000 ms ahead gives 150000, above 120000, so the popup is
                // requested and nothing is saved; a 30000 ms gap falls through to the last branch.
                long timeShift = response.body() - systemTime;
                if (timeShift > 120000) {
                    Logger.e(TAG, "Time difference is big ");
                    // Time shift > 120 seconds
                    if (onTimeChange != null) {
                        onTimeChange.showPopUp();
                    }
                } else if (timeShift < -120000) {
                    Logger.e(TAG, "Time difference is small ");
                    if (onTimeChange != null) {
                        onTimeChange.showPopUp();
                    }
                } else {
                    long differenceTime = serverClientTimeDifference(response.body());
                    saveTimeDifferenceInAppPreference(differenceTime);
                }
            }

            // Server errors and network failures leave the saved offset untouched and notify
            // nobody.
            @Override
            public void failure(String errorStr, int responseCode) {

            }

            @Override
            public void onNetworkFail(String msg) {
            }
        });
    }

    /**
     * Returns device time minus server time, read after the response arrives; magnitudes under
     * 5000 ms collapse to 0. Example: a device 8000 ms ahead returns 8000, one 3000 ms behind
     * returns 0.
     */
    private long serverClientTimeDifference(long timeFromServer) {

        long timeDifference = System.currentTimeMillis() - timeFromServer;
        if (timeDifference > 0) {
            // Device time is running ahead of the server
            if (timeDifference < 5000) {
                return 0;
            } else {
                return timeDifference;
            }
        } else if (timeDifference < 0) {
            // Device time is running behind the server
            if (timeDifference > -5000) {
                return 0;
            } else {
                return timeDifference;
            }
        }
        return 0;
    }

    private void saveTimeDifferenceInAppPreference(long differenceTime) {
        // Long.MIN_VALUE means "never saved", so a stored 0 is compared like any other offset.
        if (AppPreferenceManager.getManager().getLong("timeOfServer", Long.MIN_VALUE) == Long.MIN_VALUE) {
            // No difference saved yet, store this one
            AppPreferenceManager.getManager().putLong("timeOfServer", differenceTime);
        } else if (differenceTime == 0) {
            // Time is equal: addDelay sets PrevSaved differenceTime to 0 and notifies
            addDelay(differenceTime);
        } else if (differenceTime < 0) {
            // Server is ahead of device time

            addDelay(differenceTime);
        } else {
            // Server is behind device time

            addDelay(differenceTime);
        }
    }

    /**
     * Stores differenceTime and notifies only when it moves more than 5000 ms from the saved
     * value. Example: saved 8000 and new 14000 differ by 6000 and are stored; new 12000 differs by
     * 4000 and is ignored; new 2000 differs by -6000 and is stored.
     */
    private void addDelay(long differenceTime) {
        long prevSaved = AppPreferenceManager.getManager().getLong("timeOfServer", 0);
        if (differenceTime > prevSaved) {
            if (differenceTime - prevSaved > 5000) {
                AppPreferenceManager.getManager().putLong("timeOfServer", differenceTime);
                if(onTimeChange != null) {
                    onTimeChange.isTimeChanged();
                }
            }
        }
        else if(differenceTime - prevSaved < -5000){
            AppPreferenceManager.getManager().putLong("timeOfServer", differenceTime);
            if(onTimeChange != null)
                onTimeChange.isTimeChanged();
        }
    }

    /**
     * Same rule as the first branch of addDelay, written as saved minus new: saved 1000 and new
     * 7000 give -6000, which updates and notifies.
     */
    private void timeISPositive(long differenceTime) {
        long prevSaved = AppPreferenceManager.getManager().getLong("timeOfServer", 0);

        long diffMillis = prevSaved - differenceTime;

        if (diffMillis < -5000) { // new difference exceeds the saved one by more than 5 seconds
            AppPreferenceManager.getManager().putLong("timeOfServer", differenceTime);
            if (onTimeChange != null) {
                onTimeChange.isTimeChanged();
            }
        }
    }

    /**
     * Mirror of timeISPositive for a falling offset: saved -2000 and new -9000 give 7000, which
     * updates and notifies.
     */
    private void timeISNegative(long differenceTime) {
        long prevSaved = AppPreferenceManager.getManager().getLong("timeOfServer", 0);

        long diffMillis = prevSaved - differenceTime;
        Logger.e(TAG, "Seconds 10" + 5000);
        if (diffMillis > 5000) { // saved difference exceeds the new one by more than 5 seconds
            AppPreferenceManager.getManager().putLong("timeOfServer", differenceTime);
            if (onTimeChange != null) {
                onTimeChange.isTimeChanged();
            }
        }
    }
}
