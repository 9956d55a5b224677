/*
 * Handles a click that lets the user name a new contact group for one recent message. It opens a
 * text dialog and then dismisses the adapter's current dialog. On OK it appends the typed name to
 * the shared groups list, saves the whole list to preferences, and sets the message's
 * contactGroup. It then writes the message through MessageDatabase and refreshes its row at the
 * stored position. Cancel closes the text dialog and changes nothing.
 */
package app.recent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mhapps.fastmessage.R;

import app.support.MessagePrefs;
import app.support.MessageDatabase;

import java.util.List;

public class AddGroupListener implements View.OnClickListener {

  /**
   * The list belongs to the caller, so the name appended on OK is visible wherever the same list
   * is used.
   */
  public final List groups;
  public final RecentFragment.RecentAdapter owner;
  public final int position;
  public final RecentMessage message;

  @Override
  public void onClick(View view) {
    View dialogview = LayoutInflater.from(this.owner.getFragment().getActivity()).inflate(R.layout.edittext_dialog, null);
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.owner.getFragment().requireContext());
    dialogBuilder.setView(dialogview);
    final TextInputLayout textInputLayout = dialogview.findViewById(R.id.text_input_layout);
    TextInputEditText textInputEdittext = dialogview.findViewById(R.id.edittext);
    textInputLayout.setHint(this.owner.getFragment().getString(R.string.group));
    // Not cancelable, so only OK or Cancel closes the prompt; back press or a touch outside does
    // not.
    dialogBuilder.setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialogInterface, int whichButton) {
        // Appends even when the name is empty or already in the list, so duplicates can be stored.
        AddGroupListener.this.groups.add(textInputEdittext.getText().toString());
        //save groups list
        MessagePrefs prefs = MessagePrefs.getInstance(owner.getFragment().getActivity());
        // Built after the add, so the saved text includes the new name, in the list's toString
        // form such as "[Work, Family]".
        String wholeItem = groups.toString();
        SharedPreferences.Editor editor = prefs.editor;
        editor.putString("PREF_CONTACT_GROUPS", wholeItem);
        // commit writes synchronously, before the message row is updated.
        editor.commit();
        AddGroupListener.this.message.contactGroup = textInputEdittext.getText().toString();
        MessageDatabase.getInstance(AddGroupListener.this.owner.getFragment().getActivity())
                .updateRecentMessage(AddGroupListener.this.message);
        AddGroupListener.this.owner.refresh(AddGroupListener.this.position);
      }

    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.cancel();
      }

    });
    AlertDialog alertDialog = dialogBuilder.create();
    alertDialog.show();
    // The new prompt is shown first and the adapter's earlier dialog is dismissed after, so the
    // prompt takes its place.
    this.owner.dialog.dismiss();
  }

  public AddGroupListener(RecentFragment.RecentAdapter recentAdapter, List list, RecentMessage recentMessage, int position) {
    this.owner = recentAdapter;
    this.groups = list;
    this.message = recentMessage;
    this.position = position;
  }
}
