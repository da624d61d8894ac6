/*
 * Shows a nine-grid photo series, passed in through the fragment arguments, as a three-column
 * image grid; tapping a cell opens the image viewer on that cell's cover URL. newInstance puts the
 * response into the arguments bundle as a Serializable, and initData reads it back and then builds
 * the layout manager, spacing, adapter and click handler in that order. If the arguments or the
 * response are missing, the RecyclerView is left without an adapter.
 */
package com.belriria.animix.ui.active.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveNineGridGenerateFragmentContract;
import com.belriria.animix.model.bean.res.NineGridPhotoModule;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;
import com.belriria.animix.ui.adapter.ActiveNineGridGenerateAdapter;
import com.belriria.animix.ui.custom.ImageViewActivity;
import com.belriria.animix.ui.template.fragment.SingleTemplateFragment;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.presenter.ActiveNineGridPresenter;

public class ActiveNineGridGenerateFragment
    extends BaseFragment<ActiveNineGridPresenter>
    implements ActiveNineGridGenerateFragmentContract.View {

  private static final String TAG = SingleTemplateFragment.class.getSimpleName();
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  private ActiveNineGridGenerateAdapter adapter;
  private NineGridPhotoSeriesResponse response;

  /**
   * The argument key has to match the one initData reads, or the response comes back null and
   * nothing is shown.
   */
  public static Fragment newInstance(NineGridPhotoSeriesResponse response) {
    Fragment templateDetailFragment = new ActiveNineGridGenerateFragment();
    Bundle args = new Bundle();
    args.putSerializable("key_template_to_fragment_group", response);
    templateDetailFragment.setArguments(args);
    return templateDetailFragment;
  }

  @Override
  protected void initData() {
    if (getArguments() != null) {
      response = (NineGridPhotoSeriesResponse) getArguments().getSerializable("key_template_to_fragment_group");
    }
    // Returns before any RecyclerView setup, so no adapter is created and the click listener below
    // is never attached.
    if (response == null){
      return;
    }
    // Three columns, to match the adapter, which sizes each cell to a third of the screen width
    // less padding.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setHasFixedSize(true);
    int spacing = getResources().getDimensionPixelSize(R.dimen.dp_3);
    mRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));
    // The adapter gets the response's photo list directly, so each grid position maps to an index
    // in that list.
    adapter = new ActiveNineGridGenerateAdapter(context, response.getPhotos());
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // The tapped item's cover URL goes to the viewer under the "image_url" key.
        NineGridPhotoModule item = (NineGridPhotoModule) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("image_url", item.getCoverurl());
        ImageViewActivity.start(context,bundle);
      }
    });

  }



  @Override
  protected ActiveNineGridPresenter createPresenter() {
    return new ActiveNineGridPresenter( );
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_active_nine_gird_generate;
  }

  /**
   * Left empty, so becoming visible does not reload or refresh the grid.
   */
  @Override
  protected void onVisible() {

  }

}
