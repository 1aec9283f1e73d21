package com.chartboost.sdk.impl;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import home.HomeFragment;

/** Titles each home tab with its page's title. */
public final class v3_2 implements TabLayoutMediator.TabConfigurationStrategy {

    public final HomeFragment fragment;

    public v3_2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(fragment.homePagerAdapter.tabs.get(position).title);
    }
}
