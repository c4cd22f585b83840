/*
 * Dialog that stores a typed caller name on one recorded call. Its save button rejects a blank
 * name, sets the name on the item given through setRecordedCallItem, writes the item on a
 * background thread, and closes the dialog without waiting for the write.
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

import com.mitera.recordernew.R;
import com.mitera.recordernew.activities.NoteActivity;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.models.RecordedCallItem;

/**
 * Stores a caller's name on a recorded call; the lists reload on UPDATED_NOTE_FOR_ACTION.
 */
public class AddNameForNewCallDialog extends DialogFragment {
    /**
     * Must be set before save is tapped, because it is not kept in the fragment's arguments.
     */
    private RecordedCallItem recordedCallItem;

    public void setRecordedCallItem(RecordedCallItem recordedCallItem) {
        this.recordedCallItem = recordedCallItem;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_name, container, false);
        final EditText edtName = view.findViewById(R.id.edtName);
        view.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtName.getText().toString().trim();
                if (name.equals("")) {
                    Toast.makeText(getContext(), R.string.name_is_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Set on the UI thread first, so the caller's object already carries the name
                // while the write is still running.
                recordedCallItem.setCallerName(name);
                final Context context = getContext().getApplicationContext();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RecordedCallDatabase.getInstance(context).getRecordedCallItemDao().update(recordedCallItem);
                        // Sent only after the update, so receivers reload the stored name. It goes
                        // through Context.sendBroadcast rather than LocalBroadcastManager, so only
                        // receivers registered on a Context get it.
                        context.sendBroadcast(new Intent(NoteActivity.UPDATED_NOTE_FOR_ACTION));
                    }
                }).start();
                dismiss();
            }
        });
        return view;
    }
}
