/*
 * Chooses between two startup paths by the process-wide splashCount. The first splash fades in its
 * two panels one after the other, and its listeners handle panel visibility and the move to the
 * main screen. Any later splash loads an interstitial and leaves navigation to the ad listener.
 * handler and openMainRunnable are fields that the listener classes can reach through the
 * activity.
 */
package com.mhapps.whatsapponeway;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.InterstitialAdListener;
import app.ui.NavigateAfterAnimListener;
import app.ui.OpenMainRunnable;
import app.ui.ShowFirstPanelListener;
import app.ui.ShowSecondPanelListener;

import c.d.b.b.a.InterstitialAd;

import com.mhapps.fastmessage.R;

/**
 * The first splash of the process animates its two panels and opens the main screen a second
 * after; a later one opens it through the interstitial's callbacks.
 */
public class SplashActivity extends AppCompatActivity {

  /**
   * Static, so it counts splashes for the life of the process; the test base resets it to 0 after
   * each test.
   */
  public static int splashCount;

  public final Handler handler = new Handler(Looper.getMainLooper());
  public final OpenMainRunnable openMainRunnable = new OpenMainRunnable(this);
  public View firstPanel;
  public View secondPanel;
  public InterstitialAd interstitialAd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_activity);
    firstPanel = findViewById(R.id.first_panel);
    secondPanel = findViewById(R.id.second_panel);
    // Incremented before the check, so the first splash of the process sees 1.
    splashCount++;
    if (splashCount == 1) {
      ObjectAnimator first = ObjectAnimator.ofFloat(firstPanel, View.ALPHA, 0f, 1f).setDuration(500L);
      first.addListener(new ShowFirstPanelListener(this));
      ObjectAnimator second = ObjectAnimator.ofFloat(secondPanel, View.ALPHA, 0f, 1f).setDuration(500L);
      second.addListener(new ShowSecondPanelListener(this));
      AnimatorSet animation = new AnimatorSet();
      // The second fade starts only when the first ends, so both fades together take about 1000 ms
      // before NavigateAfterAnimListener runs.
      animation.playSequentially(first, second);
      animation.addListener(new NavigateAfterAnimListener(this));
      animation.start();
    } else {
      interstitialAd = new InterstitialAd();
      interstitialAd.setAdListener(new InterstitialAdListener(this));
      // onCreate starts no activity on this path; the listener acts once the load answers.
      interstitialAd.loadAd();
    }
  }
}
