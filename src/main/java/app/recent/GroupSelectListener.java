/*
 * Assigns a recent message to a group picked from a list. It then writes the message through
 * MessageDatabase, refreshes the message's row and closes the adapter's dialog.
 */
package app.recent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.support.MessageDatabase;

public class GroupSelectListener implements AdapterView.OnItemClickListener {

  public final ArrayAdapter adapter;
  /**
   * Count of leading list entries that are stored by their index instead of by their text.
   */
  public final int fixedCount;
  public final RecentFragment.RecentAdapter owner;
  public final int position;
  public final RecentMessage message;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // With fixedCount 3, tapping entry 1 stores "1", while tapping entry 4 stores the adapter's
    // text at index 4.
    String selectedGroup = position < this.fixedCount ? String.valueOf(position) : (String) this.adapter
            .getItem(position);
    this.message.contactGroup = selectedGroup;
    MessageDatabase.getInstance(this.owner.getFragment().getActivity())
            .updateRecentMessage(this.message);
    // this.position is the recent-list row, not the tapped entry.
    this.owner.refresh(this.position);
    this.owner.dialog.dismiss();
  }

  public GroupSelectListener(RecentFragment.RecentAdapter recentAdapter, int fixedCount, ArrayAdapter arrayAdapter, RecentMessage recentMessage, int position) {
    this.owner = recentAdapter;
    this.fixedCount = fixedCount;
    this.adapter = arrayAdapter;
    this.message = recentMessage;
    this.position = position;
  }
}
