// Stand-in for the crash reporter (Firebase Crashlytics), which no registry serves: its entry point.
// Nothing is sent anywhere; recorded exceptions stay in memory and go to Logcat.
package c.d.d.k;

import android.util.Log;

import c.d.d.k.e.k.h0;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private static final d_2 instance = new d_2();

    public final h0 a = new h0();
    public final List<Throwable> recorded = new ArrayList<>();

    public static d_2 a() {
        return instance;
    }

    /** Records a non-fatal exception. */
    public void b(Throwable throwable) {
        recorded.add(throwable);
        Log.w("CrashReport", "non-fatal", throwable);
    }
}
