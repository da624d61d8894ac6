/*
 * Fragment that inflates the dictionary search layout and keeps references to its list and its
 * no-result hint text; it sets no adapter and runs no search.
 */
package com.belriria.animix.cn.ui.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.cn.R;

public class SearchFragment extends Fragment  {
    private static final String TAG = SearchFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private TextView hintText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.activity_dictionary_search, container,false);
        hintText = view.findViewById(R.id.tv_no_result_hint);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }
}
