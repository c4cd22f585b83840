/*
 * Shows a one-line confirmation whose message is picked from a SIMPLE_CONFIRM_TYPE, and passes the
 * OK and Cancel taps to an OnConfirmListener. The caller sets the type and the listener through
 * the two setters before the dialog's view is created. Nothing is read from fragment arguments or
 * saved state.
 */
package com.mitera.recordernew.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitera.recordernew.R;
import com.mitera.recordernew.enums.SIMPLE_CONFIRM_TYPE;
import com.mitera.recordernew.listeners.OnConfirmListener;

/**
 * Asks the question of its type; OK and Cancel go to the listener, which dismisses the dialog.
 */
public class SimpleConfirmDialog extends DialogFragment {
    private SIMPLE_CONFIRM_TYPE mSimple_confirm_type;
    private OnConfirmListener mOnConfirmListener;

    /**
     * Read only in onCreateView, so a change after the view is built does not update the message.
     */
    public void setmSimple_confirm_type(SIMPLE_CONFIRM_TYPE mSimple_confirm_type) {
        this.mSimple_confirm_type = mSimple_confirm_type;
    }

    public void setmOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_simple_confirm, container, false);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        // A null or unlisted type sets no text, so the message keeps whatever text the layout
        // gives it.
        if (mSimple_confirm_type == SIMPLE_CONFIRM_TYPE.DELETE_RECORDED_ITEM) {
            tvMessage.setText(R.string.confirm_delete_recorded_items);
        } else if (mSimple_confirm_type == SIMPLE_CONFIRM_TYPE.SAVE) {
            tvMessage.setText(R.string.confirm_save);
        } else if (mSimple_confirm_type == SIMPLE_CONFIRM_TYPE.REMOVE_NUMBER) {
            tvMessage.setText(R.string.confirm_remove_number);
        }
        // The handlers read mOnConfirmListener at tap time, not when they are built, so a listener
        // set after onCreateView still takes effect.
        view.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnConfirmListener.onOK();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnConfirmListener.onCancel();
            }
        });
        return view;
    }
}
