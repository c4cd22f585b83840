/*
 * Binds recorded call items into rows showing call direction, avatar, caller name, end time,
 * duration, an optional collapsible note and either a save or a favorite icon, depending on the
 * list type. Checkbox state lives in selectedList, a Boolean list indexed by row position that the
 * owner installs with setSelectedList and reads back with getSelectedList. Taps on the duration or
 * content area open PlayAudioActivity, and the note icon opens NoteActivity; both pass the item as
 * the "record_item" extra. Name and avatar taps go to OnAddNameListener, the save icon goes to
 * OnSaveListener, and favorite toggles are written to shared preferences keyed by item id.
 */
package com.mitera.recordernew.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitera.recordernew.R;
import com.mitera.recordernew.activities.NoteActivity;
import com.mitera.recordernew.activities.PlayAudioActivity;
import com.mitera.recordernew.commons.SharedPreferenceUtils;
import com.mitera.recordernew.commons.ThumbUtils;
import com.mitera.recordernew.commons.TimeUtils;
import com.mitera.recordernew.enums.RECORDED_CALL_TYPE;
import com.mitera.recordernew.listeners.OnAddNameListener;
import com.mitera.recordernew.listeners.OnSaveListener;
import com.mitera.recordernew.models.RecordedCallItem;

import java.util.ArrayList;
import java.util.List;

public class RecordedCallAdapter extends RecyclerView.Adapter<RecordedCallAdapter.RecordedCallViewHolder> {

    public static final String SAVED_RECORDED_CALL_ITEM_ACTION = "SAVED_RECORDED_CALL_ITEM_ACTION";
    /**
     * May be null; the save tap checks it before calling.
     */
    private OnSaveListener mOnSaveListener;
    /**
     * Called without a null check on name or avatar taps, so it must be non-null whenever those
     * can be tapped.
     */
    private OnAddNameListener onAddNameListener;
    private List<RecordedCallItem> mRecordedCallItems;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty: while empty every checkbox binds unchecked and toggles are not recorded,
     * because the size > position guard fails for every row.
     */
    private List<Boolean> selectedList;
    /**
     * ALL shows the save icon; any other type shows the favorite icon instead.
     */
    private RECORDED_CALL_TYPE mRecorded_call_type;

    public RecordedCallAdapter(OnSaveListener m_onSaveListener, OnAddNameListener onAddNameListener, List<RecordedCallItem> mRecordedCallItems, Context context, RECORDED_CALL_TYPE recorded_call_type) {
        this.mOnSaveListener = m_onSaveListener;
        this.onAddNameListener = onAddNameListener;
        this.mRecordedCallItems = mRecordedCallItems;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        selectedList = new ArrayList<>();
        this.mRecorded_call_type = recorded_call_type;
    }

