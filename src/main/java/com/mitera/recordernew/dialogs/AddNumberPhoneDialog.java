/*
 * Dialog that adds a phone number with an optional name to the white or black list. The add button
 * trims both fields and refuses an empty number. On a background thread it then inserts a
 * WhiteBlackListItem into the database chosen by mBlack_white_list_type and announces the change
 * with a local broadcast. The dialog closes at once, without waiting for the insert.
 */
package com.mitera.recordernew.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mitera.recordernew.R;
import com.mitera.recordernew.activities.WhiteBlackListCommonActivity;
import com.mitera.recordernew.databases.BlackListDatabase;
import com.mitera.recordernew.databases.WhiteListDatabase;
import com.mitera.recordernew.enums.BLACK_WHITE_LIST_TYPE;
import com.mitera.recordernew.models.WhiteBlackListItem;
import com.mitera.recordernew.models.WhiteBlackListItemDao;

/**
 * Adds a number to the list of its type; the list screen reloads on ADD_NEW_NUMBER_TO_LIST_ACTION.
 */
public class AddNumberPhoneDialog extends DialogFragment {
    /**
     * Set before the dialog is shown; it is not kept in the arguments.
     */
    private BLACK_WHITE_LIST_TYPE mBlack_white_list_type;

    public void setmBlack_white_list_type(BLACK_WHITE_LIST_TYPE mBlack_white_list_type) {
        this.mBlack_white_list_type = mBlack_white_list_type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_number, container, false);
        final EditText edtNumber = view.findViewById(R.id.edtNumber);
        final EditText edtName = view.findViewById(R.id.edtName);
        view.findViewById(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String number = edtNumber.getText().toString().trim();
                if (number.equals("")) {
                    Toast.makeText(getContext(), R.string.number_is_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty name is allowed and is stored as an empty string.
                final String name = edtName.getText().toString().trim();
                // Uses the application context, since the thread may outlive the dismissed dialog.
                final Context context = getContext().getApplicationContext();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // WHITE_LIST goes to white_list.db; every other value, null included, goes
                        // to black_list.db.
                        WhiteBlackListItemDao dao = mBlack_white_list_type == BLACK_WHITE_LIST_TYPE.WHITE_LIST
                                ? WhiteListDatabase.getInstance(context).getWhiteBlackListItemDao()
                                : BlackListDatabase.getInstance(context).getWhiteBlackListItemDao();
                        dao.insert(new WhiteBlackListItem(number, name, null));
                        // Sent only after the insert, through LocalBroadcastManager, so only
                        // receivers registered with it in this process reload the list.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(WhiteBlackListCommonActivity.ADD_NEW_NUMBER_TO_LIST_ACTION));
                    }
                }).start();
                // Dismissed before the insert finishes; the list learns of the new row only from
                // the broadcast.
                dismiss();
            }
        });
        return view;
    }
}
