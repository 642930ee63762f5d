package com.torroro.save.ui.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torroro.save.R;
import com.torroro.save.ui.clip.ClipFragment;

import app.binding.ActivityMainBinding;
import viewmodel.AuthViewModel;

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
    }

    /** The fragment of a tab, or null while that tab's screen is not in the app. */
    private Fragment tabFragment(int itemId) {
        if (itemId == R.id.tab_clip) return new ClipFragment();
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
