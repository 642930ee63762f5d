/*
 * Lists the user's download records page by page and deletes the selected ones. loadPage moves the
 * page number, raises the loading flag and sends the request, passing ResultHandler 0 for a
 * refresh and 1 otherwise, the same split showRecords makes on its position argument. showRecords
 * parses a page's JSON, replaces or extends the adapter and sets hasMore. Pull-to-refresh and
 * onViewCreated ask for page 1. The scroll listener asks for the next page only when hasMore is
 * set, the list cannot scroll further down and no load is running. The delete button sends the ids
 * held in the adapter's secondaryItems.
 */
package com.torroro.save.ui.mine.record;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.save.model.bean.HttpBeanDownloadRecord;
import com.torroro.save.ui.mine.MineViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.ApiService;
import app.adapter.DownloadRecordHost;
import app.adapter.MultiTypeDownloadAdapter;
import app.binding.RecordBinding;
import app.worker.ResultHandler;
import callback.CallbackWrapper;
import request.RequestParams;

/**
 * The user's download records (/us/member/download/record/page, paged; pull to refresh, more at the
 * end of the list): copy a record's link, select records and delete them
 * (/us/member/download/record/delete).
 */
public class RecordFragment extends Fragment implements DownloadRecordHost {
    /**
     * Records per request; a page of exactly this size means more may follow, which is how
     * showRecords sets hasMore.
     */
    static final int PAGE_SIZE = 20;
    public RecordBinding binding;
    public MineViewModel viewModel;
    public ClipboardManager clipboard;
    public MultiTypeDownloadAdapter adapter;
    /**
     * 1-based number of the last requested page; loadPage changes it before sending, so while a
     * load runs it already names the page in flight.
     */
    private int page = 1;
    /**
     * Stays false until a full page arrives, and while false the scroll listener never loads more.
     * A last page of exactly 20 records leaves it true, so one more request returns an empty page
     * and clears it.
     */
    private boolean hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecordBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Scoped to this fragment, so loading and firstDone here are a separate instance from any
        // activity-scoped MineViewModel.
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        viewModel.loading.observe(getViewLifecycleOwner(), binding.refreshLayout::setRefreshing);
        // The empty text follows the adapter's item count each time firstDone changes, whatever
        // the value of done.
        viewModel.firstDone.observe(getViewLifecycleOwner(),
                done -> binding.emptyText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE));
        adapter = new MultiTypeDownloadAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(() -> loadPage(true));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom of the list; the loading check
                // stops repeated scroll callbacks from sending overlapping requests for successive
                // pages.
                if (hasMore && !recyclerView.canScrollVertically(1) && !Boolean.TRUE.equals(viewModel.loading.getValue())) {
                    loadPage(false);
                }
            }
        });
        // secondaryItems is copied into a new ArrayList for the "ids" parameter; CallbackWrapper
        // kind 9 with this fragment handles the reply.
        RxView.clicks(binding.deleteButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o ->
                ApiClient.getInstance().subscribeMode1(ApiService.service.deleteDownloadRecord(RequestParams.create()
                        .put(new ArrayList<>((List<?>) adapter.secondaryItems), "ids").build()), new CallbackWrapper(this, 9))).isDisposed();
        loadPage(true);
    }

    /** Requests the first page (a refresh) or the next one; ResultHandler's default kind answers. */
    public void loadPage(boolean first) {
        // Example: after pages 1 and 2 a scroll load sends 3, and a refresh goes back to 1.
        page = first ? 1 : page + 1;
        viewModel.loading.setValue(Boolean.TRUE);
        ApiClient.getInstance().subscribeMode1(ApiService.service.getDownloadRecordPage(RequestParams.create()
                .put(page, "pageNum").put(PAGE_SIZE, "pageSize").build()), new ResultHandler(first ? 0 : 1, 3, this));
    }

    /** Shows a page of records: position 0 replaces the list (and the selection), others append. */
    public void showRecords(int position, String json) {
        List<HttpBeanDownloadRecord> list = new Gson().fromJson(json, new TypeToken<List<HttpBeanDownloadRecord>>() { }.getType());
        if (list == null) list = new ArrayList<>();
        // A short page ends paging, and so does an empty or null reply, which becomes an empty
        // list above.
        hasMore = list.size() == PAGE_SIZE;
        // A refresh clears both selection lists before replacing the items, so ids of records no
        // longer shown do not stay selected for deletion.
        if (position == 0) {
            ((List<?>) adapter.selection).clear();
            ((List<?>) adapter.secondaryItems).clear();
            adapter.replaceItems(list);
        } else {
            adapter.appendItems(list);
        }
    }

}
