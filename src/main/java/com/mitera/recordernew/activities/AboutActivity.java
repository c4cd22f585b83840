/*
 * Shows a page of three HTML-formatted text blocks read from string resources, closed either by
 * the back icon or by a swipe from the screen edge. SwipeBackHelper is driven from the lifecycle:
 * it is set up in onCreate and onPostCreate and torn down in onDestroy. Its listener turns a
 * completed swipe into onBackPressed, and onAddBackListener from BaseActivity makes the back icon
 * finish the screen.
 */
package com.mitera.recordernew.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.mitera.recordernew.R;

public class AboutActivity extends BaseActivity {
    TextView tvGraphicsContent1, tvGraphicsContent2, tvGraphicsContent3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before setContentView, so getCurrentPage on the next line looks up the page
        // this call has just set up.
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this).addListener(new SwipeListener() {
            @Override
            public void onScroll(float percentScroll, int px) {

            }

            @Override
            public void onEdgeTouch() {

            }

            // A swipe that completes the close gesture ends here and goes through onBackPressed,
            // so closing by swipe behaves like the back key.
            @Override
            public void onScrollToClose() {
                onBackPressed();
            }
        });
        setContentView(R.layout.activity_about);
        // On API level 26 (O) exactly, orientation is left unspecified; every other level locks
        // the screen to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        tvGraphicsContent1 = findViewById(R.id.tvGraphicsContent1);
        // Called after setContentView because it looks up ivBack in the inflated layout; a layout
        // without it is skipped.
        onAddBackListener();
        // The two-argument Html.fromHtml exists from API 24 (N); older levels use the
        // single-argument form. Compact mode separates block elements with single line breaks.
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
    }

    @Override
    protected void onDestroy() {
        // The helper is torn down before super.onDestroy, the reverse of its setup after
        // super.onCreate.
        SwipeBackHelper.onDestroy(this);
        super.onDestroy();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super.onPostCreate, once the content view is in place, finishing the helper
        // setup begun in onCreate.
        SwipeBackHelper.onPostCreate(this);
    }
}
