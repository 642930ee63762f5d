/*
 * Lists purchasable products in three tabs. Selecting a tab sends its position as the query type,
 * and the reply goes to a CallbackWrapper of kind 11 bound to this activity. showProducts replaces
 * the adapter's list and resets its selection. The tab listener has to be attached before the
 * first tab is selected, because that selection sends the first query.
 */
package com.torroro.save.ui.mine.member;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanProduct;
import com.torroro.save.ui.mine.MineViewModel;

import java.util.List;

import api.ApiClient;
import api.ApiService;
import app.adapter.ProductAdapter;
import app.adapter.ProductListener;
import app.binding.MemberBinding;
import callback.CallbackWrapper;
import request.RequestParams;

/**
 * The member page: three tabs of products (member, flow, download count; extra "CurrentItem" picks
 * the first one shown) from /us/new/recharge/setting/query; a product opens the pay dialog.
 */
public class MemberActivity extends AppCompatActivity implements ProductListener {
    public MemberBinding binding;
    public MineViewModel viewModel;
    public ProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MemberBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.root);
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        adapter = new ProductAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Closes the page; these clicks are not throttled.
        RxView.clicks(binding.backButton).subscribe(o -> finish()).isDisposed();
        for (int title : new int[]{R.string.mine_tab_member, R.string.mine_tab_flow, R.string.mine_tab_count}) {
            // Added with selection off, so no tab is selected before the listener exists.
            binding.tabs.addTab(binding.tabs.newTab().setText(title), false);
        }
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position becomes the type: 0 member, 1 flow, 2 download count, in the order
                // the titles were added.
                ApiClient.getInstance().subscribeMode1(ApiService.service.queryRechargeSettings(
                        RequestParams.create().put(tab.getPosition(), "type").build()), new CallbackWrapper(MemberActivity.this, 11));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab sends nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // getTabAt returns null for an index outside 0-2; for example, CurrentItem 5 gives null
        // and the next line falls back to tab 0.
        TabLayout.Tab current = binding.tabs.getTabAt(getIntent().getIntExtra("CurrentItem", 0));
        // This first selection fires onTabSelected, which sends the first query.
        binding.tabs.selectTab(current != null ? current : binding.tabs.getTabAt(0));
    }

    /** Shows the products of the selected tab, the first one highlighted. */
    public void showProducts(List<HttpBeanProduct> products) {
        adapter.products.clear();
        // A null list leaves the adapter empty.
        if (products != null) adapter.products.addAll(products);
        // -1 matches no row, so no product starts chosen, while highlightPosition 0 marks the
        // first row.
        adapter.selectedPosition = -1;
        adapter.highlightPosition = 0;
        // The whole list was replaced, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }
}
