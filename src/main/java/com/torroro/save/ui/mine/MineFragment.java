/*
 * Renders the Mine tab's account panel from the activity-shared AuthViewModel, with three
 * observers handling the refreshing, user and account values. refresh either paints a fixed
 * logged-out state or marks the panel as refreshing and requests member info. It runs on every
 * resume and on each pull-to-refresh, so the panel reloads whenever the tab comes back. Ten
 * clickable views each pass their index to MineClickHandler.
 */
package com.torroro.save.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.save.R;

import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.ApiService;
import app.binding.FragmentMineBinding;
import app.mine.MineClickHandler;
import app.mine.MineInfoObserver;
import callback.CallbackWrapper;
import util.AppUtils2;
import viewmodel.AuthViewModel;

/**
 * The Mine tab: the user's nickname, membership, flow and downloads left (pull to refresh), and the
 * entries of MineClickHandler (records, customer service, share, user data, settings, member page,
 * personal centre).
 */
public class MineFragment extends Fragment {
    public FragmentMineBinding binding;
    public AuthViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Inside MainActivity this is the same instance the activity observes, since both ask the
        // activity's store, so values set elsewhere on it reach these observers too.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        viewModel.refreshing.observe(getViewLifecycleOwner(), new MineInfoObserver(this, 0));
        viewModel.userInfo.observe(getViewLifecycleOwner(), new MineInfoObserver(this, 1));
        viewModel.accountInfo.observe(getViewLifecycleOwner(), new MineInfoObserver(this, 2));
        // Pull-to-refresh calls the same refresh as onResume.
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        // Entry i runs MineClickHandler kind i; the nickname (last) opens the personal centre.
        View[] entries = {binding.recordsText, binding.serviceText, binding.shareText, binding.userDataText,
                binding.setUpText, binding.memberActionText, binding.flowText, binding.downloadCountText,
                binding.memberText, binding.nicknameText};
        for (int i = 0; i < entries.length; i++) {
            // Only the first tap per second reaches the handler.
            RxView.clicks(entries[i]).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new MineClickHandler(this, i)).isDisposed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so binding and viewModel are already set when refresh
        // reads them.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no destroyed view while it sits off screen.
        binding = null;
    }

    /** Reloads /us/member/info and /us/member/account; logged out, shows the logged-out state. */
    public void refresh() {
        if (!AppUtils2.isLoggedIn()) {
            // Set to false so a pull-to-refresh spinner stops even though no request is sent.
            viewModel.refreshing.setValue(Boolean.FALSE);
            binding.nicknameText.setText(R.string.mine_not_logged_in);
            binding.memberStatusText.setText(R.string.notYetAMember);
            binding.memberActionText.setText(R.string.mine_open);
            binding.memberImage.setImageResource(R.drawable.mine_member_open);
            // Flow and download-count texts are emptied so a previous account's numbers do not
            // stay on screen after logout.
            binding.flowText.setText("");
            binding.downloadCountText.setText("");
            return;
        }
        // Marks the panel as refreshing before the request. The reply goes to a CallbackWrapper of
        // kind 3 that wraps a CallbackWrapper of this fragment with kind 8.
        viewModel.refreshing.setValue(Boolean.TRUE);
        ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(),
                new CallbackWrapper(new CallbackWrapper(this, 8), 3));
    }
}
