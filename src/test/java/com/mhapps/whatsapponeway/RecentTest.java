/*
 * Tests the recent list. Rows are written straight into the recent table, and the list is opened
 * through MainActivity's Recent menu item. Each test then taps rows and picks items from the
 * six-item action dialog: WhatsApp, SMS, edit name, group, save to contacts and delete. It checks
 * both the table and the redrawn rows. The tall screen gives the list room to lay out every row
 * the tests use, so a view holder exists for each position asked for.
 */
package com.mhapps.whatsapponeway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.MessageDatabase;
import app.support.MessagePrefs;

import com.google.android.material.textfield.TextInputLayout;
import com.mhapps.fastmessage.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Config(qualifiers = "h2000dp")
public class RecentTest extends AppTestBase {

  private static final String NUMBER = "+447911123456";
  private MainActivity main;
  private RecyclerView list;

  /** Stores a row as ComposeFragment and the row actions do. */
  private static void store(String phone, String message, String name, String group, long date) {
    ContentValues values = new ContentValues();
    values.put("phone_number", phone);
    values.put("message", message);
    values.put("name", name);
    values.put("date", date);
    values.put("contact_group", group);
    // Goes through the app's own database helper, so the rows land in the table the screen reads.
    MessageDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("recent", null, values);
  }

  private void openRecent() {
    main = startMain();
    shadowOf(main).clickMenuItem(R.id.recent);
    // Idling runs the pending fragment transaction before the list is looked up.
    idle();
    list = main.findViewById(R.id.recycler_view);
  }

  /** The text of a row's line, or null where the line is hidden. */
  private String line(int row, int id) {
    // Idles first, so rows redrawn by an earlier action are bound again before they are read.
    idle();
    TextView view = list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    // A hidden line counts as null even if it still holds text, so tests see only what is shown.
    return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
  }

  /** Taps a row, picks an item of its action dialog, and returns the dialog shown last. */
  private AlertDialog act(int row, int item) {
    idle();
    list.findViewHolderForAdapterPosition(row).itemView.performClick();
    // Whatever the chosen item opens becomes the latest dialog; if it opens none, the action
    // dialog itself is returned.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    idle();
  }

  private static void type(AlertDialog dialog, String text, int button) {
    ((TextView) dialog.findViewById(R.id.edittext)).setText(text);
    press(dialog, button);
  }

  /**
   * Reads the newest row only.
   */
  private static String column(String name) {
    Cursor row = recentRows();
    row.moveToFirst();
    return row.getString(row.getColumnIndex(name));
  }

  @Test
  public void listsRowsNewestFirstWithTheirLines() {
    long now = System.currentTimeMillis();
    // Groups 0 to 3 are stored indexes of the built-in groups, Gym is a custom name, and null
    // means no group. Dates are a minute apart, so index i is also list position i; for example, i
    // = 1 gives +447911123410, dated one minute back.
    String[] groups = {"0", "1", "2", "3", "Gym", null};
    for (int i = 0; i < groups.length; i++) {
      store("+4479111234" + i + "0", i == 5 ? "" : "Hi " + i, i == 1 ? "Ann" : null, groups[i], now - i * 60000L);
    }
    openRecent();
    assertEquals(6, list.getAdapter().getItemCount());
    // Built-in indexes show as their names in parentheses, a custom name shows as itself, and no
    // group hides the line.
    String[] shown = {"(Family)", "(Friends)", "(Work)", "(Spam)", "(Gym)", null};
    for (int i = 0; i < groups.length; i++) {
      assertEquals(shown[i], line(i, R.id.group));
    }
    // Without a name, the number fills the name line and the phone line is hidden; with a name, as
    // in row 1, both lines show.
    assertEquals("+447911123400", line(0, R.id.name));
    assertNull(line(0, R.id.phone));
    assertEquals("Hi 0", line(0, R.id.message));
    assertEquals("Ann", line(1, R.id.name));
    assertEquals("+447911123410", line(1, R.id.phone));
    // An empty message hides the message line.
    assertNull(line(5, R.id.message));
    // Row 1 was stored one minute before now, formatted with this pattern.
    assertEquals(new SimpleDateFormat("MMM dd, yyyy hh:mm a").format(new Date(now - 60000L)), line(1, R.id.date));
  }

