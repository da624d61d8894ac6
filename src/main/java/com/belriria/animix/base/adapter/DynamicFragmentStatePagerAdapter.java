/*
 * Feeds a ViewPager one fragment per data item, creating fragments on demand and removing those
 * that leave the screen while keeping their saved state. Each page is a PageEntry that pairs a
 * fragment with its item and current position, and entries is indexed by position. Adds and
 * removes made between startUpdate and finishUpdate share one transaction, which is committed at
 * finishUpdate. When the data changes, getItemPosition records each entry's new position, and
 * reindexEntries moves the entries into those slots. saveState and restoreState carry fragment
 * states and live fragments across recreation.
 */
package com.belriria.animix.base.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class DynamicFragmentStatePagerAdapter<T> extends PagerAdapter {

    /**
     * ViewPager holds this object as the page key. getItemPosition rewrites its position, and
     * reindexEntries reads it.
     */
    static class PageEntry<T> {
        Fragment fragment;
        T item;
        int position;

        public PageEntry(Fragment f, T o, int pos) {
            fragment = f;
            item = o;
            position = pos;
        }
    }

    private ArrayList<PageEntry<T>> entries = new ArrayList<>();
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
    private FragmentTransaction currentTransaction = null;
    private FragmentManager fragmentManager;

    /**
     * Each getItemPosition call sets this flag, and reindexEntries clears it once the list is
     * rebuilt.
     */
    private boolean needsReindex;
    private Fragment currentPrimary;

    public DynamicFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Example: from [A at 0, B at 1], if getItemPosition gave A POSITION_NONE and B position 0,
     * the rebuilt list is [B, null].
     */
    private void reindexEntries() {
        if (!needsReindex) {
            return;
        }
        needsReindex = false;
        ArrayList<PageEntry<T>> newEntries = new ArrayList<>(entries.size());
        for (int i = 0; i < entries.size(); i++) {
            newEntries.add(null);
        }
        for (PageEntry<T> e : entries) {
            if (e == null) {
                continue;
            }
            // Entries with a negative position, such as POSITION_NONE, are dropped, which leaves
            // their old slot null.
            if (e.position >= 0) {
                while (newEntries.size() <= e.position) {
                    newEntries.add(null);
                }
                newEntries.set(e.position, e);
            }
        }
        entries = newEntries;
    }

    public abstract Fragment getItem(int position);

    public abstract T getItemAt(int position);

    public abstract int findItemPosition(@NonNull T o);

    public abstract boolean isSameItem(@NonNull T oldItem, @NonNull T newItem);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PageEntry e = (PageEntry) object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // State is saved only for a fragment that is still added, and it is stored under the
        // page's current position.
        savedStates.set(position, e.fragment.isAdded()
                ? fragmentManager.saveFragmentInstanceState(e.fragment) : null);
        // With the slot empty, the next instantiateItem at this position builds a new fragment
        // from the saved state.
        entries.set(position, null);

        currentTransaction.remove(e.fragment);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.d("FragmentStatePagerAdapt","instantiateItem() called with:position = [" + position + "]");
        if (entries.size() > position) {
            PageEntry e = entries.get(position);
            if (e != null) {
                // A stored entry whose recorded position differs has moved, so the list is
                // reindexed before a fragment is created for this position.
                if (e.position == position) {
                    return e;
                } else {
                    reindexEntries();
                }
            }
        }
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        Fragment f = getItem(position);
        // Applies any state that destroyItem saved for this position before the fragment is added.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                f.setInitialSavedState(fss);
            }
        }
        while (entries.size() <= position) {
            entries.add(null);
        }
        // New pages start hidden; setPrimaryItem turns on the menu and visibility hint only for
        // the current page.
        f.setMenuVisibility(false);
        f.setUserVisibleHint(false);

        PageEntry e = new PageEntry<T>(f, getItemAt(position), position);
        entries.set(position, e);
        // Fragments are added into the pager's own view, which is why startUpdate requires a view
        // id.
        currentTransaction.add(container.getId(), f);
        return e;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((PageEntry) object).fragment.getView() == view;
    }

    @Override
    public void notifyDataSetChanged() {
        // super runs ViewPager's update, which calls getItemPosition for each live entry;
        // reindexEntries then applies the new positions.
        super.notifyDataSetChanged();
        reindexEntries();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            entries.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // Keys made of "f" plus an index are the ones saveState writes, so the "states"
                // key is skipped here.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (entries.size() <= index) {
                            entries.add(null);
                        }
                        f.setMenuVisibility(false);

                        // The item comes from the current data at the saved index, so the data
                        // must be loaded before state is restored.
                        PageEntry pe = new PageEntry<T>(f, getItemAt(index), index);
                        entries.set(index, pe);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // The bundle stays null when there is no saved state and no added fragment.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }

        for (int i = 0; i < entries.size(); i++) {
            PageEntry entry = entries.get(i);
            if (entry == null) {
                continue;
            }
            Fragment f = entry.fragment;
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment f = ((PageEntry) object).fragment;
        if (f != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (f != null) {
                f.setMenuVisibility(true);
                f.setUserVisibleHint(true);
            }
            currentPrimary = f;
        }
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (currentTransaction != null) {
            // The commit runs synchronously, so added fragments have views before the pager
            // matches them in isViewFromObject; state loss is allowed.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        needsReindex = true;
        PageEntry<T> e = (PageEntry<T>) object;
        int index = entries.indexOf(e);
        // If the item at the entry's index is still the same one, the page stays; otherwise
        // findItemPosition gives its new place, or POSITION_NONE to drop it.
        if (index >= 0 && isSameItem(e.item, getItemAt(index))) {
            return POSITION_UNCHANGED;
        }
        // An entry not found in the list is left where it is.
        if (index < 0) {
            return POSITION_UNCHANGED;
        }
        PageEntry re = entries.get(index);
        int pos = findItemPosition(e.item);
        if (pos < 0) {
            pos = POSITION_NONE;
        }
        if (re != null) {
            re.position = pos;
        }
        return pos;
    }
}
