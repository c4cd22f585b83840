/*
 * Two-method callback: onOK reports a confirmation and onCancel its dismissal.
 */
package com.mitera.recordernew.listeners;

public interface OnConfirmListener {
    void onOK();
    void onCancel();
}
