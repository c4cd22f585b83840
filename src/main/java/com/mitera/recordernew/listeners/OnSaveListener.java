/*
 * Callback delivering the RecordedCallItem whose save action was clicked.
 */
package com.mitera.recordernew.listeners;

import com.mitera.recordernew.models.RecordedCallItem;

public interface OnSaveListener {
    void onClickedSave(RecordedCallItem item);
}
