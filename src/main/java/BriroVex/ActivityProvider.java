package BriroVex;

import android.app.Activity;

/** Gives the SDK the activity in front (callers read it as getCurrentActivity() and as currentActivity). */
public interface ActivityProvider {
    Activity getCurrentActivity();
}
