/* Stand-in for the reveal-layout library's listener: a small working replacement in stubs/. */
package com.truizlop.fabreveallayout;

import android.view.View;

public interface OnRevealChangeListener {
    void onMainViewAppeared(FABRevealLayout fabRevealLayout, View mainView);

    void onSecondaryViewAppeared(FABRevealLayout fabRevealLayout, View secondaryView);
}
