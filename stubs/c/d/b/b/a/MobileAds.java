// Stand-in for the ad SDK's initialiser (AdMob). There is no ad network: it hands the listener a
// status at once.
package c.d.b.b.a;

import android.content.Context;
import android.util.Log;

import c.d.b.b.a.x.b_2;
import c.d.b.b.a.x.c_2;

public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        Log.i("Ads", "initialised without an ad network");
        listener.a(new b_2());
    }
}
