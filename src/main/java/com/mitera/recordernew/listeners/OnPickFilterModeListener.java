/*
 * Single-method callback delivering the FILTER_MODE value that was picked.
 */
package com.mitera.recordernew.listeners;

import com.mitera.recordernew.enums.FILTER_MODE;

public interface OnPickFilterModeListener {
    void onPickedFilterMode(FILTER_MODE mode);
}
