// Stand-in for the ad SDK's interstitial (AdMob). There is no ad network: a load answers through
// the main looper that it failed, unless a test's own call to giveAd() has given it an ad.
package c.d.b.b.a;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static boolean adGiven;
    private c_2 listener;

    public static void giveAd() {
        adGiven = true;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean loaded = adGiven;
        adGiven = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loaded) {
                listener.x();
            } else {
                listener.s(new m("No ad is available: there is no ad network"));
            }
        });
    }

    /** Shows the ad. */
    public void e() {
        listener.A();
    }
}
