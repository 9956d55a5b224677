/*
 * Dialog button handler that only cancels its own dialog; the adapter passed to the constructor is
 * not kept.
 */
package app.recent;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialogInterface, int whichButton) {
    dialogInterface.cancel();
  }

  public CancelDialogListener(RecentFragment.RecentAdapter recentAdapter) {
  }
}
