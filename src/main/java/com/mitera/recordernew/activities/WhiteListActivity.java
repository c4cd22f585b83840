/*
 * White list screen: it sets its layout and orientation, makes the add button open an
 * AddNumberPhoneDialog for the white list, then sets the list type and calls initViews.
 */
package com.mitera.recordernew.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitera.recordernew.R;
import com.mitera.recordernew.dialogs.AddNumberPhoneDialog;
import com.mitera.recordernew.enums.BLACK_WHITE_LIST_TYPE;

public class WhiteListActivity extends WhiteBlackListCommonActivity {
    AddNumberPhoneDialog addNumberPhoneDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_list);

        // On API 26 exactly, the orientation is left unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        onAddBackListener();

        // The add button gets a click listener only if the layout contains it.
        if (findViewById(R.id.relAddWhiteList) != null) {
            findViewById(R.id.relAddWhiteList).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addNumberPhoneDialog = new AddNumberPhoneDialog();
                    addNumberPhoneDialog.setmBlack_white_list_type(BLACK_WHITE_LIST_TYPE.WHITE_LIST);
                    addNumberPhoneDialog.show(getSupportFragmentManager(), "");
                }
            });
        }

        // This must come before initViews, which passes the type to the adapter and uses it to
        // choose the database.
        mBlack_white_list_type = BLACK_WHITE_LIST_TYPE.WHITE_LIST;

        initViews();
    }
}
