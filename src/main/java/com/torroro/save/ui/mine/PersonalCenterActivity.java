/*
 * Lets the user view and edit a nickname. On creation it requests member info for
 * PersonalRequestCallback kind 0, while the activity's own MineViewModel feeds user info,
 * save-button state and the waiting dialog to PersonalInfoObserver kinds 0-2. Nickname edits, back
 * and save go to PersonalClickHandler kinds 0-2.
 */
package com.torroro.save.ui.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.ApiService;
import app.binding.PersonalCenterBinding;
import app.mine.PersonalClickHandler;
import app.mine.PersonalInfoObserver;
import app.mine.PersonalRequestCallback;

/**
 * Personal centre: the user's phone and nickname (from /us/member/info); saving a new nickname
 * sends /us/member/new/info/change and closes the screen.
 */
public class PersonalCenterActivity extends AppCompatActivity {
    public PersonalCenterBinding binding;
    public MineViewModel viewModel;
    /**
     * Starts empty; textChanges emits the input's current text as soon as it is subscribed, so
     * handler kind 0 sees a value before any typing.
     */
    public String nickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PersonalCenterBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.root);
        // Scoped to this activity, so this LiveData is not shared with the main screen's tabs or
        // other Mine screens.
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        viewModel.userInfo.observe(this, new PersonalInfoObserver(this, 0));
        viewModel.saveEnabled.observe(this, new PersonalInfoObserver(this, 1));
        viewModel.loading.observe(this, new PersonalInfoObserver(this, 2));
        RxTextView.textChanges(binding.nicknameInput).subscribe(new PersonalClickHandler(this, 0)).isDisposed();
        // Back and save each accept one click per second.
        RxView.clicks(binding.backButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new PersonalClickHandler(this, 1)).isDisposed();
        RxView.clicks(binding.saveButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new PersonalClickHandler(this, 2)).isDisposed();
        ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(), new PersonalRequestCallback(this, 0));
    }
}
