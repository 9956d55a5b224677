/*
 * Makes SplashActivity's firstPanel visible as soon as its animation starts, so the panel is on
 * screen while the animation runs.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.mhapps.whatsapponeway.SplashActivity;

public class ShowFirstPanelListener extends AnimatorListenerAdapter {

  public final SplashActivity activity;

  @Override
  public void onAnimationStart(Animator animation) {
    activity.firstPanel.setVisibility(View.VISIBLE);
  }

  public ShowFirstPanelListener(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }
}
