/*
 * Extends c_2 to move on from SplashActivity. x and s both start MainActivity and finish the
 * splash, and x then also calls e on the activity's interstitialAd. A, g and m only log, and w
 * does nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import c.d.b.b.a.c_2;
import c.d.b.b.a.m;

import com.mhapps.whatsapponeway.MainActivity;
import com.mhapps.whatsapponeway.SplashActivity;

import app.support.AppLog;

public class InterstitialAdListener extends c_2 {

  public final SplashActivity activity;

  @Override
  public void x() {
    AppLog.debug("Interstitial(admob) ad Loaded.");
    Activity splashActivity = this.activity;
    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
    splashActivity.finish();
    // Runs after finish, so the splash is already closing when e is called on interstitialAd.
    activity.interstitialAd.e();
  }

  @Override
  public void s(m loadAdError) {
    // Logs the error's b field, then leaves the splash the same way as x, without calling e.
    AppLog.debug("Interstitial(admob) ad failed to load: " + loadAdError.b);
    Activity splashActivity = this.activity;
    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
    splashActivity.finish();
  }

  @Override
  public void A() {
    AppLog.debug("Interstitial(admob) ad opened");
  }

  @Override
  public void g() {
    AppLog.debug("Interstitial(admob) ad clicked");
  }

  @Override
  public void m() {
    AppLog.debug("Interstitial(admob) ad closed");
  }

  public InterstitialAdListener(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }

  @Override
  public void w() {
  }
}
