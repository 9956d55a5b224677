package app.messaging;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens WhatsApp or the SMS app on a number, with the text filled in when there is one.
 */
public class MessageSender {

  public static void sendWhatsApp(Activity activity, String phoneNumber, String text) {
    // WhatsApp takes the number as digits only, with no plus or spaces.
    String url = "https://api.whatsapp.com/send?phone=" + phoneNumber.replaceAll("\\D", "");
    if (!TextUtils.isEmpty(text)) {
      url += "&text=" + Uri.encode(text);
    }
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  public static void sendSms(Activity activity, String phoneNumber, String text) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
    if (!TextUtils.isEmpty(text)) {
      intent.putExtra("sms_body", text);
    }
    activity.startActivity(intent);
  }
}
