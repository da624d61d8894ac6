/*
 * Fragment that inflates the city search layout, looks up its result list and no-result text view,
 * and returns the inflated view without further setup.
 */
package com.belriria.animix.ui.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.cn.R;

public class SearchFragment extends Fragment {
    private static final String TAG = SearchFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private TextView noResultText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_search_city, container, false);
        noResultText = view.findViewById(R.id.tv_no_result);
        recyclerView = view.findViewById(R.id.recy);

        return view;
    }
}
