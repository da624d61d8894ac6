/*
 * Shows the outcome of a completed spare. The screen reads a FirstImgListBean from the launching
 * intent and keeps at most six enabled still images and at most two enabled video covers, each
 * sorted by highest numeric id first. It shows them in a three-column grid and a two-column grid.
 * A tap on an item, a section layout or the notify button opens MainActivity or
 * SpareManagerActivity and finishes this screen. initData must call loadImages before
 * initRecyclers, because the adapters are built around the imageItems and videoCovers lists that
 * loadImages creates.
 */
package com.belriria.animix.ui.spare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.SpareCompleteContract;
import com.belriria.animix.model.bean.FirstImgListBean;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.main.adapter.SpareCompleteGifAdapter;
import com.belriria.animix.ui.main.adapter.SpareCompleteImgAdapter;
import com.belriria.animix.ui.sparemanager.SpareManagerActivity;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import app.presenter.SpareCompletePresenter;

public class SpareCompleteActivity extends BaseActivity<SpareCompletePresenter> implements SpareCompleteContract.View {

    /**
     * Arrives through the extra key key_to_spare_complete_bean that start writes; if it is absent,
     * initData finishes the activity.
     */
    private FirstImgListBean spareBean;
    /**
     * Filtered still images shown in mImgRecyclerView, at most six.
     */
    private List<SourceItemImages> imageItems;
    /**
     * Filtered video covers shown in mGifRecyclerView, at most two.
     */
    private List<SourceItemImages> videoCovers;
    private SpareCompleteImgAdapter imgAdapter;
    private SpareCompleteGifAdapter gifAdapter;

    @BindView(R.id.rl_spare_img)
    RecyclerView mImgRecyclerView;

