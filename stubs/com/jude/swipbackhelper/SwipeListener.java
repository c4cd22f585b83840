/* Stand-in for the swipe-back library's listener: a small working replacement in stubs/. */
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
