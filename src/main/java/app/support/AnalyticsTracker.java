/*
 * Builds and sends one analytics event when the tracker is constructed. It first registers the
 * device's Android ID as the user id. It then posts a bundle with the whole days since the first
 * recorded visit and the app version name, under event name k.c_4. Last, it keeps the result of
 * p.j(context) as logger. Construction reads preferences and the package manager, so it needs a
 * live context.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;

import c.b.k;

import com.facebook.appevents.o;
import com.facebook.appevents.p;

public class AnalyticsTracker {

    public static AnalyticsTracker instance;
    public final p logger;

    public AnalyticsTracker(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Register the device id as the analytics user id
        if (!com.facebook.appevents.d_2.d) {
            Log.w(com.facebook.appevents.d_2.a, "initStore should have been called before calling setUserID");
            com.facebook.appevents.d_2.a();
        }
        p.a().execute(new com.facebook.appevents.c_2(android_id));

        Bundle params = new Bundle();

        MessagePrefs prefs = MessagePrefs.getInstance(context);

        long time = System.currentTimeMillis();

        // A missing preference defaults to now, so a first run gives day_visit 0. A first visit
        // 3.5 days ago gives 3, because integer division drops the fraction.
        long firstDay = prefs.prefs.getLong("PREF_VISIT_FIRST_DAY", time);
        // Whole days since the first visit
        long day_visit = (System.currentTimeMillis() - firstDay) / DateUtils.DAY_IN_MILLIS;

        params.putLong("day_visit", day_visit);

        String versionName;

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is reported as an exception, and the event is still sent with
            // version unknown_version.
            Throwable t = AppLog.logException("Exception", e.getMessage(), e, 1);
            c.d.d.k.d_2.a().b(t);

            versionName = "unknown_version";
        }

        params.putString("app_version", versionName);

        com.facebook.internal.v.d();

        final String eventName = k.c_4;
        p.a().execute(new o(params, eventName, null));

        logger = p.j(context);
    }
}
