package com.mhapps.whatsapponeway;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import app.support.AnalyticsTracker;
import app.support.FontCache;
import app.support.MessageDatabase;
import app.support.MessagePrefs;

import com.facebook.appevents.d_2;
import com.facebook.appevents.p;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Robolectric keeps static fields from one test to the next and starts App before each test's
 * setup, so the app's singletons and the stand-ins' memory are reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

  @After
  public void resetSingletons() {
    if (MessageDatabase.instance != null) {
      MessageDatabase.instance.close();
    }
    MessageDatabase.instance = null;
    MessagePrefs.instance = null;
    FontCache.instance = null;
    AnalyticsTracker.instance = null;
    SplashActivity.splashCount = 0;
    c.d.d.k.d_2.a().recorded.clear();
    crashLog().clear();
    p.sent.clear();
    d_2.d = false;
    d_2.userId = null;
  }

  static List<String> crashLog() {
    return c.d.d.k.d_2.a().a.g.log;
  }

  static MainActivity startMain() {
    return Robolectric.setupActivity(MainActivity.class);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The recent table, newest first. */
  static Cursor recentRows() {
    return MessageDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
        .query("recent", null, null, null, null, null, "date DESC");
  }
}
