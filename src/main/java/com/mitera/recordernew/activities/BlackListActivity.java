/*
 * Screen for the blocked-number list, built on the shared black/white list activity with the list
 * type fixed to BLACK_LIST. An add row, if the layout has one, opens a dialog for entering a phone
 * number tagged with that same type.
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

public class BlackListActivity extends WhiteBlackListCommonActivity {

    AddNumberPhoneDialog addNumberPhoneDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Called after setContentView so the back icon can be found in the inflated layout.
        onAddBackListener();

        if (findViewById(R.id.relAddBlackList) != null) {
            findViewById(R.id.relAddBlackList).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is created on every tap and given the black-list type before
                    // show, so a number entered there is tagged for this list.
                    addNumberPhoneDialog = new AddNumberPhoneDialog();
                    addNumberPhoneDialog.setmBlack_white_list_type(BLACK_WHITE_LIST_TYPE.BLACK_LIST);
                    addNumberPhoneDialog.show(getSupportFragmentManager(), "");
                }
            });
        }
        mBlack_white_list_type = BLACK_WHITE_LIST_TYPE.BLACK_LIST;
        initViews();
    }
}