    @NonNull
    @Override
    public RecordedCallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.recorded_call_item, parent, false);
        return new RecordedCallViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecordedCallViewHolder recordedCallViewHolder, final int position) {

        // Both branches set both icons' visibility, so a recycled row never keeps the other type's
        // icons.
        if (mRecorded_call_type == RECORDED_CALL_TYPE.ALL) {
            recordedCallViewHolder.ivSave.setVisibility(View.VISIBLE);
            recordedCallViewHolder.ivFavorite.setVisibility(View.GONE);
        } else {
            recordedCallViewHolder.ivSave.setVisibility(View.GONE);
            recordedCallViewHolder.ivFavorite.setVisibility(View.VISIBLE);
        }


        final RecordedCallItem recordedCallItem = mRecordedCallItems.get(position);

        // Only 0 counts as incoming; every other value is shown as outgoing.
        if (recordedCallItem.getCallType() == 0) { // INCOMING
            recordedCallViewHolder.ivCallType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.call_received));
            recordedCallViewHolder.tvCallType.setText(mContext.getResources().getString(R.string.incoming_call));
        } else {
            recordedCallViewHolder.ivCallType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.call_made));
            recordedCallViewHolder.tvCallType.setText(mContext.getResources().getString(R.string.outgoing_call));
        }

        // Null or empty photo URL falls back to the default account drawable.
        if (recordedCallItem.getPhotoUrl() != null && !recordedCallItem.getPhotoUrl().equals("")) {
            ThumbUtils.onShowThumb(mContext, recordedCallViewHolder.ivAvatar, recordedCallItem.getPhotoUrl());
        } else {
            recordedCallViewHolder.ivAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.account_circle));
        }

        // A null or empty name shows the unknown string and clears any underline left from a
        // recycled row.
        if (recordedCallItem.getCallerName() != null && !recordedCallItem.getCallerName().equals("")) {
            recordedCallViewHolder.tvNameOrNumberPhone.setText(recordedCallItem.getCallerName());

            // Underlined only while the name is still the tap_to_add_name placeholder, compared
            // after trimming. Clearing the flag resets a row recycled from an underlined one.
            if (recordedCallItem.getCallerName().trim().equals(mContext.getResources().getString(R.string.tap_to_add_name))) {
                recordedCallViewHolder.tvNameOrNumberPhone.setPaintFlags(recordedCallViewHolder.tvNameOrNumberPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                recordedCallViewHolder.tvNameOrNumberPhone.setPaintFlags(recordedCallViewHolder.tvNameOrNumberPhone.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

        } else {
            recordedCallViewHolder.tvNameOrNumberPhone.setText(mContext.getResources().getString(R.string.unknown));
            recordedCallViewHolder.tvNameOrNumberPhone.setPaintFlags(recordedCallViewHolder.tvNameOrNumberPhone.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        recordedCallViewHolder.tvTime.setText(recordedCallItem.getEndTime());
        // Duration is stored in seconds and formatted by TimeUtils for display.
        recordedCallViewHolder.tvDuration.setText(TimeUtils.secondsToString(recordedCallItem.getDuration()));

        // Tapping the duration opens the player, the same as tapping the content area.
        recordedCallViewHolder.tvDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenAudioPlayer(recordedCallItem);
            }
        });

        // Detach the listener of a recycled row so setChecked doesn't write into its old position
        recordedCallViewHolder.cbRecordedCall.setOnCheckedChangeListener(null);
        // When non-empty, the list must hold at least one entry per row position, since
        // get(position) is called without a bound check.
        if (selectedList != null && selectedList.size() > 0) {
            recordedCallViewHolder.cbRecordedCall.setChecked(selectedList.get(position));
        } else {
            recordedCallViewHolder.cbRecordedCall.setChecked(false);
        }

        // Writes only when an entry exists for this position; with a list of size 3, a toggle on
        // position 5 is ignored.
        recordedCallViewHolder.cbRecordedCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (selectedList != null && selectedList.size() > position) {
                    selectedList.set(position, isChecked);
                }
            }
        });


        // Opens the note editor for this call, passing the item as "record_item".
        recordedCallViewHolder.ivNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NoteActivity.class);
                intent.putExtra("record_item", recordedCallItem);
                mContext.startActivity(intent);
            }
        });

        // A note that is null or only whitespace hides both note views.
        if (recordedCallItem.getNoteContent() == null || recordedCallItem.getNoteContent().trim().equals("")) {
            recordedCallViewHolder.tvNote.setVisibility(View.GONE);
            recordedCallViewHolder.tvNoteAll.setVisibility(View.GONE);
        } else {
            // A row with a note starts in the short view; the full view is hidden until tapped.
            recordedCallViewHolder.tvNote.setVisibility(View.VISIBLE);
            recordedCallViewHolder.tvNoteAll.setVisibility(View.GONE);

            String prefixText = mContext.getResources().getString(R.string.note) + ": ";
            SpannableString spannableString = new SpannableString(prefixText + recordedCallItem.getNoteContent());
            // Red colour and bold cover only indices 0 to prefix length minus one, so the note
            // body keeps the default style; the colour span is inclusive at its start.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.material_red_500)), 0, prefixText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            recordedCallViewHolder.tvNote.setText(spannableString);
            // Both views get the same spanned text, so toggling between them changes only which
            // view is shown.
            recordedCallViewHolder.tvNoteAll.setText(spannableString);

            // Tapping either note view swaps to the other, expanding or collapsing the note.
            recordedCallViewHolder.tvNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recordedCallViewHolder.tvNote.setVisibility(View.GONE);
                    recordedCallViewHolder.tvNoteAll.setVisibility(View.VISIBLE);
                }
            });

            recordedCallViewHolder.tvNoteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recordedCallViewHolder.tvNote.setVisibility(View.VISIBLE);
                    recordedCallViewHolder.tvNoteAll.setVisibility(View.GONE);
                }
            });
        }



        // Initial favorite state is read from preferences by item id on each bind.
        recordedCallViewHolder.ivFavorite.setSelected(SharedPreferenceUtils.is_FAVORITE_RECORDED_CALL(recordedCallItem.getId(), mContext));
        recordedCallViewHolder.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The view is flipped first and its new state is then stored, so the icon and the
                // saved value stay equal.
                recordedCallViewHolder.ivFavorite.setSelected(!recordedCallViewHolder.ivFavorite.isSelected());
                SharedPreferenceUtils.onSAVE_IS_FAVORITE_RECORDED_CALL(mContext, recordedCallItem.getId(), recordedCallViewHolder.ivFavorite.isSelected());
            }
        });

        recordedCallViewHolder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener means the save tap does nothing.
                if (mOnSaveListener != null) {
                    mOnSaveListener.onClickedSave(recordedCallItem);
                }
            }
        });

        recordedCallViewHolder.linContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenAudioPlayer(recordedCallItem);
            }
        });

        // Name and avatar share the same handler, letting the user name the caller from either.
        recordedCallViewHolder.tvNameOrNumberPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddNameListener.onAddNameNow(recordedCallItem);
            }
        });

        recordedCallViewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddNameListener.onAddNameNow(recordedCallItem);
            }
        });

        // Unviewed calls get the highlight colour; both branches set a colour so recycled rows are
        // reset.
        if (recordedCallItem.isViewed()) {
            recordedCallViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            recordedCallViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_color));
        }
    }

    /**
     * Shared by the duration and content taps so both open the player with the same extra.
     */
    private void onOpenAudioPlayer(RecordedCallItem recordedCallItem) {
        Intent intent = new Intent(mContext, PlayAudioActivity.class);
        intent.putExtra("record_item", recordedCallItem);
        mContext.startActivity(intent);
    }

    /**
     * Returns the live list the checkboxes write into, not a copy.
     */
    public List<Boolean> getSelectedList() {
        return selectedList;
    }

    /**
     * Takes effect on the next bind; this method does not redraw rows already on screen.
     */
    public void setSelectedList(List<Boolean> selectedList) {
        this.selectedList = selectedList;
    }

    @Override
    public int getItemCount() {
        // Counts call items only; selectedList's size is not checked against it.
        return mRecordedCallItems.size();
    }

    /**
     * Holds the thirteen row views, looked up once at creation so binding does not repeat
     * findViewById.
     */
    class RecordedCallViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        ImageView ivCallType;
        TextView tvCallType;
        CheckBox cbRecordedCall;
        TextView tvNameOrNumberPhone;
        TextView tvTime;
        TextView tvDuration;
        ImageView ivFavorite;
        ImageView ivSave;
        ImageView ivNote;
        TextView tvNote;
        TextView tvNoteAll;
        LinearLayout linContent;


        public RecordedCallViewHolder(View view) {
            super(view);
            linContent                  = view.findViewById(R.id.linContent);
            ivAvatar                    = view.findViewById(R.id.ivAvatar);
            ivCallType                  = view.findViewById(R.id.ivCallType);
            tvCallType                  = view.findViewById(R.id.tvCallType);
            cbRecordedCall              = view.findViewById(R.id.cbRecordedCall);
            tvNameOrNumberPhone         = view.findViewById(R.id.tvNameOrNumberPhone);
            tvTime                      = view.findViewById(R.id.tvTime);
            tvDuration                  = view.findViewById(R.id.tvDuration);
            ivFavorite                  = view.findViewById(R.id.ivFavorite);
            ivSave                      = view.findViewById(R.id.ivSave);
            ivNote                      = view.findViewById(R.id.ivNote);
            tvNote                      = view.findViewById(R.id.tvNote);
            tvNoteAll                   = view.findViewById(R.id.tvNoteAll);
        }
    }
}
