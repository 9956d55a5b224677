/*
 * Drives the compose screen end to end under Robolectric. Each test sets the network country that
 * TelephonyManager reports, starts MainActivity, fills the phone and message fields, and clicks a
 * send button. It then checks the started intent, the toast, the crash log and the recent table.
 * The country picker follows the network country, so with gb the local number 7911123456 becomes
 * +447911123456.
 */
package com.mhapps.whatsapponeway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.support.FontCache;

import com.hbb20.CountryCodePicker;
import com.mhapps.fastmessage.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ComposeTest extends AppTestBase {

  private static MainActivity open(String networkIso) {
    Context app = RuntimeEnvironment.getApplication();
    // Must be set before the activity starts, because the picker is expected to match it as soon
    // as the screen is up.
    shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso(networkIso);
    return startMain();
  }

  private static MainActivity send(String networkIso, String phone, String message, int button) {
    MainActivity main = open(networkIso);
    ((EditText) main.findViewById(R.id.phone_number)).setText(phone);
    ((EditText) main.findViewById(R.id.message)).setText(message);
    main.findViewById(button).performClick();
    return main;
  }

  /**
   * Expects exactly one row, with the full international number, no name and no group, and a date
   * between before and now, so the send itself must have stored it.
   */
  private static void assertOneRow(String phone, String message, long before) {
    Cursor row = recentRows();
    assertEquals(1, row.getCount());
    row.moveToFirst();
    assertEquals(phone, row.getString(row.getColumnIndex("phone_number")));
    assertEquals(message, row.getString(row.getColumnIndex("message")));
    assertTrue(row.isNull(row.getColumnIndex("name")));
    assertTrue(row.isNull(row.getColumnIndex("contact_group")));
    long date = row.getLong(row.getColumnIndex("date"));
    assertTrue(date >= before && date <= System.currentTimeMillis());
  }

  @Test
  public void sendsByWhatsAppAndStoresTheSend() {
    long before = System.currentTimeMillis();
    MainActivity main = send("gb", "7911123456", "Hi there & bye", R.id.send_whatsapp_button);
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // The URL carries digits only, so the plus is dropped. The text is percent-encoded: spaces
    // become %20, and & becomes %26 so it cannot start a new query parameter.
    assertEquals("https://api.whatsapp.com/send?phone=447911123456&text=Hi%20there%20%26%20bye",
        intent.getDataString());
    assertOneRow("+447911123456", "Hi there & bye", before);
  }

  @Test
  public void sendsBySmsAndStoresTheSend() {
    long before = System.currentTimeMillis();
    MainActivity main = send("gb", "7911123456", "Hello", R.id.send_message_button);
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, intent.getAction());
    // The SMS URI keeps the plus, and the message goes in the sms_body extra, not in the URI.
    assertEquals("smsto:+447911123456", intent.getDataString());
    assertEquals("Hello", intent.getStringExtra("sms_body"));
    assertOneRow("+447911123456", "Hello", before);
  }

  @Test
  public void refusesTooShortOrEmptyNumbers() {
    for (String phone : new String[]{"79", ""}) {
      // The empty number is tried on the SMS button and the short one on WhatsApp, so the check is
      // seen on both buttons.
      MainActivity main = send("gb", phone, "Hi", phone.isEmpty() ? R.id.send_message_button : R.id.send_whatsapp_button);
      assertEquals(main.getString(R.string.phone_is_not_valid), ShadowToast.getTextOfLatestToast());
      assertNull(shadowOf(main).getNextStartedActivity());
      // The logged number keeps the +44 prefix even when nothing was typed, giving "+44" for the
      // empty case.
      assertTrue(crashLog().get(crashLog().size() - 1).endsWith("Wrong phone number: +44" + phone));
    }
    // Neither refused send leaves a row.
    assertEquals(0, recentRows().getCount());
  }

  @Test
  public void refusesANumberOfAnotherCountry() {
    // A number that works with gb is refused when the picker follows us: no intent starts and no
    // row is stored.
    MainActivity main = send("us", "7911123456", "Hi", R.id.send_whatsapp_button);
    assertNull(shadowOf(main).getNextStartedActivity());
    assertEquals(0, recentRows().getCount());
  }

  @Test
  public void pickerFollowsTheNetworkWithTheAppsFontsAndColour() {
    Activity main = open("fr");
    CountryCodePicker picker = main.findViewById(R.id.country_code_picker);
    assertEquals("FR", picker.getSelectedCountryNameCode());
    TextView selected = picker.getTextView_selectedCountry();
    assertEquals(ContextCompat.getColor(main, R.color.selected_country_color), selected.getCurrentTextColor());
    FontCache fonts = FontCache.getInstance(main);
    assertEquals(fonts.semiBoldTypeface, selected.getTypeface());
    assertEquals(fonts.semiBoldTypeface, ((TextView) main.findViewById(R.id.phone_number)).getTypeface());
    assertEquals(fonts.boldTypeface, ((TextView) main.findViewById(R.id.sms_text)).getTypeface());
    // Without this, the two checks above could pass with a single font applied everywhere.
    assertFalse(fonts.boldTypeface.equals(fonts.semiBoldTypeface));
  }
}
