package com.torroro.save.ui.mine.set;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import account.viewmodel.AccountViewModel;
import api.ApiClient;
import api.ApiService;
import callback.CallbackWrapper;

/**
 * The settings screen: hosts SetUpFragment, whose entries run account/settings' handlers, and
 * loads the user's name and phone (/us/member/info) into the AccountViewModel.
 */
public class SetUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Added only on a first start; after re-creation the FragmentManager restores the
            // fragment.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SetUpFragment()).commitNow();
        }
        // Runs on every creation, re-creation included. The reply goes into the activity's
        // AccountViewModel through kind 13.
        ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(),
                new CallbackWrapper(new ViewModelProvider(this).get(AccountViewModel.class), 13));
    }
}
