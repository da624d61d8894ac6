/*
 * Supplies ViewPager2 pages hosted by an activity, taken from a fragment list given at
 * construction, which callers can read back through getFragments or the public field.
 */
package com.belriria.animix.ui.custom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2FragmentAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;


    public ViewPager2FragmentAdapter( @NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        // Returns the stored list itself, so changes made through it change what the pager counts
        // and creates.
        return this.fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages.
        return this.fragments == null ? 0 : fragments.size();
    }
}
