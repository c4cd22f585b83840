/*
 * Shared screen logic for the white list and the black list. It shows a RecyclerView of
 * WhiteBlackListItem rows read from one of two databases, chosen by mBlack_white_list_type, or an
 * empty-state frame when there are no rows. A subclass calls super.onCreate, sets its layout and
 * list type, then calls initViews, which builds the adapter and loads the data. Two local
 * broadcast receivers, registered in onCreate and unregistered in onDestroy, let other code reload
 * the list or switch to the empty state. SwipeBackHelper is driven through onCreate, onPostCreate
 * and onDestroy.
 */
package com.mitera.recordernew.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.mitera.recordernew.R;
import com.mitera.recordernew.adapters.BlackAndWhiteListAdapter;
import com.mitera.recordernew.databases.BlackListDatabase;
import com.mitera.recordernew.databases.WhiteListDatabase;
import com.mitera.recordernew.enums.BLACK_WHITE_LIST_TYPE;
import com.mitera.recordernew.models.WhiteBlackListItem;

import java.util.ArrayList;
import java.util.List;

public class WhiteBlackListCommonActivity extends BaseActivity {

    /**
     * Broadcasting this action through LocalBroadcastManager makes the screen query its database
     * again.
     */
    public static final String ADD_NEW_NUMBER_TO_LIST_ACTION = "ADD_NEW_NUMBER_TO_LIST_ACTION";
    /**
     * Broadcasting this action hides the list and shows the empty-state frame, without a query.
     */
    public static final String DATA_IS_EMPTY_ACTION = "DATA_IS_EMPTY_ACTION";

    /**
     * Set by the subclass before initViews; the adapter gets its value at construction, and each
     * load reads it to pick the database.
     */
    protected BLACK_WHITE_LIST_TYPE mBlack_white_list_type;
    private RecyclerView rvNumbersList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * A single list instance shared with the adapter; it is created only in initViews and changed
     * on the UI thread.
     */
    private List<WhiteBlackListItem> mWhiteBlackListItems;
    private BlackAndWhiteListAdapter mBlackAndWhiteListAdapter;
    private BroadcastReceiver mAddNewNumberToListReceiver, mDataIsEmptyReceiver;
    private FrameLayout flDataEmpty;

    /**
     * The subclass layout must already be set, because both view lookups and the first load depend
     * on rvWhiteList and flDataEmpty.
     */
    protected void initViews() {
        rvNumbersList = findViewById(R.id.rvWhiteList);
        flDataEmpty = findViewById(R.id.flDataEmpty);
        mWhiteBlackListItems = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        rvNumbersList.setLayoutManager(linearLayoutManager);

        mBlackAndWhiteListAdapter = new BlackAndWhiteListAdapter(mBlack_white_list_type, mWhiteBlackListItems, this);
        rvNumbersList.setAdapter(mBlackAndWhiteListAdapter);

        onLoadData();
    }

    /**
     * Queries the database on a worker thread and only touches the list and views through
     * runOnUiThread. The adapter holds this same list instance, so clear and addAll change what
     * it displays.
     */
    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A database failure is swallowed, so the views keep whatever they showed before.
                try {
                    List<WhiteBlackListItem> whiteBlackListItems = null;
                    // If the type is neither value, no database is read, the result stays null and
                    // the empty state is shown.
                    if (mBlack_white_list_type == BLACK_WHITE_LIST_TYPE.WHITE_LIST) {
                        // WhiteList
                       whiteBlackListItems = WhiteListDatabase.getInstance(getApplicationContext()).getWhiteBlackListItemDao().getAllWhiteBlackListItems();

                    } else if (mBlack_white_list_type == BLACK_WHITE_LIST_TYPE.BLACK_LIST) {
                        // BlackList
                        whiteBlackListItems = BlackListDatabase.getInstance(getApplicationContext()).getWhiteBlackListItemDao().getAllWhiteBlackListItems();
                    }

                    if (whiteBlackListItems != null && whiteBlackListItems.size() > 0) {
                        // Copied to a final local because whiteBlackListItems is reassigned above
                        // and so cannot be captured by the inner Runnable.
                        final List<WhiteBlackListItem> loadedItems = whiteBlackListItems;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The contents are replaced rather than the list, so the adapter's
                                // reference stays valid; for example, 3 loaded rows replace
                                // whatever rows were shown before.
                                mWhiteBlackListItems.clear();
                                mWhiteBlackListItems.addAll(loadedItems);
                                rvNumbersList.setVisibility(View.VISIBLE);
                                flDataEmpty.setVisibility(View.GONE);
                                mBlackAndWhiteListAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With zero rows or a null result, the shared list is emptied and
                                // the empty-state frame takes the RecyclerView's place.
                                mWhiteBlackListItems.clear();
                                rvNumbersList.setVisibility(View.GONE);
                                flDataEmpty.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                } catch (Exception e) {
                    // do nothing
                }

            }
        }).start();

    }

    /**
     * Each call creates a new receiver and overwrites the field; unregistering removes the one the
     * field holds.
     */
    protected void onRegisterAddNumberToListReceiver() {
        mAddNewNumberToListReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLoadData();
            }
        };

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mAddNewNumberToListReceiver, new IntentFilter(ADD_NEW_NUMBER_TO_LIST_ACTION));
    }

    protected void onUnregisterAddNumberToListReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mAddNewNumberToListReceiver);
    }

    private void onRegisterDataIsEmptyReceiver() {
        mDataIsEmptyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                rvNumbersList.setVisibility(View.GONE);
                flDataEmpty.setVisibility(View.VISIBLE);
            }
        };

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mDataIsEmptyReceiver, new IntentFilter(DATA_IS_EMPTY_ACTION));
    }

    private void onUnregisterDataIsEmptyReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mDataIsEmptyReceiver);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRegisterAddNumberToListReceiver();
        onRegisterDataIsEmptyReceiver();


        SwipeBackHelper.onCreate(this);

        SwipeBackHelper.getCurrentPage(this)
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {
                    }

                    @Override
                    public void onEdgeTouch() {
                    }

                    // A swipe far enough to close goes through onBackPressed, so it behaves like
                    // the back key.
                    @Override
                    public void onScrollToClose() {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        SwipeBackHelper.onDestroy(this);
        // Both receivers are removed here, matching their registration in onCreate, before the
        // superclass teardown runs.
        onUnregisterAddNumberToListReceiver();
        onUnregisterDataIsEmptyReceiver();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }
}
