/*
 * Supplies ViewPager2 pages hosted by a parent fragment, taken from a fragment list given at
 * construction.
 */
package com.belriria.animix.ui.custom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2ForFragmentFragmentAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for the position rather than making a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages.
        return this.fragments == null ? 0 : fragments.size();
    }

    public ViewPager2ForFragmentFragmentAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }
}
