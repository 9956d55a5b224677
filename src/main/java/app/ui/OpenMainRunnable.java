/*
 * Runnable that leaves the splash. It starts MainActivity from the held SplashActivity and then
 * finishes that activity, so back navigation does not return to the splash.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.mhapps.whatsapponeway.MainActivity;
import com.mhapps.whatsapponeway.SplashActivity;

public final class OpenMainRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        Activity splashActivity = this.activity;
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }

    public OpenMainRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
