/*
 * Builds one click handler per FILTER_MODE constant, each bound to its own mode, so a tap reports
 * that mode through OnPickFilterModeListener and then dismisses the dialog.
 */
package com.mitera.recordernew.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitera.recordernew.R;
import com.mitera.recordernew.enums.FILTER_MODE;
import com.mitera.recordernew.listeners.OnPickFilterModeListener;

/**
 * Offers All, Incoming and Outgoing with the current mode checked; a pick is passed on and closes
 * the dialog.
 */
public class FilterModeDialog extends DialogFragment {
    /**
     * Indexed by ordinal, so the order must follow FILTER_MODE's declaration: ordinal 0 uses
     * rbAll, 1 uses rbIncoming and 2 uses rbOutgoing. A fourth constant would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] BUTTON_IDS = {R.id.rbAll, R.id.rbIncoming, R.id.rbOutgoing};
    private FILTER_MODE mCurrentFilterMode;
    private OnPickFilterModeListener mOnPickFilterModeListener;

    public void setmCurrentFilterMode(FILTER_MODE mCurrentFilterMode) {
        this.mCurrentFilterMode = mCurrentFilterMode;
    }

    public void setOnPickFilterModeListener(OnPickFilterModeListener onPickFilterModeListener) {
        this.mOnPickFilterModeListener = onPickFilterModeListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_mode, container, false);
        for (final FILTER_MODE mode : FILTER_MODE.values()) {
            RadioButton button = view.findViewById(BUTTON_IDS[mode.ordinal()]);
            // If no current mode was set, it stays null and no button starts checked.
            button.setChecked(mode == mCurrentFilterMode);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before a tap. The mode reported is the loop's final
                    // variable captured by this handler.
                    mOnPickFilterModeListener.onPickedFilterMode(mode);
                    dismiss();
                }
            });
        }
        return view;
    }
}
