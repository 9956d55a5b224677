// Stand-in for the analytics SDK's event logger (Facebook app events). Nothing is sent anywhere:
// each event is kept in memory (name, parameters, user id) and written to Logcat.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class p {
    public static final List<Object[]> sent = new ArrayList<>();

    /** Tasks queue on the main looper. */
    public static Executor a() {
        return new Handler(Looper.getMainLooper())::post;
    }

    public static p j(Context context) {
        return new p();
    }

    public void g(String name, Bundle params) {
        sent.add(new Object[]{name, params, d_2.userId});
        Log.i("AppEvents", name + " " + params + " user " + d_2.userId);
    }
}
