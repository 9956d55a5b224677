/*
 * Screen for sending one message to a typed phone number. setupViews sets fonts, presets the
 * country picker from the mobile network's country and wires two send buttons. Each button joins
 * the picker's plus-prefixed code with the typed digits and validates the result with
 * libphonenumber. A valid number is sent through MessageSender, sendWhatsApp or sendSms, and a row
 * is stored in the recent table. An invalid number is logged and shown as a toast, and nothing is
 * sent or stored.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.mhapps.fastmessage.R;

import app.messaging.MessageSender;
import app.support.AppLog;
import app.support.FontCache;
import app.support.MessageDatabase;

import androidx.core.content.ContextCompat;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class ComposeFragment extends BaseFragment {

  @Override
  public void setupViews(View rootView) {
    final EditText message = rootView.findViewById(R.id.message);
    message.setTypeface(FontCache.getInstance(requireContext()).semiBoldTypeface);

    EditText phone_number = rootView.findViewById(R.id.phone_number);
    phone_number.setTypeface(FontCache.getInstance(requireContext()).semiBoldTypeface);

    final CountryCodePicker country_code_picker = rootView.findViewById(R.id.country_code_picker);
    // The ISO code comes from the registered mobile network, not the SIM, so it follows where the
    // phone is currently connected.
    country_code_picker.setDefaultCountryUsingNameCode(((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso());
    // Makes the current selection match the default that was just set.
    country_code_picker.resetToDefaultCountry();

    int color = ContextCompat.getColor(requireContext(), R.color.selected_country_color);
    country_code_picker.setContentColor(color);

    final TextView textView = country_code_picker.getTextView_selectedCountry();
    textView.setTypeface(FontCache.getInstance(requireContext()).semiBoldTypeface);

    TextView whatsapp_text = rootView.findViewById(R.id.whatsapp_text);
    whatsapp_text.setTypeface(FontCache.getInstance(requireContext()).boldTypeface);
    TextView sms_text = rootView.findViewById(R.id.sms_text);
    sms_text.setTypeface(FontCache.getInstance(requireContext()).boldTypeface);
    rootView.findViewById(R.id.send_whatsapp_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String messageText = message.getText().toString();
        // Example: picker code +44 and typed 7911123456 give "+447911123456"; whatever the user
        // typed, including a leading zero, is appended unchanged.
        String full_phone_number = country_code_picker.getSelectedCountryCodeWithPlus() + phone_number.getText().toString();
        // Because the joined number begins with '+', the parser reads the country calling code
        // from the number itself.
        if (isValidPhoneNumber(full_phone_number, country_code_picker.getSelectedCountryCode())) {
          MessageSender.sendWhatsApp(getActivity(), full_phone_number, messageText);

          // store the sent message in the recent list
          SQLiteOpenHelper helper = MessageDatabase.getInstance(requireContext());
          // Taken right after MessageSender returns and stored as the row's date in milliseconds
          // since the epoch.
          long currentTimeMillis = System.currentTimeMillis();
          SQLiteDatabase writableDatabase = helper.getWritableDatabase();
          ContentValues values = new ContentValues();
          values.put("phone_number", full_phone_number);
          values.put("message", messageText);
          // name and contact_group start as null; the rename and group dialogs of the recent list
          // fill them in later.
          values.put("name", (String) null);
          values.put("date", currentTimeMillis);
          values.put("contact_group", (String) null);
          // Each send adds a new row, so repeated sends to one number produce several rows.
          writableDatabase.insert("recent", null, values);
          writableDatabase.close();
        } else {
          // The log entry carries the full joined number; the short toast is all the user sees,
          // and neither the send nor the insert runs.
          AppLog.recordException("Wrong phone number: " + full_phone_number);
          Toast.makeText(getActivity(), R.string.phone_is_not_valid, Toast.LENGTH_SHORT).show();
        }
      }
    });
    rootView.findViewById(R.id.send_message_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String messageText = message.getText().toString();
        String full_phone_number = country_code_picker.getSelectedCountryCodeWithPlus() + phone_number.getText().toString();
        if (isValidPhoneNumber(full_phone_number, country_code_picker.getSelectedCountryCode())) {
          // Same flow as the first button, except that it calls sendSms.
          MessageSender.sendSms(getActivity(), full_phone_number, messageText);
          // store the sent message in the recent list
          SQLiteOpenHelper helper = MessageDatabase.getInstance(requireContext());
          long currentTimeMillis = System.currentTimeMillis();
          SQLiteDatabase writableDatabase = helper.getWritableDatabase();
          ContentValues values = new ContentValues();
          values.put("phone_number", full_phone_number);
          values.put("message", messageText);
          values.put("name", (String) null);
          values.put("date", currentTimeMillis);
          values.put("contact_group", (String) null);
          writableDatabase.insert("recent", null, values);
          writableDatabase.close();
        } else {
          AppLog.recordException("Wrong phone number: " + full_phone_number);
          Toast.makeText(getActivity(), R.string.phone_is_not_valid, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.main_fragmemt;
  }

  @Override
  public int getTitleResId() {
    return R.string.app_name;
  }

  public boolean isValidPhoneNumber(String input, String isoCode) {
    // A new parser is created on each check, using the activity as the context to load its number
    // metadata.
    PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(getActivity());
    // Any NumberParseException thrown while parsing counts as an invalid number instead of
    // escaping the click handler.
    try {
      // isValidNumber checks the parsed number's length and prefix against its country's numbering
      // rules; text that cannot be parsed at all throws instead.
      return phoneUtil.isValidNumber(phoneUtil.parse(input, isoCode));
    } catch (NumberParseException e) {
      return false;
    }
  }
}
