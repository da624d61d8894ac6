/*
 * Shows prompt texts in a vertical four-column grid, built once in initData from the fragment
 * arguments and from the prompts and listener given to newInstance. The comma-separated items
 * string becomes a list that PromptItemAdapter receives along with the prompts and the listener.
 * Values set through the setters take precedence, and the arguments and the parent lookup fill
 * them only when they are still null, as in a fragment the system recreated.
 */
package com.belriria.animix.ui.custom.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.ui.custom.adapter.PromptItemAdapter;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.presenter.PromptPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.SparePopPositionListener;

public class PromptFragment extends BaseFragment<PromptPresenter> {

  @BindView(R.id.item_prompt_recycler)
  RecyclerView recyclerView;

  private SparePopPositionListener listener;
  private List<String> prompts;

  /**
   * Items and prompts go into the arguments. The listener is kept in a field; a fragment the
   * system recreates takes it from its parent fragment or activity when either implements it.
   */
  public static Fragment newInstance(String items, List<String> prompts, SparePopPositionListener listener) {
    PromptFragment fragment = new PromptFragment();
    fragment.setmListener(listener);
    fragment.setPrompts(prompts);
    Bundle bundle = new Bundle();
    bundle.putString("prompts_list_key", items);
    // putStringArrayList takes an ArrayList, so any List is copied into one, and a null list is
    // stored as null.
    bundle.putStringArrayList("prompt_texts_key", prompts == null ? null : new ArrayList<>(prompts));
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initData() {
    String str = getArguments().getString("prompts_list_key");
    // A null field means no setter ran on this instance, so the copy saved in the arguments is
    // used.
    if (prompts == null) {
      prompts = getArguments().getStringArrayList("prompt_texts_key");
    }
    if (listener == null) {
      // The parent fragment is checked before the activity, so it wins when both implement the
      // listener.
      if (getParentFragment() instanceof SparePopPositionListener) {
        listener = (SparePopPositionListener) getParentFragment();
      } else if (getActivity() instanceof SparePopPositionListener) {
        listener = (SparePopPositionListener) getActivity();
      }
    }
    // String.split drops trailing empty entries, so "a,b," gives the two entries "a" and "b".
    String[] split = str.split(",");
    List<String> current = Arrays.asList(split);
    PromptItemAdapter adapter = new PromptItemAdapter(context, prompts, current, listener);
    // The span count of 4 sets the number of columns, and rows grow downward.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
    // The dimension resource is resolved to whole pixels for the spacing decoration.
    int space = getResources().getDimensionPixelSize(R.dimen.dp_12);
    recyclerView.addItemDecoration(new ItemSpacingDecoration(space));
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected PromptPresenter createPresenter() {
    return new PromptPresenter();
  }

  @Override
  protected void onVisible() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_prompt_layout;
  }

  public void setPrompts(List<String> prompts) {
    this.prompts = prompts;
  }

  public void setmListener(SparePopPositionListener mListener) {
    this.listener = mListener;
  }
}
