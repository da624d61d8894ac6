/*
 * Shows one group of templates from a serialized NewTemplateListResponse as a horizontal list.
 * newInstance packs the response into the fragment arguments, and initData unpacks it and wires
 * the adapter. A tap checks only the tapped item and hands it to the host SingleTemplateActivity.
 * It then posts a SingleTemplateRefreshDataEvent with this group's tag id and reports an analytics
 * event for two known tag ids. A fragment that receives the event with a different tag id unchecks
 * all of its own items, so only the group that was tapped keeps a checked item.
 */
package com.belriria.animix.ui.template.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.SingleTemplateFragmentContract;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.event.SingleTemplateRefreshDataEvent;
import com.belriria.animix.ui.adapter.SingleTemplateAdapter;
import com.belriria.animix.ui.template.SingleTemplateActivity;
import com.belriria.animix.util.AnalyticsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.SingleTemplateFragmentPresenter;

public class SingleTemplateFragment extends BaseFragment<SingleTemplateFragmentPresenter>implements SingleTemplateFragmentContract.View{
    private static final String TAG = SingleTemplateFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read from the arguments in initData. It stays null if the arguments or the key are absent,
     * and in that case initData returns early, leaving adapter null as well.
     */
    private NewTemplateListResponse response;
    /**
     * Set only after initData found a response, so onMessageEvent can use adapter != null as proof
     * that response is set too.
     */
    private SingleTemplateAdapter adapter;

    /**
     * The response travels through the Bundle as a Serializable, and the key must match the one
     * initData reads back.
     */
    public static Fragment newInstance(NewTemplateListResponse response) {
        Fragment fragment = new SingleTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_template_to_fragment_group", response);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            response = (NewTemplateListResponse) bundle.getSerializable("key_template_to_fragment_group");
        }

        // Without a response nothing is bound: no layout manager, no adapter and no click
        // handling, and later refresh events are ignored because adapter stays null.
        if (response == null) return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new SingleTemplateAdapter(context, response.getTemplateList());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Template obj = adapter.getItem(position);
                // Every checked flag in this group is cleared before the tapped one is set. For
                // example, with items A, B and C and B checked, tapping C leaves only C checked.
                for (int i = 0; i < response.getTemplateList().size(); i++) {
                    response.getTemplateList().get(i).setChecked(false);
                }
                // The host must be a SingleTemplateActivity, or the cast on the following line
                // throws ClassCastException.
                obj.setChecked(true);
                adapter.notifyDataSetChanged();
                ((SingleTemplateActivity) getActivity()).updateTemplate(obj);
                // The same tag id goes into the event, so sibling groups can tell the tap came
                // from elsewhere, and it also selects the analytics code below.
                String mTagId = response.getTagId();
                // 广播给同级，让同级的fragment数据变化.
                EventBus.getDefault().post(new SingleTemplateRefreshDataEvent(mTagId));

                // 打点上报
                if (TextUtils.equals(mTagId, "TAG20240312150209")) {
                    // Only these two tag ids are reported, each with its own event code. Taps in
                    // any other group send no analytics event.
                    AnalyticsUtils.reportTemplateEvent(context, obj.getTemplateId(), "1102");
                } else if (TextUtils.equals(mTagId, "TAG20240312150208")) {
                    AnalyticsUtils.reportTemplateEvent(context, obj.getTemplateId(), "1103");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleTemplateRefreshDataEvent event) {
        // adapter is null until initData ran with a response, so passing this check also
        // guarantees that response is non-null for the comparison below.
        if (adapter == null) return;

        // An event with this group's own tag id comes from a tap here, where an item was just
        // checked, so nothing is cleared. An event from another group unchecks every item here.
        // For example, a tap in group A leaves A unchanged and clears all checks in group B.
        boolean isClickBroadcast = TextUtils.equals(event.getTagId(), response.getTagId());
        if (isClickBroadcast) return;
        for (int i = 0; i < response.getTemplateList().size(); i++) {
            response.getTemplateList().get(i).setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected SingleTemplateFragmentPresenter createPresenter() {
        return new SingleTemplateFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_template;
    }
}
