/*
 * Shows two recorded-call lists in one container and switches between them with two tabs. onCreate
 * builds an ALL and a SAVED RecordedCallFragment, adds both and hides SAVED. onClick hides the
 * fragment held in shownFragment, shows the picked one and moves the tab selection. shownFragment
 * is the state both methods share, and dispatchTouchEvent reads it to hand each touch to the
 * visible list.
 */
package com.mitera.recordernew;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.mitera.recordernew.activities.BaseActivity;
import com.mitera.recordernew.commons.AppRate;
import com.mitera.recordernew.enums.RECORDED_CALL_TYPE;
import com.mitera.recordernew.fragments.RecordedCallFragment;

/**
 * Holds the ALL and SAVED lists of recorded calls; the tabs switch which one is shown.
 */
public class MainActivity extends BaseActivity {
    private RecordedCallFragment allFragment, savedFragment, shownFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists are made anew each time: a fragment's list type is not kept in saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        allFragment = new RecordedCallFragment();
        allFragment.setRecorded_call_type(RECORDED_CALL_TYPE.ALL);
        savedFragment = new RecordedCallFragment();
        savedFragment.setRecorded_call_type(RECORDED_CALL_TYPE.SAVED);
        // commitNow adds both fragments synchronously, so both are attached before a tab can be
        // tapped.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, allFragment)
                .add(R.id.flContainer, savedFragment)
                .hide(savedFragment)
                .commitNow();
        shownFragment = allFragment;
        findViewById(R.id.tvTabAll).setSelected(true);
        findViewById(R.id.tvTabAll).setOnClickListener(this);
        findViewById(R.id.tvTabSaved).setOnClickListener(this);
        AppRate.app_launched(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than tvTabSaved, tvTabAll included, picks the ALL list.
        RecordedCallFragment next = v.getId() == R.id.tvTabSaved ? savedFragment : allFragment;
        getSupportFragmentManager().beginTransaction().hide(shownFragment).show(next).commit();
        shownFragment = next;
        findViewById(R.id.tvTabAll).setSelected(next == allFragment);
        findViewById(R.id.tvTabSaved).setSelected(next == savedFragment);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the shown list first, and normal dispatch still runs afterwards; the
        // fragment's result is ignored.
        shownFragment.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
