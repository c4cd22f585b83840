/*
 * Robolectric checks of the about screen: its first notice text appears, and both the back icon
 * and an edge swipe finish the activity.
 */
package com.mitera.recordernew;

import static com.mitera.recordernew.TestSupport.text;
import static org.junit.Assert.assertTrue;

import com.mitera.recordernew.activities.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsTheNoticesAndTheBackIconCloses() {
        // setup() runs create, start, resume and visible, so the layout is inflated before any
        // view is read.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(text(about.getWindow().getDecorView(), R.id.tvGraphicsContent1).startsWith("1. What the app records"));
        about.findViewById(R.id.ivBack).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void edgeSwipeCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TestSupport.swipeFromEdge(about);
        assertTrue(about.isFinishing());
    }
}
