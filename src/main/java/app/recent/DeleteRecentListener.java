/*
 * Removes one recent message after a dialog confirmation. It first deletes its rows from the
 * recent table, then removes its item from the adapter's list and reports that single removal.
 */
package app.recent;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.support.MessageDatabase;

public class DeleteRecentListener implements DialogInterface.OnClickListener {

  public final RecentFragment.RecentAdapter owner;
  public final RecentMessage message;
  public final int position;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    //delete from database
    SQLiteOpenHelper sqliteOpenHelper = MessageDatabase.getInstance(this.owner.getFragment().getActivity());
    RecentMessage recentMessage = this.message;
    SQLiteDatabase db = sqliteOpenHelper.getWritableDatabase();
    String whereClause = "phone_number = ?";
    // Matches on phone_number alone, so every stored row with this number is deleted, not only
    // this message.
    db.delete("recent", whereClause, new String[]{recentMessage.phoneNumber});
    db.close();

    //delete from view
    this.owner.items.remove(this.position);
    // A range of one starting at position, so only that row is removed from the list display.
    this.owner.notifyItemRangeRemoved(this.position, 1);
  }

  public DeleteRecentListener(RecentFragment.RecentAdapter recentAdapter, RecentMessage recentMessage, int position) {
    this.owner = recentAdapter;
    this.message = recentMessage;
    this.position = position;
  }
}
