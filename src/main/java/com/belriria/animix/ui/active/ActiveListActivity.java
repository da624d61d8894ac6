/*
 * Shows a vertical list of banner activities and opens a details screen for the one that is
 * tapped. initData builds the RecyclerView and adapter before asking the presenter for the list,
 * so the adapter already exists when getActivityListResult dismisses the loading indicator and
 * hands over the items. Item clicks are debounced, and the item's JSON activity data is parsed to
 * choose between the video details screen and the plain details screen. The toolbar arrow closes
 * the screen, and the views are injected by the matching binding class.
 */
package com.belriria.animix.ui.active;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveListContract;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.ui.adapter.ActiveListAdapter;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.KeyboardUtils;

import app.presenter.ActiveListPresenter;

import java.util.List;

public class ActiveListActivity extends BaseActivity<ActiveListPresenter> implements ActiveListContract.View, BaseAdapter.OnItemClickListener {

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.rl_active_list)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView, so it stays null until initData has run.
     */
    private ActiveListAdapter adapter;


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Starts with no items (a null list); the real rows arrive later through updateItems.
        adapter = new ActiveListAdapter(activity, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Uses an explicit intent with no extras, so a caller only needs a Context to open the list.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActiveListPresenter createPresenter() {
        return new ActiveListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_list;
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // The indicator stays up until getActivityListResult calls dismissProgress.
        showLoading2("");
        // Must come after initRecyclerView, because the result callback writes into the adapter.
        presenter.getActivityList(activity);
    }

    @Override
    public void getActivityListResult(List<BannerActivityResponse> list) {
        dismissProgress();
        adapter.updateItems(list);
    }

    @Override
    public void onItemClick(View view, int position) {
        // When ClickUtil reports a second tap within 500 ms, the tap is dropped, so a quick double
        // tap does not open two detail screens.
        if(ClickUtil.isFastClickWithin(500L)){
            return;
        }
        BannerActivityResponse item = adapter.getItem(position);
        // The activity data is held as a JSON string; when parsing gives null, the tap does
        // nothing and no click is tracked.
        BannerActivityJumpData data = JsonUtils.fromJson(item.getActivityData(), BannerActivityJumpData.class);
        if (data == null) {
            return;
        }
        // Tracking runs only after parsing has succeeded, and the "1122" code is passed on
        // unchanged.
        AnalyticsUtils.trackActivityClick(activity,item.getActivityId(),"1122");
        String genType = data.getGenType();
        // Only these two generation types open the video details screen; any other value, a null
        // genType included, opens the plain details screen.
        if (TextUtils.equals(genType, "LORA_IMAGE_TO_VIDEO")
                || TextUtils.equals(genType, "INSTANT_ID_SWAP_FACE")) {
            ActiveVideoDetailsActivity.start(activity, item);
        } else {
            ActiveDetailsActivity.start(activity, item);
        }
    }

    @OnClick({R.id.tv_arrow})
    public void onViewClick(View view) {
        // Hides the keyboard before the screen can close.
        KeyboardUtils.hideKeyboardFromActivity(this);
        int id = view.getId();
        if (id == R.id.tv_arrow) {
            finish();
        }
    }
}
