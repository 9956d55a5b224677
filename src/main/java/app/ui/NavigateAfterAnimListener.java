/*
 * When the animation it listens to ends, it posts SplashActivity's openMainRunnable to the
 * activity's handler. The runnable runs 1000 ms later, so the last frame stays on screen for one
 * second before the next screen opens.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mhapps.whatsapponeway.SplashActivity;

public class NavigateAfterAnimListener extends AnimatorListenerAdapter {

  public final SplashActivity activity;

  @Override
  public void onAnimationEnd(Animator animation) {
    activity.handler.postDelayed(activity.openMainRunnable, 1000L);
  }

  public NavigateAfterAnimListener(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }
}
