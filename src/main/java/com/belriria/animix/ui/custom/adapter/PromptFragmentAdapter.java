/*
 * Feeds a ViewPager2 from a fragment list supplied later through setFragments, and the pager shows
 * no pages until that list is set.
 */
package com.belriria.animix.ui.custom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PromptFragmentAdapter extends FragmentStateAdapter {

    public PromptFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public List<Fragment> fragments;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already stored in the list rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages.
        return this.fragments == null ? 0 : fragments.size();
    }

}
