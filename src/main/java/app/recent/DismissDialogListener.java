/*
 * Dialog button handler that dismisses its dialog without going through cancel; the constructor
 * ignores the adapter.
 */
package app.recent;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialogInterface, int whichButton) {
    dialogInterface.dismiss();
  }

  public DismissDialogListener(RecentFragment.RecentAdapter recentAdapter) {
  }
}
