/*
 * Follows the launcher path by hand. It starts the package's launch intent and lets the main
 * looper run for three seconds, so the first splash finishes and starts the next screen. It then
 * starts that intent and prints the screen's title, selected country, field hints and button
 * labels. Nothing is asserted; the output only shows what opens.
 */
package com.mhapps.whatsapponeway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mhapps.fastmessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as its launcher does and prints the screen it opens: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void launch() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // Three seconds covers the two 500 ms fades and the wait that follows them.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    Activity main = start(shadowOf(splash).getNextStartedActivity());
    System.out.println("Opened " + main.getClass().getSimpleName() + " titled \"" + main.getTitle() + "\"");
    System.out.println("Compose screen: country " + ((TextView) main.findViewById(R.id.country_code_picker)
        .findViewById(com.hbb20.R.id.textView_selectedCountry)).getText()
        + ", phone number field \"" + ((TextView) main.findViewById(R.id.phone_number)).getHint()
        + "\", message field \"" + ((TextView) main.findViewById(R.id.message)).getHint()
        + "\", buttons \"" + ((TextView) main.findViewById(R.id.whatsapp_text)).getText()
        + "\" and \"" + ((TextView) main.findViewById(R.id.sms_text)).getText() + "\"");
  }

  private static Activity start(Intent intent) throws ClassNotFoundException {
    // The class comes from the intent's component, so whatever screen the intent names is the one
    // started, not a fixed class.
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }
}
