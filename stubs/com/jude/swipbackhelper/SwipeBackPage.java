/* Stand-in for the swipe-back library's page: a small working replacement in stubs/. */
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a layer between the window's decor view and its content. A drag that starts at the left
 * edge moves the content with the finger and, past a third of the width, closes the page.
 */
public class SwipeBackPage extends FrameLayout {
    private static final float EDGE_DP = 24;
    private static final float CLOSE_FRACTION = 0.3f;

    private final Activity activity;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private float downX;
    private boolean dragging;

    SwipeBackPage(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() <= EDGE_DP * getResources().getDisplayMetrics().density) {
            downX = ev.getX();
            dragging = true;
            for (SwipeListener listener : listeners) {
                listener.onEdgeTouch();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dx = Math.max(0, ev.getX() - downX);
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                for (SwipeListener listener : listeners) {
                    listener.onScroll(dx / getWidth(), (int) dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                content.setTranslationX(0);
                // Past the threshold this stub only calls onScrollToClose and snaps the content
                // back to zero. The library itself slides the page away and finishes the activity,
                // but this stub neither animates nor finishes anything.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() * CLOSE_FRACTION) {
                    for (SwipeListener listener : listeners) {
                        listener.onScrollToClose();
                    }
                }
                break;
        }
        return true;
    }
}
