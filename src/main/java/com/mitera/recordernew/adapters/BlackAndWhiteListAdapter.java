/*
 * Shows blocked- or allowed-number entries as rows with an avatar, name, number and a delete icon.
 * Tapping delete opens a confirm dialog. On OK, a background thread deletes the entry from the
 * white-list or black-list database chosen by the type given at construction, then the UI thread
 * removes it from the shared list and redraws. When the list becomes empty, or the delete throws,
 * a local DATA_IS_EMPTY_ACTION broadcast is sent. The context must be an AppCompatActivity,
 * because it is cast for runOnUiThread and for the dialog's fragment manager.
 */
package com.mitera.recordernew.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitera.recordernew.R;
import com.mitera.recordernew.commons.ThumbUtils;
import com.mitera.recordernew.databases.BlackListDatabase;
import com.mitera.recordernew.databases.WhiteListDatabase;
import com.mitera.recordernew.dialogs.SimpleConfirmDialog;
import com.mitera.recordernew.enums.BLACK_WHITE_LIST_TYPE;
import com.mitera.recordernew.enums.SIMPLE_CONFIRM_TYPE;
import com.mitera.recordernew.listeners.OnConfirmListener;
import com.mitera.recordernew.models.WhiteBlackListItem;

import java.util.List;

public class BlackAndWhiteListAdapter extends RecyclerView.Adapter<BlackAndWhiteListAdapter.BlackAndWhiteListViewHolder> {

    /**
     * Picks which database a delete goes to; a value other than WHITE_LIST or BLACK_LIST deletes
     * nothing in storage but still removes the row from the list.
     */
    private BLACK_WHITE_LIST_TYPE mBlack_white_list_type;
    /**
     * The caller's own list object, not a copy; delete removes from it directly and getItemCount
     * reads its size, so the caller sees removals too.
     */
    private List<WhiteBlackListItem> modelList;
    /**
     * Used as a plain Context for resources and databases, but also cast to Activity and
     * AppCompatActivity, so it must be one.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public BlackAndWhiteListAdapter(BLACK_WHITE_LIST_TYPE mBlack_white_list_type, List<WhiteBlackListItem> modelList, Context mContext) {
        this.mBlack_white_list_type = mBlack_white_list_type;
        this.modelList = modelList;
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public BlackAndWhiteListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View view = mLayoutInflater.inflate(R.layout.black_and_white_list_item, parent, false);
        return new BlackAndWhiteListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlackAndWhiteListViewHolder holder, int position) {

        final WhiteBlackListItem whiteBlackListItem = modelList.get(position);

        // A null or empty photo URL falls back to the default account drawable, which also clears
        // the avatar a recycled row showed before.
        if (whiteBlackListItem.getPhotoUrl() != null && !whiteBlackListItem.getPhotoUrl().equals("")) {
            ThumbUtils.onShowThumb(mContext, holder.ivAvatar, whiteBlackListItem.getPhotoUrl());
        } else {
            holder.ivAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.account_circle));
        }

        holder.tvName.setText(modelList.get(position).getName());
        holder.tvPhoneNumber.setText(modelList.get(position).getNumberPhone());

        // The listener captures the item object, not the position, so a later confirm still
        // targets the right entry even if rows have shifted.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh dialog is built on each tap, so each one holds its own listener and
                // item.
                final SimpleConfirmDialog simpleConfirmDialog = new SimpleConfirmDialog();
                simpleConfirmDialog.setmSimple_confirm_type(SIMPLE_CONFIRM_TYPE.REMOVE_NUMBER);
                simpleConfirmDialog.setmOnConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onCancel() {
                        simpleConfirmDialog.dismiss();
                    }

                    @Override
                    public void onOK() {
                        // Database delete runs off the main thread; list and view changes are
                        // posted back with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mBlack_white_list_type == BLACK_WHITE_LIST_TYPE.WHITE_LIST) {
                                        WhiteListDatabase.getInstance(mContext)
                                                .getWhiteBlackListItemDao()
                                                .delete(whiteBlackListItem);
                                    } else if (mBlack_white_list_type == BLACK_WHITE_LIST_TYPE.BLACK_LIST) {
                                        BlackListDatabase.getInstance(mContext)
                                                .getWhiteBlackListItemDao()
                                                .delete(whiteBlackListItem);
                                    }

                                    ((Activity)mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Removal is by object (equals), not by index, since
                                            // the bound position may be stale by the time the
                                            // delete finishes.
                                            modelList.remove(whiteBlackListItem);
                                            // Redraws every row rather than a single removal
                                            // animation.
                                            notifyDataSetChanged();

                                            // Checked after removal, so deleting the last of one
                                            // entry sends the empty broadcast once.
                                            if (modelList == null || modelList.size() == 0) {
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("DATA_IS_EMPTY_ACTION"));
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    // Any exception from the delete or the UI post sends the same
                                    // empty broadcast, and the item stays in the list.
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("DATA_IS_EMPTY_ACTION"));
                                }
                            }
                        }).start();

                        // Dismissed right after the thread starts; it does not wait for the delete
                        // to finish.
                        simpleConfirmDialog.dismiss();
                    }
                });
                // Shown with an empty tag through the activity's support fragment manager.
                simpleConfirmDialog.show(((AppCompatActivity)mContext).getSupportFragmentManager(), "");


            }
        });
    }

    @Override
    public int getItemCount() {
        // Reflects removals made in the delete callback, since it reads the shared list.
        return modelList.size();
    }

    /**
     * Looks up the four row views once at creation so binding reuses them.
     */
    class BlackAndWhiteListViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvPhoneNumber;
        ImageView ivAvatar;
        ImageView ivDelete;

        public BlackAndWhiteListViewHolder(View view) {
            super(view);

            tvName                  = view.findViewById(R.id.tvName);
            tvPhoneNumber           = view.findViewById(R.id.tvPhoneNumber);
            ivAvatar                = view.findViewById(R.id.ivAvatar);
            ivDelete                = view.findViewById(R.id.ivDelete);
        }
    }
}
