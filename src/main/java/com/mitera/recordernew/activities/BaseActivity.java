/*
 * Common parent for the app's screens. It builds an AdRequest listing five test devices and gives
 * subclasses a back icon that finishes the screen. Subclasses call onAddBackListener after their
 * own setContentView and read adRequest after super.onCreate.
 */
package com.mitera.recordernew.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.mitera.recordernew.R;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String DEVICE_TEST_ID_1 = "c2e8ece18d9fbe51";
    public static final String DEVICE_TEST_ID_2 = "CFC9CF83E319839B";
    public static final String DEVICE_TEST_ID_3 = "804D94D370D8379D";
    public static final String DEVICE_TEST_ID_4 = "51AB655B7F52A687";
    public static final String DEVICE_TEST_ID_5 = "34F1CFB2DA9D3F92";

    public AdRequest adRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so adRequest is null until a subclass's call to super.onCreate
        // returns.
        adRequest = new AdRequest.Builder()
                .addTestDevice(DEVICE_TEST_ID_1.trim().toUpperCase())
                .addTestDevice(DEVICE_TEST_ID_2.trim().toUpperCase())
                .addTestDevice(DEVICE_TEST_ID_3.trim().toUpperCase())
                .addTestDevice(DEVICE_TEST_ID_4.trim().toUpperCase())
                .addTestDevice(DEVICE_TEST_ID_5.trim().toUpperCase())
                .build();

    }

    void onAddBackListener() {
        // Layouts without an ivBack view are skipped, so subclasses may call this whether or not
        // they have one.
        if (findViewById(R.id.ivBack) != null) {
            findViewById(R.id.ivBack).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // Only ivBack is handled here; a subclass that registers this activity as the listener on
        // other views has to override onClick to act on them.
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
