/*
 * Builds the Home tab as a two-page ViewPager2 under a TabLayout. Each page is a HomeFragmentChild
 * given a page type, and TabLayoutMediator keeps the selected tab and the pager position in step.
 */
package com.torroro.save.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.torroro.save.R;

import app.binding.FragmentHomeBinding;

/**
 * The Home tab: two pages of wallpaper rows (page types 1 and 2) under their tabs.
 */
public final class HomePage extends Fragment {

    public FragmentHomeBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container);
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Page types start at 1, so position 0 builds type 1 and position 1 builds type 2.
                return new HomeFragmentChild(position + 1);
            }

            @Override
            public int getItemCount() {
                // The page count has to match the titles below. Any position other than 0 gets
                // page two's title, so a third page would repeat it.
                return 2;
            }
        });
        new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) ->
                tab.setText(position == 0 ? R.string.home_page_one : R.string.home_page_two)).attach();
        return binding.getRoot();
    }
}
