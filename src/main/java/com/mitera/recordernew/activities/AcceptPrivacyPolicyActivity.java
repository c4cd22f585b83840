/*
 * Presents the same three HTML text blocks as the about page, plus an agree button. Creating the
 * screen starts loading an interstitial ad. Tapping agree saves the acceptance flag to shared
 * preferences, opens MainActivity, shows the interstitial if one was created and finishes this
 * screen. Any exception while setting up the ad is swallowed, so the text and button still work
 * without it.
 */
package com.mitera.recordernew.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitera.recordernew.MainActivity;
import com.mitera.recordernew.R;
import com.mitera.recordernew.commons.SharedPreferenceUtils;

public class AcceptPrivacyPolicyActivity extends BaseActivity {
    TextView tvGraphicsContent1, tvGraphicsContent2, tvGraphicsContent3;
    TextView tvAgree;
    private InterstitialAd mInterstitialAd;
    /**
     * Declared again here, so references in this class reach this field and not the adRequest that
     * BaseActivity.onCreate fills.
     */
    private AdRequest adRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_privacy_policy);
        // Ad setup sits in a try with an empty catch. A failure at any step leaves the page
        // usable, and mInterstitialAd keeps whatever value it had reached by then.
        try {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.flash_notification_interstitial_ads));
            // Same five test devices as BaseActivity, each trimmed and upper-cased before it is
            // registered.
            adRequest = new AdRequest.Builder()
                    .addTestDevice(DEVICE_TEST_ID_1.trim().toUpperCase())
                    .addTestDevice(DEVICE_TEST_ID_2.trim().toUpperCase())
                    .addTestDevice(DEVICE_TEST_ID_3.trim().toUpperCase())
                    .addTestDevice(DEVICE_TEST_ID_4.trim().toUpperCase())
                    .addTestDevice(DEVICE_TEST_ID_5.trim().toUpperCase())
                    .build();
            // Loading starts when the screen opens, well before the agree tap that shows the ad.
            // The listener set after this call passes every event straight to the default
            // implementation.
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        } catch (Exception e) {
        }
        tvGraphicsContent1 = findViewById(R.id.tvGraphicsContent1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvGraphicsContent1.setText(Html.fromHtml(getResources().getString(R.string.graphics_content), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvGraphicsContent1.setText(Html.fromHtml(getResources().getString(R.string.graphics_content)));
        }
        tvGraphicsContent2 = findViewById(R.id.tvGraphicsContent2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvGraphicsContent2.setText(Html.fromHtml(getResources().getString(R.string.graphics_content2), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvGraphicsContent2.setText(Html.fromHtml(getResources().getString(R.string.graphics_content2)));
        }
        tvGraphicsContent3 = findViewById(R.id.tvGraphicsContent3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvGraphicsContent3.setText(Html.fromHtml(getResources().getString(R.string.graphics_content3), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvGraphicsContent3.setText(Html.fromHtml(getResources().getString(R.string.graphics_content3)));
        }
        tvAgree = findViewById(R.id.tvAgree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before MainActivity starts, so anything there that reads it
                // already sees the acceptance.
                SharedPreferenceUtils.onSAVE_AGREE_PERMISSION_AND_POLICY(AcceptPrivacyPolicyActivity.this, true);
                Intent mIntent = new Intent(AcceptPrivacyPolicyActivity.this, MainActivity.class);
                startActivity(mIntent);
                // Null only if the InterstitialAd constructor itself threw inside the try above.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show();
                }
                // Finishing removes the policy screen from the back stack, so pressing back from
                // MainActivity does not reopen it.
                finish();
            }
        });

    }
}
