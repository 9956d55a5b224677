/*
 * Tests startup and shared helpers: the first-visit record and visit event sent on App start, both
 * splash paths, the switch between compose and recent, the AppLog helpers, and the analytics
 * tasks. Events land in p.sent as arrays of event name, parameter bundle and device id. Log lines
 * land in the crash reporter's log. The test base clears both after each test.
 */
package com.mhapps.whatsapponeway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.recent.RecentFragment;
import app.support.AppLog;
import app.support.MessagePrefs;
import app.ui.ComposeFragment;

import c.b.k;
import c.d.b.b.a.InterstitialAd;

import com.facebook.appevents.p;
import com.facebook.appevents.w.a_2;
import com.facebook.appevents.w.e_2;
import com.mhapps.fastmessage.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class StartupTest extends AppTestBase {

  /** Advances the clock in steps, so that paused frames keep their own times. */
  private static void idleFor(long millis) {
    // Steps of 50 ms, so 100 runs two steps, and a length that is not a multiple of 50 rounds up
    // by one step.
    for (long step = 0; step < millis; step += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  private static Object[] lastEvent() {
    // Idles first, so any event still queued on the main looper is sent before the last one is
    // read.
    idle();
    return p.sent.get(p.sent.size() - 1);
  }

  @Test
  public void appStartStoresFirstDayOnceAndSendsTheVisitEvent() {
    App app = (App) RuntimeEnvironment.getApplication();
    MessagePrefs prefs = MessagePrefs.getInstance(app);
    long firstDay = prefs.prefs.getLong("PREF_VISIT_FIRST_DAY", 0);
    // App already ran before the test, so the stored first day is close to now.
    assertTrue(System.currentTimeMillis() - firstDay < 60000L);
    Object[] event = lastEvent();
    assertEquals(1, p.sent.size());
    assertEquals(k.c_4, event[0]);
    // No whole day has passed since the first visit.
    assertEquals(0L, ((Bundle) event[1]).getLong("day_visit"));
    assertEquals("1.0", ((Bundle) event[1]).getString("app_version"));

    // Moving the first day back 36 hours must give day_visit 1, so whole days are counted: 1.5
    // days gives 1.
    firstDay -= 36 * 3600000L;
    prefs.editor.putLong("PREF_VISIT_FIRST_DAY", firstDay).commit();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    // Running onCreate again must leave the stored first day unchanged and send a new event that
    // carries the ANDROID_ID set above.
    app.onCreate();
    assertEquals(firstDay, prefs.prefs.getLong("PREF_VISIT_FIRST_DAY", 0));
    event = lastEvent();
    assertEquals(1L, ((Bundle) event[1]).getLong("day_visit"));
    assertEquals("device-1", event[2]);
  }

  @Test
  public void firstSplashShowsBothPanelsThenOpensMainOnce() {
    // With frames paused, animation time advances only as the idleFor steps move the clock.
    ShadowChoreographer.setPaused(true);
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    // At 100 ms the first fade has begun and its panel is visible, while the second panel still
    // waits.
    idleFor(100);
    assertEquals(View.VISIBLE, splash.firstPanel.getVisibility());
    assertEquals(View.INVISIBLE, splash.secondPanel.getVisibility());
    // By 700 ms the second fade has started.
    idleFor(600);
    assertEquals(View.VISIBLE, splash.secondPanel.getVisibility());
    // Nothing has started by 2000 ms; by 2300 ms the main screen has been started and the splash
    // is finishing.
    idleFor(1300);
    assertNull(shadowOf(splash).getNextStartedActivity());
    idleFor(300);
    assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
    // Five more seconds start nothing else, so main opens only once.
    idleFor(5000);
    assertNull(shadowOf(splash).getNextStartedActivity());
  }

  @Test
  public void laterSplashOpensMainWithOrWithoutAnAd() {
    // A count of 1 makes the next splash the second of the process, which takes the interstitial
    // path.
    SplashActivity.splashCount = 1;
    for (boolean withAd : new boolean[]{false, true}) {
      if (withAd) {
        // The ad is given only for the second pass; each load uses up what was given, so the first
        // pass sees a failed load.
        InterstitialAd.giveAd();
      }
      SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
      idle();
      Intent main = shadowOf(splash).getNextStartedActivity();
      assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
      assertNull(shadowOf(splash).getNextStartedActivity());
      assertTrue(splash.isFinishing());
      // The last log line reports an opened ad only when one was given; main opens either way.
      assertEquals(withAd, crashLog().get(crashLog().size() - 1).endsWith("Interstitial(admob) ad opened"));
    }
  }

  @Test
  public void mainScreenSwitchesToRecentAndBack() {
    MainActivity main = startMain();
    // The title follows the fragment in the container: the app name for compose, Recent for the
    // list.
    assertEquals(main.getString(R.string.app_name), main.getTitle());
    shadowOf(main).clickMenuItem(R.id.recent);
    idle();
    assertEquals(main.getString(R.string.recent), main.getTitle());
    assertTrue(shown(main) instanceof RecentFragment);
    // Back pops the transaction the menu item added.
    main.getOnBackPressedDispatcher().onBackPressed();
    idle();
    assertTrue(shown(main) instanceof ComposeFragment);
    assertEquals(main.getString(R.string.app_name), main.getTitle());
  }

  private static Fragment shown(MainActivity main) {
    return main.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void appLogWritesLinesAndHandsOnExceptions() {
    AppLog.debug("hello");
    // Expected line form: digits, then a bracketed number and the thread name, then the message.
    assertTrue(crashLog().get(crashLog().size() - 1).matches("\\d+ \\[\\d+: " + Thread.currentThread().getName() + "\\] hello"));
    AppLog.recordException("boom");
    Throwable recorded = c.d.d.k.d_2.a().recorded.get(0);
    assertEquals("boom", recorded.getMessage());
    // The recorded exception's top frame is the test method, the caller of recordException, not
    // AppLog itself.
    assertEquals("appLogWritesLinesAndHandsOnExceptions", recorded.getStackTrace()[0].getMethodName());
    Exception given = new Exception("given");
    // logException returns the very exception it was given.
    assertSame(given, AppLog.logException("tag", "given", given, 1));
    AppLog.log(Log.INFO, "shallow", 0);
    assertTrue(crashLog().get(crashLog().size() - 1).endsWith("] shallow"));
    // A message mentioning depthToSkip is expected under the tag L.
    assertTrue(ShadowLog.getLogsForTag("L").get(0).msg.contains("depthToSkip"));
  }

  @Test
  public void analyticsTasksLogTheirEvent() {
    idle();
    Bundle params = new Bundle();
    // Both task types log their event name with the given bundle, even with a null first argument.
    new a_2(null, "first", params).run();
    assertEquals("first", lastEvent()[0]);
    new e_2(null, "second", params).run();
    assertEquals("second", lastEvent()[0]);
    assertSame(params, lastEvent()[1]);
  }
}
