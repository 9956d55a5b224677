/*
 * Saves a new name for a recent message when its dialog button is pressed. It reads the text field
 * into the message's name, writes the message through MessageDatabase and refreshes the row at
 * position.
 */
package app.recent;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import app.support.MessageDatabase;

public class EditNameListener implements DialogInterface.OnClickListener {

  public final RecentFragment.RecentAdapter owner;
  public final RecentMessage message;
  public final TextInputEditText nameInput;
  public final int position;

  @Override
  public void onClick(DialogInterface dialogInterface, int whichButton) {
    // An empty field stores an empty string rather than null.
    this.message.name = this.nameInput.getText().toString();
    MessageDatabase.getInstance(this.owner.getFragment().getActivity()).updateRecentMessage(this.message);
    this.owner.refresh(this.position);
  }

  public EditNameListener(RecentFragment.RecentAdapter recentAdapter, RecentMessage recentMessage, TextInputEditText textInputEditText, int position) {
    this.owner = recentAdapter;
    this.message = recentMessage;
    this.nameInput = textInputEditText;
    this.position = position;
  }
}