    @BindView(R.id.rl_spare_gif)
    RecyclerView mGifRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_complete_layout;
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);

        // 获取传递数据
        spareBean = (FirstImgListBean) getIntent().getSerializableExtra("key_to_spare_complete_bean");
        // A missing extra ends the activity before any list or adapter is created, so loadImages
        // and the setup methods can rely on spareBean being non-null.
        if(spareBean == null) {
            finish();
            return;
        }

        // 初始化数据
        loadImages();

        // 初始化布局
        initRecyclers();

        // 初始化监听
        initListeners();
    }

    /**
     * Splits the bean's images by status and type, sorts each group by numeric image id in
     * descending order, and keeps the first few of each.
     */
    private void loadImages() {
        imageItems = new ArrayList<>();
        videoCovers = new ArrayList<>();
        List<SourceItemImages> tmpImgs = new ArrayList<>();
        List<SourceItemImages> tmpVideos = new ArrayList<>();
        List<SourceItemImages> spareImg = spareBean.getImgs();

        if(!CollectionUtils.isEmpty(spareImg)) {
            for(int i = 0; i < spareImg.size(); i ++) {
                SourceItemImages tmpImg = spareImg.get(i);
                // Only items whose status equals ENABLED pass, and a null status fails
                // TextUtils.equals. Items of type VIDEO_COVER go to the video list, and every
                // other type, including null, goes to the still images.
                if(!TextUtils.equals("ENABLED", tmpImg.getStatus())) continue;
                if(TextUtils.equals(tmpImg.getImagetype(), "VIDEO_COVER")) tmpVideos.add(tmpImg);
                else tmpImgs.add(tmpImg);
            }
        }

        if(!CollectionUtils.isEmpty(tmpVideos)) {
            final Comparator<SourceItemImages> comp = new Comparator<SourceItemImages>() {
                @Override
                public int compare(SourceItemImages p1, SourceItemImages p2){
                    // Ids are compared as longs, so ids 7, 12 and 3 sort to 12, 7, 3 rather than
                    // in string order. A null or non-numeric id makes parseLong throw
                    // NumberFormatException, which escapes loadImages.
                    return Long.compare(Long.parseLong(p2.getImageid()), Long.parseLong(p1.getImageid()));  //这里如果是从小到大用p1-p2,如果是从大到小用p2-p1
                }
            };
            Collections.sort(tmpVideos, comp);
            // Keeps the two highest ids; with only one cover the list holds that one.
            List<SourceItemImages> newVideos = tmpVideos.stream().limit(Math.min(2, tmpVideos.size())).collect(Collectors.toList());
            videoCovers.addAll(newVideos);
        }

        if(!CollectionUtils.isEmpty(tmpImgs)) {
            final Comparator<SourceItemImages> comp = new Comparator<SourceItemImages>() {
                @Override
                public int compare(SourceItemImages p1, SourceItemImages p2){
                    return Long.compare(Long.parseLong(p2.getImageid()), Long.parseLong(p1.getImageid()));  //这里如果是从小到大用p1-p2,如果是从大到小用p2-p1
                }
            };
            Collections.sort(tmpImgs, comp);
            // Same ordering for still images, capped at six: ten enabled images leave the six with
            // the highest ids.
            List<SourceItemImages> newImgs = tmpImgs.stream().limit(Math.min(6, tmpImgs.size())).collect(Collectors.toList());
            imageItems.addAll(newImgs);
        }
    }

    private void initRecyclers() {
        setupImgList();
        setupGifList();
    }

    private void setupImgList() {
        // Three columns, so the at most six images fill at most two rows.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        mImgRecyclerView.setLayoutManager(manager);
        mImgRecyclerView.setHasFixedSize(true);
        int imageSpace = getResources().getDimensionPixelSize(R.dimen.dp_12);
        mImgRecyclerView.addItemDecoration(new ItemSpacingDecoration(imageSpace));

        // The adapter is given imageItems, which loadImages has already filled at this point.
        imgAdapter = new SpareCompleteImgAdapter(activity, imageItems);
        mImgRecyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener((v, position) -> onImgItemClick(v, position));
    }

    private void setupGifList() {
        // Two columns, so the at most two covers fit on one row.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        mGifRecyclerView.setLayoutManager(manager);
        mGifRecyclerView.setHasFixedSize(true);
        int imageSpace = getResources().getDimensionPixelSize(R.dimen.dp_12);
        mGifRecyclerView.addItemDecoration(new ItemSpacingDecoration(imageSpace));

        gifAdapter = new SpareCompleteGifAdapter(activity, videoCovers);
        mGifRecyclerView.setAdapter(gifAdapter);
        gifAdapter.setVideoClickListener((sourceItema, integer) -> onGifItemClick(sourceItema, integer));
    }

    private void initListeners() {

    }

    /**
     * Any image tap calls MainActivity.startWithFragmentIndex with 1 and 1, whatever the position,
     * and then closes this screen; the tap is dropped when isFastClick returns true.
     */
    private void onImgItemClick(View view, int position) {
        if(ClickUtil.isFastClick()) return;
        MainActivity.startWithFragmentIndex(activity, 1, 1);
        finish();
    }

    private void onGifItemClick(SourceItemImages anima, int position) {
        if(ClickUtil.isFastClick()) return;
        // Covers go through the same MainActivity call, with 2 as the last argument instead of 1.
        MainActivity.startWithFragmentIndex(activity, 1, 2);
        finish();
    }

    /**
     * 启动方法
     */
    public static void start(Context context, FirstImgListBean spareBean) {
        // Stores the bean under the exact key that initData reads back with getSerializableExtra.
        Intent intent = new Intent();
        intent.setClass(context, SpareCompleteActivity.class);
        intent.putExtra("key_to_spare_complete_bean", spareBean);
        context.startActivity(intent);
    }

    @Override
    protected SpareCompletePresenter createPresenter() {
        return new SpareCompletePresenter();
    }

    @Override
    protected void onDestroy() {
        // Releases the gif adapter's player before the base class tears down. The null check
        // covers an early finish in initData, where gifAdapter was never created.
        if(gifAdapter != null && gifAdapter.getPlayerConfig() != null) gifAdapter.getPlayerConfig().releaseAll();
        super.onDestroy();
    }

    @OnClick({R.id.tv_arrow,
            R.id.ll_spare_img_layout,
            R.id.ll_spare_gif_layout,
            R.id.tv_btm_notify_spare})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The arrow only closes this screen.
            case R.id.tv_arrow:
                finish();
                break;

            case R.id.tv_btm_notify_spare:
                // The return also skips finish, so a fast repeat tap leaves the screen open.
                if(ClickUtil.isFastClick()) return;
                SpareManagerActivity.start(activity);
                finish();
                break;

            // The two section layouts lead to the same targets as the item taps, but without the
            // fast-click check.
            case R.id.ll_spare_img_layout:
                MainActivity.startWithFragmentIndex(activity, 1, 1);
                finish();
                break;

            case R.id.ll_spare_gif_layout:
                MainActivity.startWithFragmentIndex(activity, 1, 2);
                finish();
                break;

            default:
                break;
        }
    }
}
