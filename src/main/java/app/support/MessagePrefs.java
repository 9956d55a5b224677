/*
 * Wraps the private MESSAGE_S_PREF preferences file in a lazily created singleton with one shared
 * editor. Edits made through editor take effect only after a commit or apply.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

public class MessagePrefs {
    public static MessagePrefs instance;
    public SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public MessagePrefs(Context context) {
        prefs = context.getSharedPreferences("MESSAGE_S_PREF", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static MessagePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new MessagePrefs(context);
        }
        return instance;
    }
}
