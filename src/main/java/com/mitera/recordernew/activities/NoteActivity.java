/*
 * Lets the user edit, save or share the note attached to one recorded call, passed in the intent
 * as record_item. Save rewrites the stored row on a background thread and then broadcasts
 * UPDATED_NOTE_FOR_ACTION carrying the updated item, so other screens can refresh. The screen
 * finishes at once without waiting for that thread. Cancel and the back icon close without
 * writing, and a banner ad loads using BaseActivity's adRequest.
 */
package com.mitera.recordernew.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mitera.recordernew.R;
import com.mitera.recordernew.commons.Utils;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.models.RecordedCallItem;

public class NoteActivity extends BaseActivity {
    /**
     * Action of the broadcast sent after a note is saved; PlayAudioActivity also sends it when it
     * marks a recording viewed. The item travels under the record_item extra.
     */
    public static final String UPDATED_NOTE_FOR_ACTION = "UPDATED_NOTE_FOR_ACTION";

    private EditText edtNote;
    private Button btnCancel, btnSave;
    private RecordedCallItem recordedCallItem;
    private int recordedCallID;
    private ImageView ivShare;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        adView = findViewById(R.id.adView);
        // Uses the adRequest that BaseActivity.onCreate built, which is why this comes after
        // super.onCreate.
        adView.loadAd(adRequest);
        edtNote = findViewById(R.id.edtNote);
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSubmit);
        ivShare = findViewById(R.id.ivShare);
        recordedCallItem = (RecordedCallItem) getIntent().getSerializableExtra("record_item");
        recordedCallID = recordedCallItem.getId();
        // The stored note is shown only if it has text other than whitespace; the cursor then
        // moves to its end so typing appends.
        if (recordedCallItem != null && recordedCallItem.getNoteContent() != null && !recordedCallItem.getNoteContent().trim().equals("")) {
            edtNote.setText(recordedCallItem.getNoteContent());
            edtNote.setSelection(edtNote.length());
        }

        onAddBackListener();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Database work runs off the UI thread. The item is deleted and then inserted
                // again with the new text rather than updated in place, so the row ends up holding
                // the edited note.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (recordedCallItem != null) {
                            RecordedCallDatabase.getInstance(NoteActivity.this).getRecordedCallItemDao().delete(recordedCallItem);
                        }
                        recordedCallItem.setNoteContent(edtNote.getText().toString());
                        RecordedCallDatabase.getInstance(NoteActivity.this).getRecordedCallItemDao().insert(recordedCallItem);
                        Intent mIntent = new Intent(UPDATED_NOTE_FOR_ACTION);
                        mIntent.putExtra("record_item", recordedCallItem);
                        sendBroadcast(mIntent);
                    }
                }).start();

                // finish runs straight away while the thread may still be writing; listeners learn
                // that the save is done from the broadcast, not from this screen closing.
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (ivShare != null) {
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty note shows a toast instead of opening the share flow; text made
                    // only of spaces is not empty here and is shared.
                    if (!edtNote.getText().toString().equalsIgnoreCase("")) {
                        Utils.onShareNote(edtNote.getText().toString(), NoteActivity.this);
                    } else {
                        Toast.makeText(NoteActivity.this, getResources().getString(R.string.notthing_to_share), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }

}
