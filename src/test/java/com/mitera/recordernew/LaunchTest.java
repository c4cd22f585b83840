/*
 * Follows app start-up: the splash screen, the consent screen on the first run, a five-second wait
 * on later runs, and the rate prompt that MainActivity shows from its second launch. Preferences
 * persist across activities within one test, so each launch sees the flags left by the earlier
 * ones.
 */
package com.mitera.recordernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mitera.recordernew.activities.AcceptPrivacyPolicyActivity;
import com.mitera.recordernew.activities.SplashScreen;
import com.mitera.recordernew.commons.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabases();
    }

    @Test
    public void firstRunAsksForConsentThenOpensTheMainScreen() {
        // No consent flag is stored, so the splash goes straight to the consent screen without
        // waiting.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AcceptPrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The consent screen is built from the intent the splash started, as the system would
        // launch it.
        AcceptPrivacyPolicyActivity policy = Robolectric.buildActivity(AcceptPrivacyPolicyActivity.class, next).setup().get();
        assertTrue(((TextView) policy.findViewById(R.id.tvGraphicsContent3)).getText().toString().startsWith("3."));
        policy.findViewById(R.id.tvAgree).performClick();

        assertTrue(SharedPreferenceUtils.isAGREE_PERMISSION_AND_POLICY(policy));
        assertEquals(MainActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void laterLaunchWaitsFiveSecondsForAnAdThenOpensTheMainScreen() {
        // With consent stored beforehand, the splash takes the later-launch path.
        SharedPreferenceUtils.onSAVE_AGREE_PERMISSION_AND_POLICY(RuntimeEnvironment.getApplication(), true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing starts at once. idleFor advances the paused main-looper clock by the full five
        // seconds, which runs the delayed start.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // a splash left during the countdown opens nothing later
        ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
        // The delay is still pending when this activity is destroyed, so the empty result below
        // shows the delayed start was removed, not merely late.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void secondLaunchShowsTheRatePrompt() {
        // The first MainActivity launch shows no dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // The second build in the same test shows the prompt, so something stored by the first
        // launch carries over.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        rate.findViewById(R.id.tvRateUs).performClick();
        Intent store = shadowOf(second).getNextStartedActivity();
        // The rate button opens the app's store page by its package id and closes the prompt.
        assertEquals("market://details?id=com.mitera.recordernew", store.getDataString());
        assertFalse(rate.isShowing());

        // rated: never asked again
        Robolectric.buildActivity(MainActivity.class).setup();
        // A third launch creates no new dialog, so the latest one is still the rate prompt.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratePromptCancelNeverAsksAgainAndExitClosesTheScreen() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Exit finishes the activity behind the prompt.
        rate.findViewById(R.id.tvExit).performClick();
        assertTrue(second.get().isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog third = ShadowDialog.getLatestDialog();
        // Cancel closes the prompt. The fourth launch below shows that Cancel also keeps the
        // prompt from coming back.
        third.findViewById(R.id.tvCancel).performClick();
        assertFalse(third.isShowing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // Equality with the third dialog shows no newer dialog was created.
        assertEquals(third, ShadowDialog.getLatestDialog());
    }
}
