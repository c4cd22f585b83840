/*
 * Shows recorded calls from the app database in a list, with search, a call-direction filter,
 * delete, share and save actions. onLoadData reads every item on a background thread and keeps
 * those matching the fragment's call type and filter mode in mRecordedCallItemsAll.
 * mRecordedCallItems is the list the adapter displays: either a copy of that full list or the
 * subset matched by a debounced search. Delete and share read the adapter's selection flags by
 * position, so onUpdateListUI rebuilds those flags after every change to the displayed list. Three
 * broadcast actions trigger a reload, and setRecorded_call_type must be called before the view is
 * created.
 */
package com.mitera.recordernew.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitera.recordernew.R;
import com.mitera.recordernew.activities.SettingsActivity;
import com.mitera.recordernew.adapters.RecordedCallAdapter;
import com.mitera.recordernew.databases.RecordedCallDatabase;
import com.mitera.recordernew.dialogs.AddNameForNewCallDialog;
import com.mitera.recordernew.dialogs.FilterModeDialog;
import com.mitera.recordernew.dialogs.SimpleConfirmDialog;
import com.mitera.recordernew.enums.FILTER_MODE;
import com.mitera.recordernew.enums.RECORDED_CALL_TYPE;
import com.mitera.recordernew.enums.SIMPLE_CONFIRM_TYPE;
import com.mitera.recordernew.listeners.OnAddNameListener;
import com.mitera.recordernew.listeners.OnConfirmListener;
import com.mitera.recordernew.listeners.OnPickFilterModeListener;
import com.mitera.recordernew.listeners.OnSaveListener;
import com.mitera.recordernew.models.RecordedCallItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment itself is passed to the adapter as both of its first two constructor arguments, one
 * for each listener interface it implements.
 */
public class RecordedCallFragment extends BaseFragment implements OnSaveListener, OnAddNameListener {
    private RecordedCallAdapter mRecordedCallAdapter;
    /**
     * The one list instance handed to the adapter. It is never reassigned after onViewCreated,
     * only cleared and refilled, so the adapter always sees its current contents.
     */
    private List<RecordedCallItem> mRecordedCallItems;
    /**
     * Items that passed the call type and filter mode on the last load. Searches read from it and
     * never change it.
     */
    private List<RecordedCallItem> mRecordedCallItemsAll;
    private RecyclerView rvRecordedCall;
    /**
     * Read when the adapter is built and on every load, so it must be set before onViewCreated
     * runs.
     */
    private RECORDED_CALL_TYPE recorded_call_type;
    private BroadcastReceiver mSavedRecordingReceiver;
    /**
     * Reset to ALL each time the view is created, so a chosen filter does not survive a recreated
     * view.
     */
    private FILTER_MODE filter_mode;
    private TextView tvEmpty;
    private EditText edtSearch;
    private FrameLayout flSearchEmpty;
    /**
     * Lets onActivityResult recognise the return from the share chooser.
     */
    private static final int SHARE_FILE_REQUEST_CODE = 26362;
    /**
     * Reused on every touch so that no new Rect is allocated per event.
     */
    private Rect mRect = new Rect();

