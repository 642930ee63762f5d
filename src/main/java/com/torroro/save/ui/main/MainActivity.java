package com.torroro.save.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torroro.save.R;
import com.tencent.mmkv.MMKV;
import com.torroro.save.ui.mine.MineFragment;
import com.torroro.save.ui.welcome.ProtocolActivity;

import api.ApiClient;
import api.ApiService;
import app.binding.ActivityMainBinding;
import callback.CallbackWrapper;
import com.torroro.save.ui.home.HomePage;
import viewmodel.AuthViewModel;
import viewmodel.HomeViewModel;

/**
 * The main screen: the four tabs (Home, Save, Clip, Mine) under a bottom navigation.
 */
public class MainActivity extends AppCompatActivity implements MainCallback {

    public ActivityMainBinding binding;

    public AuthViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            MenuItem item = binding.bottomNavigation.getMenu().getItem(i);
            item.setVisible(tabFragment(item.getItemId()) != null);
        }
        binding.bottomNavigation.setOnItemSelectedListener(this::showTab);
        if (savedInstanceState == null) binding.bottomNavigation.setSelectedItemId(binding.bottomNavigation.getSelectedItemId());
        // The Home tab asks for login through the main screen's login flag.
        new ViewModelProvider(this).get(HomeViewModel.class).loginRequired.observe(this, viewModel.showLogin::setValue);
        // Welcome screens: the agreement on first use, the update page when the server switches it on.
        if (savedInstanceState == null && MMKV.defaultMMKV().decodeBool("firstUsed", true)) {
            MMKV.defaultMMKV().encode("firstUsed", false);
            startActivity(new Intent(this, ProtocolActivity.class));
        }
        if (savedInstanceState == null) {
            ApiClient.getInstance().subscribeMode1(ApiService.service.getAndroidVersionControl(), new CallbackWrapper(this, 14));
        }
    }

    /** The fragment of a tab, or null while that tab's screen is not in the app. */
    private Fragment tabFragment(int itemId) {
        if (itemId == R.id.tab_home) return new HomePage();
        if (itemId == R.id.tab_mine) return new MineFragment();
        return null;
    }

    private boolean showTab(MenuItem item) {
        String tag = String.valueOf(item.getItemId());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null && (fragment = tabFragment(item.getItemId())) == null) return false;
        getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), fragment, tag).commitNow();
        return true;
    }
}
