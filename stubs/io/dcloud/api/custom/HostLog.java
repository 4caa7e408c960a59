// Stand-in for the ad host framework's API: the one place where the host hears the plug-in's
// callbacks, one log line each under one tag.
package io.dcloud.api.custom;

import android.util.Log;

import java.util.Arrays;

public final class HostLog {

    public static final String TAG = "UniAdHost";

    private HostLog() {
    }

    public static void report(Object source, String callback, Object... args) {
        String list = Arrays.toString(args);
        Log.i(TAG, source.getClass().getSimpleName() + " " + callback
                + "(" + list.substring(1, list.length() - 1) + ")");
    }
}
