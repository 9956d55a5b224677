/*
 * Loads the saved recent-message rows from the local database, newest first, and shows them in a
 * vertical list where tapping a row opens a menu of actions for that number. onCreate reads every
 * row of the "recent" table into recentItems, and setupViews hands that same list to a
 * RecentAdapter, so the list must be filled before the views are set up. The adapter renders each
 * RecentMessage, and its view holder's click handler routes the chosen menu entry to sending
 * helpers, a name editor, a group picker, a contacts-app insert screen or a delete confirmation.
 */
package app.recent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.MessageDatabase;
import app.support.MessagePrefs;
import app.ui.BaseFragment;

import com.mhapps.fastmessage.R;

import app.messaging.MessageSender;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecentFragment extends BaseFragment {

    /**
     * Filled in onCreate and passed by reference to the adapter, so changes made through the
     * adapter's items list are changes to this list too.
     */
    public List<RecentMessage> recentItems;
    /**
     * Created in setupViews; it stays null until the views have been set up.
     */
    public RecentAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        SQLiteDatabase db = MessageDatabase.getInstance(getActivity()).getReadableDatabase();

        // The null arguments select all columns and every row; "date DESC" puts the newest message
        // at position 0.
        Cursor cursor = db.query("recent", null, null, null, null, null, "date DESC");

        // Indexes are looked up once before the loop; the table is expected to have all five of
        // these columns.
        int idx_number = cursor.getColumnIndex("phone_number");
        int idx_name = cursor.getColumnIndex("name");
        int idx_date = cursor.getColumnIndex("date");
        int idx_group = cursor.getColumnIndex("contact_group");
        int idx_message = cursor.getColumnIndex("message");

        List<RecentMessage> items = new ArrayList<>();
        // moveToFirst returns false on an empty table, so the loop body is skipped and recentItems
        // becomes an empty list rather than null.
        if(cursor.moveToFirst()) {
            do {
                // Arguments follow the RecentMessage constructor order (number, message, name,
                // group, date), not the order of the index lookups above.
                items.add(new RecentMessage(cursor.getString(idx_number),
                        cursor.getString(idx_message),
                        cursor.getString(idx_name),
                        cursor.getString(idx_group),
                        cursor.getLong(idx_date)));
            } while (cursor.moveToNext());
        }
        // Closing here is possible because every value has already been copied into a
        // RecentMessage.
        cursor.close();

        recentItems = items;
    }

    @Override
    public void setupViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RecentAdapter(recentItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recent_fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.recent;
    }

    /**
     * Binds each RecentMessage to a row and also owns the action dialogs opened from a row; the
     * listener classes it creates receive the adapter itself plus the row position to act on.
     */
    public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

        public List<RecentMessage> items;
        /**
         * Holds the group picker returned by selectGroup so it can be dismissed later; it is null
         * until that picker has been shown once.
         */
        public AlertDialog dialog;

        public RecentAdapter(List<RecentMessage> items) {
            this.items = items;
        }

        @Override
        public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recent_item, parent, false);
            return new RecentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecentViewHolder holder, int position) {
            RecentMessage recentMessage = items.get(position);

            // With no saved name, the number takes the name slot and the separate phone line is
            // hidden. Each branch sets visibility explicitly because holders are recycled, and a
            // row reused from a named entry would otherwise keep a stale phone line.
            if(TextUtils.isEmpty(recentMessage.name)) {
                holder.nameView.setText(recentMessage.phoneNumber);
                holder.phoneView.setVisibility(View.GONE);
            } else {
                holder.nameView.setText(recentMessage.name);
                holder.phoneView.setText(recentMessage.phoneNumber);
                holder.phoneView.setVisibility(View.VISIBLE);
            }

            // An empty or null message hides the message line instead of showing a blank gap.
            if(TextUtils.isEmpty(recentMessage.message)) {
                holder.messageView.setVisibility(View.GONE);
            } else {
                holder.messageView.setText(recentMessage.message);
                holder.messageView.setVisibility(View.VISIBLE);
            }

            // contactGroup is stored as text: "0" to "3" map to the four built-in group labels,
            // and any other value is a user-defined group name shown as it is. For example "2"
            // displays the work label in parentheses, while "Gym" displays as "(Gym)".
            if(!TextUtils.isEmpty(recentMessage.contactGroup)) {
                String group;

                if(recentMessage.contactGroup.equals(String.valueOf(0))) {
                    group = getActivity().getString(R.string.contact_group_family);
                } else if(recentMessage.contactGroup.equals(String.valueOf(1))) {
                    group = getActivity().getString(R.string.contact_group_friends);
                } else if(recentMessage.contactGroup.equals(String.valueOf(2))) {
                    group = getActivity().getString(R.string.contact_group_work);
                } else if(recentMessage.contactGroup.equals(String.valueOf(3))) {
                    group = getActivity().getString(R.string.contact_group_spam);
                } else {
                    group = recentMessage.contactGroup;
                }

                holder.groupView.setText("(" + group + ")");
                holder.groupView.setVisibility(View.VISIBLE);
            } else {
                holder.groupView.setVisibility(View.GONE);
            }

            // The date column holds milliseconds since the epoch. The pattern uses the default
            // locale, and hh is the 12-hour clock with its AM/PM marker.
            Date date = new Date(recentMessage.date);
            holder.dateView.setText(new SimpleDateFormat("MMM dd, yyyy hh:mm a").format(date));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Gives the nested helpers the enclosing fragment for getString and getActivity calls.
         */
        final RecentFragment getFragment() {
            return RecentFragment.this;
        }

        /**
         * Rebinds only the row at this position, for use after its RecentMessage has been changed
         * in place.
         */
        void refresh(int position) {
            notifyItemChanged(position);
        }

        public class RecentViewHolder extends RecyclerView.ViewHolder {

            public TextView phoneView;
            public TextView nameView;
            public TextView messageView;
            public TextView dateView;
            public TextView groupView;

            /**
             * The five text views are looked up once per inflated row, so binding does not search
             * the layout each time.
             */
            public RecentViewHolder(View view) {
                super(view);

                phoneView = view.findViewById(R.id.phone);
                nameView = view.findViewById(R.id.name);
                messageView = view.findViewById(R.id.message);
                dateView = view.findViewById(R.id.date);
                groupView = view.findViewById(R.id.group);

                // The listener is attached once per holder, not on each bind, so it must find out
                // which row it belongs to at click time.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read when clicked because the row's position can change after binding,
                        // for example when a delete shifts later rows up.
                        final int position = getAdapterPosition();

                        final RecentMessage recentMessage = items.get(position);

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                        dialogBuilder.setTitle(recentMessage.phoneNumber);

                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                                R.layout.recent_item_option);
                        // The order of these six entries is the index the menu callback receives
                        // below, 0 for WhatsApp through 5 for delete; reordering them means
                        // updating the switch to match.
                        arrayAdapter.add(getString(R.string.send_whatsapp_message));
                        arrayAdapter.add(getString(R.string.send_sms_message));
                        arrayAdapter.add(getString(R.string.edit_name));
                        arrayAdapter.add(getString(R.string.select_group));
                        arrayAdapter.add(getString(R.string.save_contact));
                        arrayAdapter.add(getString(R.string.delete));

                        dialogBuilder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        });

                        // Choosing an entry closes the menu and calls back with that entry's
                        // index.
                        dialogBuilder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch(which) {
                                    // Send WhatsApp Message
                                    case 0:
                                        MessageSender.sendWhatsApp(getActivity(), recentMessage.phoneNumber, null);
                                        break;
                                    // Send SMS message
                                    case 1:
                                        MessageSender.sendSms(getActivity(), recentMessage.phoneNumber, null);
                                        break;
                                    // Edit name
                                    case 2:
                                        editName(recentMessage, position);
                                        break;
                                    // Select group
                                    case 3:
                                        selectGroup(recentMessage, position);
                                        break;
                                    // Save to contact
                                    case 4:
                                        saveContact(recentMessage);
                                        break;
                                    // Delete goes through a confirmation dialog rather than
                                    // removing the row at once.
                                    case 5:
                                        deleteFromRecents(recentMessage, position);
                                        break;
                                }
                            }
                        });

                        dialogBuilder.show();
                    }
                });
            }
        }

        /**
         * Builds a picker listing the four built-in groups followed by the user's saved groups; a
         * tap on an entry goes to GroupSelectListener and the add button goes to AddGroupListener
         * together with the saved-group list.
         */
        private void selectGroup(final RecentMessage recentMessage, final int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.groups_dialog, null);

            AlertDialog.Builder groupDialogBuilder = new AlertDialog.Builder(getActivity());
            groupDialogBuilder.setView(view);

            ListView listView = view.findViewById(R.id.listview);
            listView.setDivider(null);
            listView.setDividerHeight(0);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.recent_item_option);

            arrayAdapter.add(getFragment().getString(R.string.contact_group_family));
            arrayAdapter.add(getFragment().getString(R.string.contact_group_friends));
            arrayAdapter.add(getFragment().getString(R.string.contact_group_work));
            arrayAdapter.add(getFragment().getString(R.string.contact_group_spam));

            // Counted before the custom groups are appended, so it is 4: indexes 0 to 3 are the
            // built-in groups, matching the numbers onBindViewHolder decodes, and index 4 onward
            // are custom names.
            final int mandatoryGroupsCount = arrayAdapter.getCount();

            MessagePrefs prefs = MessagePrefs.getInstance(getActivity());
            String groupsString = prefs.prefs.getString("PREF_CONTACT_GROUPS", "");
            final List<String> groups = new ArrayList<>();

            // the stored value is a list's string form, e.g. "[a, b]"
            if(!TextUtils.isEmpty(groupsString)) {
                // For example "[Gym, Book club]" becomes "Gym, Book club", then splits on commas
                // and trims to "Gym" and "Book club". A group name that itself contains a comma is
                // split into two entries.
                groupsString = groupsString.replace("[", "").replace("]", "");
                for(String group : groupsString.split(",")) {
                    groups.add(group.trim());
                }
            }

            if(!groups.isEmpty()) {
                arrayAdapter.addAll(groups);
            }

            listView.setAdapter(arrayAdapter);

            listView.setOnItemClickListener(new GroupSelectListener(this, mandatoryGroupsCount,
                    arrayAdapter, recentMessage, position));

            view.findViewById(R.id.add_group).setOnClickListener(new AddGroupListener(this, groups,
                    recentMessage, position));

            // show returns the built dialog, which is kept in the dialog field.
            dialog = groupDialogBuilder.show();
        }

        /**
         * Asks for a new name in a text field; with cancelable off, back presses and taps outside
         * do not close it, so it closes only through OK, handled by EditNameListener with the
         * field and position, or Cancel.
         */
        void editName(RecentMessage recentMessage, final int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.edittext_dialog, null);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
            dialogBuilder.setView(view);

            TextInputLayout inputLayout = view.findViewById(R.id.text_input_layout);
            final TextInputEditText editText = view.findViewById(R.id.edittext);

            inputLayout.setHint(getString(R.string.contact_name));

            dialogBuilder.setCancelable(false)
                    .setPositiveButton(R.string.ok, new EditNameListener(this, recentMessage,
                            editText, position))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener(this));
            dialogBuilder.create().show();
        }

        /**
         * Yes hands the item and position to DeleteRecentListener; No goes to
         * DismissDialogListener.
         */
        void deleteFromRecents(final RecentMessage recentMessage, final int position) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getFragment().getActivity());
            dialogBuilder.setTitle(R.string.are_you_sure_delete);

            dialogBuilder.setPositiveButton(R.string.yes, new DeleteRecentListener(this,
                    recentMessage, position));
            dialogBuilder.setNegativeButton(R.string.no, new DismissDialogListener(this));
            dialogBuilder.show();
        }

        /**
         * Opens the system contacts insert screen prefilled with the name and number; nothing is
         * stored in the contacts until the user saves on that screen.
         */
        void saveContact(RecentMessage recentMessage) {
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.NAME, recentMessage.name);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, recentMessage.phoneNumber);

            Fragment fragment = getFragment();
            // Once the fragment is detached this throws IllegalStateException, failing loudly
            // instead of dropping the request.
            fragment.startActivity(intent);
        }
    }
}