    /**
     * Call before the fragment's view is created. A later call does not affect the adapter, which
     * already received the old value.
     */
    public void setRecorded_call_type(RECORDED_CALL_TYPE recorded_call_type) {
        this.recorded_call_type = recorded_call_type;
  }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_recorded_call, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvRecordedCall = view.findViewById(R.id.rvRecordedCall);
        edtSearch = view.findViewById(R.id.edtSearch);
        flSearchEmpty = view.findViewById(R.id.flSearchEmpty);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        // Both lists must exist before the adapter is built, because the adapter keeps a reference
        // to mRecordedCallItems.
        mRecordedCallItems = new ArrayList<>();
        mRecordedCallItemsAll = new ArrayList<>();
        mRecordedCallAdapter = new RecordedCallAdapter(this, this, mRecordedCallItems, getActivity(), recorded_call_type);
        filter_mode = FILTER_MODE.ALL;
        rvRecordedCall.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecordedCall.setAdapter(mRecordedCallAdapter);
        // Starts the first load. Its results arrive later on the UI thread, after this method has
        // finished.
        onLoadData();
        // Reloads the whole list on any matching broadcast and ignores the intent's extras.
        mSavedRecordingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLoadData();
            }
        };
        IntentFilter filter = new IntentFilter();
        // onClickedSave sends SAVED_RECORDED_CALL_ITEM_ACTION, so a save reloads this fragment and
        // any other instance that is registered.
        filter.addAction("STOP_RECORD_AND_SAVED_ACTION");
        filter.addAction("UPDATED_NOTE_FOR_ACTION");
        filter.addAction("SAVED_RECORDED_CALL_ITEM_ACTION");

        // Registered on the application context. onDestroyView unregisters on that same context,
        // so both calls must keep using it.
        getActivity().getApplicationContext().registerReceiver(mSavedRecordingReceiver, filter);

        // Each toolbar icon may be absent from the layout, so a listener is attached only when its
        // view is found.
        if(view.findViewById(R.id.ivDelete) != null) {
            view.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flag i belongs to item i of the displayed list. For example, flags [true,
                    // false, true] over items A, B, C select A and C and leave B unselected.
                    if(mRecordedCallAdapter != null && mRecordedCallAdapter.getSelectedList() != null) {
                        List<Boolean> selectedList = mRecordedCallAdapter.getSelectedList();
                        List<RecordedCallItem> selectedItem = new ArrayList<>();
                        List<RecordedCallItem> unselectedItem = new ArrayList<>();
                        for(int i = 0; i < selectedList.size(); i++) {
                            if(selectedList.get(i))
                                selectedItem.add(mRecordedCallItems.get(i));
                            else
                                unselectedItem.add(mRecordedCallItems.get(i));
                        }
                        // With nothing selected, a toast is shown and no confirmation dialog
                        // opens.
                        if(selectedItem.size() == 0) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.dont_have_any_selected_items), Toast.LENGTH_LONG).show();
                        }
                        else {
                            final SimpleConfirmDialog simpleConfirmDialog = new SimpleConfirmDialog();
                            simpleConfirmDialog.setmSimple_confirm_type(SIMPLE_CONFIRM_TYPE.DELETE_RECORDED_ITEM);
                            simpleConfirmDialog.setmOnConfirmListener(new OnConfirmListener() {
                                @Override
                                public void onCancel() {
                                    simpleConfirmDialog.dismiss();
                                }

                                @Override
                                public void onOK() {
                                    simpleConfirmDialog.dismiss();
                                    // The deletes run off the UI thread, one DAO call per selected
                                    // item, and the list is updated only after all of them finish.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (int i = 0; i < selectedItem.size(); i++) {
                                                RecordedCallDatabase.getInstance(getActivity()).getRecordedCallItemDao().delete(selectedItem.get(i));
                                            }
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The displayed list keeps only the unselected items
                                                    // and the full list drops the selected ones. An
                                                    // active search result therefore stays filtered,
                                                    // while a later search no longer finds the deleted
                                                    // items.
                                                    mRecordedCallItems.clear();
                                                    mRecordedCallItems.addAll(unselectedItem);
                                                    mRecordedCallItemsAll.removeAll(selectedItem);
                                                    onUpdateListUI();
                                                    Toast.makeText(getActivity(), getResources().getString(R.string.deleted_successfully), Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            });
                            // The dialog is shown with an empty tag.
                            simpleConfirmDialog.show(getFragmentManager(), "");
                        }
                    }
                }
            });
        }

        if(view.findViewById(R.id.ivShare)!= null) {
            view.findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Builds one content URI per selected item, in display order, using the
                        // item's recorded file name as a file path.
                        if (mRecordedCallAdapter != null && mRecordedCallAdapter.getSelectedList() != null) {
                            ArrayList<Uri> sharedFileUris = new ArrayList<>();
                            List<Boolean> selectedList = mRecordedCallAdapter.getSelectedList();
                            for(int i = 0; i < selectedList.size(); i++) {
                                if(selectedList.get(i)) {
                                    File file = new File(mRecordedCallItems.get(i).getRecordedFileName());
                                    // The authority is the package name plus ".provider", and it
                                    // must match a FileProvider declared for the app. Otherwise
                                    // getUriForFile throws.
                                    sharedFileUris.add(FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file));
                                }
                            }
                            // With no selection, a toast is shown and no chooser opens.
                            if(sharedFileUris.size() == 0) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.dont_have_any_selected_items), Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            // The read grant lets the chosen app open the content URIs without
                            // holding file permissions itself.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("*/*");
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedFileUris);
                            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.share_files)), SHARE_FILE_REQUEST_CODE);

                        }
                    }
                    catch (Exception e) {
                        return;
                    }
                }
            });
        }
        // Debounces the search. Each edit cancels the pending task and schedules a new one 500 ms
        // later, so quickly typing "abc" runs a single search for "abc". A cancelled Timer cannot
        // schedule again, which is why a fresh one is created each time.
        edtSearch.addTextChangedListener(new TextWatcher() {
            private Timer timer=new Timer();
            private final long DELAY = 500;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                timer.cancel();
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the timer's thread. List and view changes are therefore
                                // posted to the UI thread, here and inside onShowFullData and
                                // onShowSearchEmpty.
                                if(edtSearch.getText().toString() == null || edtSearch.getText().toString().trim().equals("")){
                                    onShowFullData();
                                }
                                else {
                                    List<RecordedCallItem> recordedCallItems = new ArrayList<>();
                                    for(int i = 0; i < mRecordedCallItemsAll.size(); i ++) {
                                        // A case-insensitive substring match on the trimmed query
                                        // against the caller name or the phone number, skipping
                                        // null fields. For example, the query " 090 " matches the
                                        // number "0901234567".
                                        if((mRecordedCallItemsAll.get(i).getCallerName() != null && mRecordedCallItemsAll.get(i).getCallerName().toLowerCase().contains(edtSearch.getText().toString().trim().toLowerCase()))
                                        || (mRecordedCallItemsAll.get(i).getNumberPhone() != null && mRecordedCallItemsAll.get(i).getNumberPhone().toLowerCase().contains(edtSearch.getText().toString().trim().toLowerCase()))){
                                            recordedCallItems.add(mRecordedCallItemsAll.get(i));
                                        }
                                    }
                                    // On a match the empty panel is hidden and the results replace
                                    // the displayed list. With no match, only the empty panel is
                                    // shown and the displayed list keeps its old contents behind
                                    // it.
                                    if(recordedCallItems.size() > 0) {
                                        onShowSearchEmpty(false);
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mRecordedCallItems.clear();
                                                mRecordedCallItems.addAll(recordedCallItems);
                                                onUpdateListUI();
                                            }
                                        });
                                    }
                                    else {
                                        onShowSearchEmpty(true);
                                    }
                                }

                            }

                        },
                        DELAY
                );

            }
        });
        if(view.findViewById(R.id.ivRemoveTextSearch) != null) {
            view.findViewById(R.id.ivRemoveTextSearch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text also fires the watcher, which shows the full data again
                    // 500 ms later. The direct call shows it at once.
                    edtSearch.setText("");
                    onShowFullData();
                }
            });
        }
        if(view.findViewById(R.id.ivSettings) != null) {
            view.findViewById(R.id.ivSettings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Picking a mode reloads from the database rather than filtering the lists in memory.
        if(view.findViewById(R.id.ivFilter) != null) {
            view.findViewById(R.id.ivFilter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final FilterModeDialog filterModeDialog = new FilterModeDialog();
                    filterModeDialog.setmCurrentFilterMode(filter_mode);
                    filterModeDialog.setOnPickFilterModeListener(new OnPickFilterModeListener() {
                        @Override
                        public void onPickedFilterMode(FILTER_MODE filter_mode) {
                            RecordedCallFragment.this.filter_mode = filter_mode;
                            onLoadData();
                        }
                    });
                    filterModeDialog.show(getFragmentManager(), "");
                }
            });
        }

    }
    /**
     * Builds a new all-false flag list of the displayed list's size, then refreshes the adapter.
     * Delete and share index items by flag position, so this must follow every change to
     * mRecordedCallItems or the two lists could differ in length.
     */
    private void onUpdateListUI() {
        List<Boolean> selectedList = new ArrayList<>();
        for (int i = 0; i < mRecordedCallItems.size(); i++)
            selectedList.add(false);
        mRecordedCallAdapter.setSelectedList(selectedList);
        mRecordedCallAdapter.notifyDataSetChanged();
    }
    /**
     * Posts to the UI thread and does nothing once the fragment has no activity. true hides the
     * list and shows the empty panel, whose message is data_empty when the search box is blank and
     * search_empty otherwise. Any exception thrown while updating the views is ignored.
     */
    private void onShowSearchEmpty(final boolean isSearchEmpty) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(isSearchEmpty) {
                            rvRecordedCall.setVisibility(View.GONE);
                            flSearchEmpty.setVisibility(View.VISIBLE);
                            if(edtSearch.getText().toString() == null || edtSearch.getText().toString().trim().equals("")) {
                                tvEmpty.setText(getContext().getResources().getString(R.string.data_empty));
                            }
                            else {
                                tvEmpty.setText(getContext().getResources().getString(R.string.search_empty));
                            }
                        }
                        else {
                            rvRecordedCall.setVisibility(View.VISIBLE);
                            flSearchEmpty.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e) {

                    }
                }
            });


        }
    }
    /**
     * On the UI thread, copies the full filtered list into the displayed list, then resets the
     * selection.
     */
    private void onShowFullData() {
        // Both posts run in order on the UI thread, so the list becomes visible before it is
        // refilled.
        onShowSearchEmpty(false);
        if(getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRecordedCallItems.clear();
                    mRecordedCallItems.addAll(mRecordedCallItemsAll);
                    onUpdateListUI();
                }
            });
        }
    }
    /**
     * Reloads from the database on a background thread and hands the result to the UI thread.
     * Items are shown in the reverse of the order the DAO returns them.
     */
    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<RecordedCallItem> itemsAll = new ArrayList<>();
                // The DAO is queried on this background thread and returns the full table each
                // time. Filtering happens below, in memory.
                List<RecordedCallItem> recordedCallItems = RecordedCallDatabase.getInstance(getActivity()).getRecordedCallItemDao().getAllRecordedCallItems();
                Collections.reverse(recordedCallItems);
                // call type 0 is incoming, 1 is outgoing
                for (int i = 0; i < recordedCallItems.size(); i++) {
                    // ALL keeps items whether or not they are saved, and SAVED keeps only items
                    // with isSaved true. The filter mode then checks the call type. For example,
                    // SAVED with OUT_GOING_CALL keeps only saved items of type 1. Any other
                    // combination of values adds nothing.
                    if (recorded_call_type == RECORDED_CALL_TYPE.ALL) {
                        if(filter_mode == FILTER_MODE.ALL)
                            itemsAll.add(recordedCallItems.get(i));
                        else if(filter_mode == FILTER_MODE.INCOMING_CALL ) {
                            if(recordedCallItems.get(i).getCallType() == 0)
                                itemsAll.add(recordedCallItems.get(i));
                        }
                        else if(filter_mode == FILTER_MODE.OUT_GOING_CALL) {
                            if(recordedCallItems.get(i).getCallType() == 1)
                                itemsAll.add(recordedCallItems.get(i));
                        }
                    } else if (recorded_call_type == RECORDED_CALL_TYPE.SAVED) {
                        if (recordedCallItems.get(i).isSaved()) {
                            if(filter_mode == FILTER_MODE.ALL)
                                itemsAll.add(recordedCallItems.get(i));
                            else if(filter_mode == FILTER_MODE.INCOMING_CALL ) {
                                if(recordedCallItems.get(i).getCallType() == 0)
                                    itemsAll.add(recordedCallItems.get(i));
                            }
                            else if(filter_mode == FILTER_MODE.OUT_GOING_CALL) {
                                if(recordedCallItems.get(i).getCallType() == 1)
                                    itemsAll.add(recordedCallItems.get(i));
                            }
                        }
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The displayed list is emptied and its flags reset first. The branches
                        // below then refill it or show the empty panel.
                        mRecordedCallItems.clear();
                        mRecordedCallItemsAll.clear();
                        mRecordedCallItemsAll.addAll(itemsAll);
                        onUpdateListUI();
                        // An empty load shows the empty panel, with the message chosen by the
                        // current search text as in onShowSearchEmpty.
                        if(mRecordedCallItemsAll == null || mRecordedCallItemsAll.size() == 0){
                            onShowSearchEmpty(true);
                        }
                        else if(!edtSearch.getText().toString().trim().equals("")) {
                            // A query still in the box is searched again in the reloaded list.
                            edtSearch.setText(edtSearch.getText().toString());
                            edtSearch.setSelection(edtSearch.length());
                        }
                        else {
                            // A blank query shows the whole reloaded list.
                            onShowFullData();
                        }
                    }
                });

            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the application context, the same one used to register. Unregistering
        // from another context would throw.
        getActivity().getApplicationContext().unregisterReceiver(mSavedRecordingReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClickedSave(RecordedCallItem recordedCallItem) {
        // An item that is already saved gets a short toast and no dialog.
        if (recordedCallItem.isSaved()) {
            Toast.makeText(getContext().getApplicationContext(), getResources().getString(R.string.this_item_has_already_saved), Toast.LENGTH_SHORT).show();
        } else {
            final SimpleConfirmDialog simpleConfirmDialog = new SimpleConfirmDialog();
            simpleConfirmDialog.setmSimple_confirm_type(SIMPLE_CONFIRM_TYPE.SAVE);
            simpleConfirmDialog.setmOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onCancel() {
                    simpleConfirmDialog.dismiss();
                }

                @Override
                public void onOK() {
                    simpleConfirmDialog.dismiss();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (recordedCallItem != null) {
                                // The saved flag is stored by deleting the row and then inserting
                                // it again with isSaved set. Delete comes before insert so the two
                                // rows do not collide.
                                RecordedCallDatabase.getInstance(getContext()).getRecordedCallItemDao().delete(recordedCallItem);
                            }
                            recordedCallItem.setSaved(true);
                            RecordedCallDatabase.getInstance(getContext()).getRecordedCallItemDao().insert(recordedCallItem);
                            // This action is one of those the receiver listens for, so every
                            // registered list reloads, and this one shows the change that way
                            // rather than by editing its lists.
                            Intent intent = new Intent("SAVED_RECORDED_CALL_ITEM_ACTION");
                            getActivity().sendBroadcast(intent);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.save_successfully), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }).start();
                }
            });
            simpleConfirmDialog.show(getFragmentManager(), "");
        }

    }

    /**
     * Fragment has no such callback, so this runs only when a caller forwards touch events to it.
     * It hides the keyboard when a touch starts outside the search field.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        int[] location = new int[2];
        edtSearch.getLocationInWindow(location);
        // The rectangle is built in window coordinates, as the forwarded event's are. For example,
        // a field at (32, 200) that is 600×120 gives the rect 32,200 to 632,320.
        mRect.left = location[0];
        mRect.top = location[1];
        mRect.right = location[0] + edtSearch.getWidth();
        mRect.bottom = location[1] + edtSearch.getHeight();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Only ACTION_DOWN is handled. For example, a press at (10, 100) lies outside
                // 32,200 to 632,320, so the keyboard is hidden, while a press inside the field, or
                // any other action, leaves it open.
                if (!mRect.contains(x, y)) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                }
                break;
            }
        }
    }

    @Override
    public void onAddNameNow(RecordedCallItem recordedCallItem) {
        // Opens the naming dialog for the tapped item. This fragment does nothing further with the
        // item.
        final AddNameForNewCallDialog addNameForNewCallDialog = new AddNameForNewCallDialog();
        addNameForNewCallDialog.setRecordedCallItem(recordedCallItem);
        addNameForNewCallDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, returning from the share chooser clears every selection and
        // leaves the list contents unchanged.
        if(requestCode == SHARE_FILE_REQUEST_CODE) {
           onUpdateListUI();
        }
    }
}
