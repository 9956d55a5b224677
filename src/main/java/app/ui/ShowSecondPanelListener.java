/*
 * Makes SplashActivity's secondPanel visible at the start of its animation, so that panel is on
 * screen while the animation runs.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.mhapps.whatsapponeway.SplashActivity;

public class ShowSecondPanelListener extends AnimatorListenerAdapter {

  public final SplashActivity activity;

  @Override
  public void onAnimationStart(Animator animation) {
    activity.secondPanel.setVisibility(View.VISIBLE);
  }

  public ShowSecondPanelListener(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }
}
