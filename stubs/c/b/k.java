// Stand-in for the analytics SDK's settings (Facebook app events), which cannot start without an
// app id and a client token: the logging behaviours, the event name, and the application context.
package c.b;

import android.content.Context;

import java.util.HashSet;

public class k {
    public static final HashSet<v> a = new HashSet<>();
    /** The name of the event that AnalyticsTracker sends. */
    public static final String c_4 = "app_visit";
    public static Context i;

    public static void start(Context context) {
        i = context;
    }
}
