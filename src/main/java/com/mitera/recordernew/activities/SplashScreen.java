/*
 * Shows a launch screen with three pulsing star images, then moves the user on. If the privacy
 * policy has not been agreed, it opens AcceptPrivacyPolicyActivity. Otherwise it starts loading an
 * interstitial ad and a 5000 ms countdown. Whichever of onAdLoaded or a countdown tick first sees
 * a loaded ad opens MainActivity, shows the ad and finishes the splash. If no ad is ready when the
 * countdown ends, MainActivity opens without one. The countdown field is shared so that the ad
 * callback and onDestroy can cancel it.
 */
package com.mitera.recordernew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitera.recordernew.MainActivity;
import com.mitera.recordernew.R;
import com.mitera.recordernew.commons.SharedPreferenceUtils;

public class SplashScreen extends BaseActivity {
    /**
     * Star images that pulse from onCreate until onPause cancels their animations.
     */
    ImageView ivStarLight1, ivStarLight2, ivStarLight3;


    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    /**
     * Only created on the agreed-policy path, so it stays null when the policy screen is opened;
     * onAdLoaded and onDestroy both check it for null.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        try {
            ivStarLight1 = findViewById(R.id.ivStarLight1);
            ivStarLight2 = findViewById(R.id.ivStarLight2);
            ivStarLight3 = findViewById(R.id.ivStarLight3);
            // Scales from 0 to full size about the view's centre; with REVERSE mode and 100
            // repeats, each 350 ms pass alternates growing and shrinking, 101 passes or about 35
            // seconds in all.
            final ScaleAnimation pulseAnimation = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnimation.setDuration(350);
            pulseAnimation.setFillAfter(true);
            pulseAnimation.setRepeatCount(100);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            ivStarLight1.startAnimation(pulseAnimation);
            // The same animation object is started on the second star after 100 ms and on the
            // third after 200 ms.
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              ivStarLight2.startAnimation(pulseAnimation);
                                          }
                                      }
                    , 100);

            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              ivStarLight3.startAnimation(pulseAnimation);
                                          }
                                      }
                    , 200);





            // Until the policy is accepted, no ad or countdown is set up; the splash hands over to
            // the policy screen and closes.
            if(!SharedPreferenceUtils.isAGREE_PERMISSION_AND_POLICY(this)) {
                startActivity(new Intent(this, AcceptPrivacyPolicyActivity.class));
                this.finish();
            }else{
                //configure interstitial ads
                try {
                    mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(getResources().getString(R.string.flash_notification_interstitial_ads));
                    // Each of the five test device ids is trimmed and upper-cased before it is
                    // added to the request.
                    adRequest = new AdRequest.Builder()
                            .addTestDevice(DEVICE_TEST_ID_1.trim().toUpperCase())
                            .addTestDevice(DEVICE_TEST_ID_2.trim().toUpperCase())
                            .addTestDevice(DEVICE_TEST_ID_3.trim().toUpperCase())
                            .addTestDevice(DEVICE_TEST_ID_4.trim().toUpperCase())
                            .addTestDevice(DEVICE_TEST_ID_5.trim().toUpperCase())
                            .build();
                    // The listener is attached after loadAd is called; onAdLoaded is the only
                    // callback with its own behaviour, and the rest just call the superclass.
                    mInterstitialAd.loadAd(adRequest);

                    //ads listener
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
                            // Once the splash has moved on or been left, a late ad opens nothing.
                            if (isFinishing())
                                return;
                            // Cancelling the countdown stops onTick or onFinish from opening
                            // MainActivity a second time.
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                            // The order is: start MainActivity, then show the ad, then finish the
                            // splash.
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            startActivity(intent);
                            if (mInterstitialAd != null)
                                mInterstitialAd.show();
                            SplashScreen.this.finish();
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

                }catch (Exception e){
                }

                // A failure while setting up the ad is ignored, and the countdown still starts. It
                // runs for 5000 ms with ticks every 500 ms. A tick that finds the ad already
                // loaded does the same handover as onAdLoaded.
                countDownTimer = new CountDownTimer(5000, 500) {
                    @Override
                    public void onTick(long l) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            // Cancelling before navigating keeps onFinish from later opening
                            // MainActivity again.
                            cancel();
                            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                            startActivity(intent);
                            mInterstitialAd.show();
                            SplashScreen.this.finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // On timeout MainActivity opens without an ad; an ad that finishes loading
                        // afterwards is stopped by the isFinishing check in onAdLoaded.
                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(intent);
                        SplashScreen.this.finish();
                    }
                };

                countDownTimer.start();

            }

        }catch (Exception e){
            // Any exception outside the inner ad block, such as a view lookup or the policy check
            // failing, falls back straight to MainActivity.
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }
    @Override
    protected void onPause() {
        // Stops the three pulses when the screen leaves the foreground; any exception is ignored
        // so that super.onPause always runs.
        try {
            if (ivStarLight1.getAnimation() != null)
                ivStarLight1.getAnimation().cancel();
            if (ivStarLight2.getAnimation() != null)
                ivStarLight2.getAnimation().cancel();
            if (ivStarLight3.getAnimation() != null)
                ivStarLight3.getAnimation().cancel();
        }catch (Exception e){
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A splash left during the countdown must not open MainActivity later.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }
}
