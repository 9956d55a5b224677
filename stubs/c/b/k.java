// Stand-in for the analytics SDK's settings (Facebook app events), which cannot start without an
// app id and a client token: the event name and the application context.
package c.b;

import android.content.Context;

public class k {
    /** The name of the event that AnalyticsTracker sends. */
    public static final String c_4 = "app_visit";
    public static Context i;

    public static void start(Context context) {
        i = context;
    }
}
