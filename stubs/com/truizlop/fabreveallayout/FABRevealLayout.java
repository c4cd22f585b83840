/* Stand-in for the reveal-layout library: a small working replacement in stubs/. */
package com.truizlop.fabreveallayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a button, a main view and a secondary view, in that order. The button and the main view
 * show together; tapping the button reveals the secondary view instead. The listener hears of a
 * change once the layout has switched, after the call that asked for it.
 */
public class FABRevealLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRevealChangeListener listener;

    public FABRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                revealSecondaryView();
            }
        });
        show(false);
    }

    public void setOnRevealChangeListener(OnRevealChangeListener listener) {
        this.listener = listener;
    }

    public void revealMainView() {
        show(false);
    }

    public void revealSecondaryView() {
        show(true);
    }

    private void show(final boolean secondary) {
        final View shown = getChildAt(secondary ? 2 : 1);
        getChildAt(0).setVisibility(secondary ? GONE : VISIBLE);
        getChildAt(1).setVisibility(secondary ? GONE : VISIBLE);
        getChildAt(2).setVisibility(secondary ? VISIBLE : GONE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (secondary) {
                    listener.onSecondaryViewAppeared(FABRevealLayout.this, shown);
                } else {
                    listener.onMainViewAppeared(FABRevealLayout.this, shown);
                }
            }
        });
    }
}