  @Test
  public void listClosesTheCursorItReads() {
    List<SQLiteCursor> cursors = new ArrayList<>();
    // Installed before anything opens the database, so every read goes through a cursor factory
    // that records each cursor it makes.
    MessageDatabase.instance = new MessageDatabase(RuntimeEnvironment.getApplication()) {
      @Override
      public SQLiteDatabase getReadableDatabase() {
        return SQLiteDatabase.openDatabase(super.getReadableDatabase().getPath(), (db, driver, table, query) -> {
          SQLiteCursor cursor = new SQLiteCursor(driver, table, query);
          cursors.add(cursor);
          return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);
      }
    };
    store(NUMBER, "Hi", null, null, 1L);
    openRecent();
    assertEquals(1, list.getAdapter().getItemCount());
    // Every recorded cursor must already be closed once the list shows; the extra connections
    // opened for the factory are closed here.
    for (SQLiteCursor cursor : cursors) {
      assertTrue(cursor.isClosed());
      cursor.getDatabase().close();
    }
  }

  @Test
  public void rowResendsByWhatsAppAndSmsWithoutText() {
    store(NUMBER, "Hi", null, null, 1L);
    openRecent();
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
    // The action dialog is titled with the row's number.
    assertEquals(NUMBER, shadowOf(actions).getTitle().toString());
    assertEquals(6, actions.getListView().getAdapter().getCount());
    act(0, 0);
    // The stored message is not passed on: there is no text parameter here and no sms_body below.
    assertEquals("https://api.whatsapp.com/send?phone=447911123456", shadowOf(main).getNextStartedActivity().getDataString());
    act(0, 1);
    Intent sms = shadowOf(main).getNextStartedActivity();
    assertEquals("smsto:" + NUMBER, sms.getDataString());
    assertFalse(sms.hasExtra("sms_body"));
  }

  @Test
  public void editNameSavesOnOkOnly() {
    store(NUMBER, "Hi", null, null, 1L);
    store(NUMBER, "Hello", null, null, 2L);
    openRecent();
    AlertDialog dialog = act(0, 2);
    assertEquals(main.getString(R.string.contact_name), ((TextInputLayout) dialog.findViewById(R.id.text_input_layout)).getHint().toString());
    // Text typed and then cancelled leaves the name null.
    type(dialog, "Eve", DialogInterface.BUTTON_NEGATIVE);
    assertNull(column("name"));
    // Two rows share the number, and after OK both carry Bob, so naming applies to every row of
    // that number, not only the tapped one.
    type(act(0, 2), "Bob", DialogInterface.BUTTON_POSITIVE);
    Cursor rows = recentRows();
    while (rows.moveToNext()) {
      assertEquals("Bob", rows.getString(rows.getColumnIndex("name")));
    }
    assertEquals("Bob", line(0, R.id.name));
    // With a name set, the number moves to the phone line.
    assertEquals(NUMBER, line(0, R.id.phone));
  }

  @Test
  public void selectGroupStoresBuiltInIndexCustomNameAndNewGroup() {
    // Custom groups are stored as one list-form string. With two custom groups, the group dialog
    // lists six entries: the four built-in ones, then Gym and Club.
    MessagePrefs.getInstance(RuntimeEnvironment.getApplication()).editor.putString("PREF_CONTACT_GROUPS", "[Gym, Club]").commit();
    store(NUMBER, "Hi", null, null, 1L);
    openRecent();
    ListView groups = act(0, 3).findViewById(R.id.listview);
    assertEquals(6, groups.getAdapter().getCount());
    shadowOf(groups).performItemClick(1);
    // Built-in position 1 is stored as the text "1" and shown as (Friends).
    assertEquals("1", column("contact_group"));
    assertEquals("(Friends)", line(0, R.id.group));
    groups = act(0, 3).findViewById(R.id.listview);
    assertEquals("Club", groups.getAdapter().getItem(5));
    // A custom entry is stored by its name, not its position, so position 5 stores Club.
    shadowOf(groups).performItemClick(5);
    assertEquals("(Club)", line(0, R.id.group));
    // Adding a group both appends it to the stored list and assigns it to the row.
    act(0, 3).findViewById(R.id.add_group).performClick();
    type(ShadowAlertDialog.getLatestAlertDialog(), "Team", DialogInterface.BUTTON_POSITIVE);
    assertEquals("[Gym, Club, Team]", MessagePrefs.instance.prefs.getString("PREF_CONTACT_GROUPS", null));
    assertEquals("Team", column("contact_group"));
    assertEquals("(Team)", line(0, R.id.group));
  }

  @Test
  public void saveToContactsOpensTheInsertScreen() {
    store(NUMBER, "Hi", "Ann", null, 1L);
    openRecent();
    act(0, 4);
    Intent insert = shadowOf(main).getNextStartedActivity();
    // The insert screen receives the row's name and number as extras.
    assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
    assertEquals(ContactsContract.Contacts.CONTENT_TYPE, insert.getType());
    assertEquals("Ann", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
    assertEquals(NUMBER, insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
  }

  @Test
  public void deleteAsksThenRemovesTheNumbersRows() {
    store(NUMBER, "Hi", null, null, 1L);
    store("+447911123999", "Hi", null, null, 2L);
    store(NUMBER, "Hello", null, null, 3L);
    openRecent();
    // Delete asks first; the negative button keeps all three rows.
    AlertDialog confirm = act(0, 5);
    assertEquals(main.getString(R.string.are_you_sure_delete), shadowOf(confirm).getTitle().toString());
    press(confirm, DialogInterface.BUTTON_NEGATIVE);
    assertEquals(3, recentRows().getCount());
    press(act(0, 5), DialogInterface.BUTTON_POSITIVE);
    // OK removes both rows of the tapped number, which was newest at date 3. The other number's
    // row remains and moves to position 0.
    assertEquals(1, recentRows().getCount());
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("+447911123999", line(0, R.id.name));
  }
}
