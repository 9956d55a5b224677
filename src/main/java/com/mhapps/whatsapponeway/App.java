/*
 * Records the first-visit time once, starts the analytics settings with the application context,
 * initialises ads with an AdsInitializer, and installs the AnalyticsTracker singleton last.
 */
package com.mhapps.whatsapponeway;

import android.app.Application;

import app.support.AnalyticsTracker;
import app.support.MessagePrefs;
import app.ui.AdsInitializer;

import c.b.k;
import c.d.b.b.a.MobileAds;

public class App extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    // The first visit day is written once; AnalyticsTracker counts day_visit from it.
    MessagePrefs prefs = MessagePrefs.getInstance(this);
    if (!prefs.prefs.contains("PREF_VISIT_FIRST_DAY")) {
      // commit() writes at once rather than in the background.
      prefs.editor.putLong("PREF_VISIT_FIRST_DAY", System.currentTimeMillis()).commit();
    }
    k.start(getApplicationContext());
    MobileAds.initialize(this, new AdsInitializer(this));
    // Created after the first day is stored, so the tracker has a value to count from even on the
    // very first start.
    AnalyticsTracker.instance = new AnalyticsTracker(this);
  }
}
