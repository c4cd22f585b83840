/*
 * Single-method callback handing over a RecordedCallItem that needs a name.
 */
package com.mitera.recordernew.listeners;

import com.mitera.recordernew.models.RecordedCallItem;

public interface OnAddNameListener {
    void onAddNameNow(RecordedCallItem item);
}
