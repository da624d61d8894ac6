/*
 * Shows one tab of the user's works in a two-column staggered grid, chosen by the type string
 * passed to newInstance. initData reads that type and fills the adapter from the one-page cache
 * kept in preferences for that type. It then asks the presenter for page 0, and results come back
 * through setQueryArtWork, which replaces, prepends or appends items and switches between the list
 * and the empty-state layouts. The paging state (pageIndex, isLoading, isLoadingMore) is shared by
 * requestWorks, onLoadMore and setQueryArtWork. The login, VIP, image-task, batch-task and refresh
 * handlers reset that state before asking for page 0 again. In manage mode a tap toggles the work
 * in SelectedWorksManager instead of opening the preview.
 */
package com.belriria.animix.ui.fragment.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.MyWorksFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.MyWorksModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.LogoutEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.event.WorksManagerEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.custom.WorkPreviewActivity;
import com.belriria.animix.ui.custom.adapter.WorksFragmentAdapter;
import com.belriria.animix.ui.fragment.WorksFragment;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;
import com.belriria.animix.widget.recyclerview.LayoutChildrenStaggeredGridLayoutManager;
import com.belriria.animix.widget.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import listener.ItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.SelectedWorksManager;

import app.presenter.MyWorksPresenter;

/**
 * 我的作品
 */
public class MyWorksFragment extends BaseFragment<MyWorksPresenter> implements MyWorksFragmentContract.View, XRecyclerView.LoadingListener, ItemClickListener {
    /**
     * Assigned by the view binding class. setQueryArtWork shows either this list or exactly one of
     * the three empty layouts below, depending on the work type.
     */
    @BindView(R.id.work_recyclerview)
    XRecyclerView workRecyclerView;

    @BindView(R.id.ll_no_gif_video_layout)
    RelativeLayout mNoGifVideoLayout;
    @BindView(R.id.ll_no_video_layout)
    RelativeLayout mNoVideoLayout;
    @BindView(R.id.ll_no_img_layout)
    LinearLayout mNoImgLayout;


    /**
     * Created in initRecyclerView, so it stays null when initData returns early for a missing
     * type.
     */
    private WorksFragmentAdapter workAdapter;

    private static final String TAG = MyWorksFragment.class.getSimpleName();

    /**
     * The page last requested. onLoadMore raises it before requesting, and setQueryArtWork steps
     * it back when a load-more comes back null.
     */
    private int pageIndex = 0;
    /**
     * Stops overlapping requests. It is set in requestWorks and cleared when setQueryArtWork gets
     * a result, and handlers that must reload force it false first.
     */
    private boolean isLoading = false;
    /**
     * True only while a page above 0 is in flight, so a null result knows whether pageIndex has to
     * be rolled back.
     */
    private boolean isLoadingMore = false;
    /**
     * Set from works_manager_status events. While true, taps toggle selection and onVisible and
     * onResume skip reloading.
     */
    private boolean isManageMode = false;

    /**
     * The code branches on GENERATED, VIDEO_COVER, GENERAL_VIDEOS and ALL. Any other value gets
     * the general cache and a query with no image-type filter.
     */
    private String workType;

    /**
     * Pull-to-refresh is switched off in initRecyclerView, so this callback is left empty.
     */
    @Override
    public void onRefresh() {
    }


    //重置
    private void resetList() {
        // The scroll comes first because scrollToTop does nothing once the adapter is empty.
        // Load-more is re-enabled because setQueryArtWork may have turned it off after a short
        // page.
        scrollToTop();
        if (workAdapter != null) {
            workAdapter.clearItems();
            if (workRecyclerView != null){
                workRecyclerView.setLoadingMoreEnabled(true);
            }

        }
    }

    //reload
    private void reloadWorks() {
        // Like resetList, but keeps the current items, so the coming page-0 result can replace or
        // prepend them.
        scrollToTop();
        if (workAdapter != null) {
            if (workRecyclerView != null){
                workRecyclerView.setLoadingMoreEnabled(true);
            }
        }
    }

    /**
     * Returns list1's own elements whose image id matches an entry of list2, in list2 order,
     * taking the first match for each. Returning list1's elements lets removeAll on list1 find
     * them. Example: list1 ids [a,b,c] and list2 ids [c,x,a] give [c,a].
     */
    private List<SourceItemImages> intersectByImageId(List<SourceItemImages> list1, List<SourceItemImages> list2) {
        List<SourceItemImages> result = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            for (int j = 0; j < list1.size(); j++) {
                if (TextUtils.equals(list2.get(i).getImageid(), list1.get(j).getImageid())) {
                    result.add(list1.get(j));
                    break;
                }
            }
        }
        return result;
    }

    private void initRecyclerView() {
        // Two columns, laid out vertically.
        LayoutChildrenStaggeredGridLayoutManager layoutManager = new LayoutChildrenStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        workRecyclerView.setLayoutManager(layoutManager);

        workRecyclerView.setHasFixedSize(true);  //item改变不影响RecyclerView的宽高
        // With no item animator, notifyItemChanged after a selection toggle redraws the item
        // without a change animation.
        workRecyclerView.setItemAnimator(null);

        workRecyclerView.setLoadingListener(MyWorksFragment.this);
        // Only load-more paging is used, and it is driven through onLoadMore.
        workRecyclerView.setPullRefreshEnabled(false);

        // View type 1 gets a pool size of zero, so holders of that type are never reused from the
        // pool.
        workRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_12);
        workRecyclerView.addItemDecoration(new ItemSpacingDecoration(space));
        workAdapter = new WorksFragmentAdapter(context);
        workAdapter.setmListener(MyWorksFragment.this);
        PreferenceHelperImpl preferenceHelperImpl = PreferenceHelperImpl.getPreferenceHelperImpl();

        // Shows the cached first page for this tab before any network result arrives.
        // setQueryArtWork later compares page 0 against the same cache.
        MyWorksResponse worksResponse = null;
        if (TextUtils.equals(workType, "GENERATED")) {
            worksResponse = preferenceHelperImpl.loadImageOnePageWork();
        } else if (TextUtils.equals(workType, "VIDEO_COVER")) {
            worksResponse = preferenceHelperImpl.loadGifVideoOnePageWork();
        } else if (TextUtils.equals(workType, "GENERAL_VIDEOS")) {
            worksResponse = preferenceHelperImpl.loadVideoOnePageWork();
        } else {
            worksResponse = preferenceHelperImpl.loadOnePageWork();
        }
        workAdapter.setItems(worksResponse != null ? worksResponse.getImages() : null);
        workRecyclerView.setAdapter(workAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_works;
    }

    @Override
    protected MyWorksPresenter createPresenter() {
        return new MyWorksPresenter();
    }

    /**
     * The type string is the only argument. Without it, initData returns before creating the list.
     */
    public static Fragment newInstance(String tabType) {
        Fragment workFragment = new MyWorksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_my_works_type", tabType);
        workFragment.setArguments(bundle);
        return workFragment;
    }

    @Override
    public void OnItemClickListener(SourceItemImages imageItem, int index) {
        // Taps that ClickUtil reports as too fast within a 150 ms window are ignored.
        if (ClickUtil.isFastClickWithin(150L)) {
            return;
        }
        LogUtils.d(TAG, "OnItemClickListener---index--->" + index);
        GenerationResponse model = new GenerationResponse();

        List<SourceItemImages> itemImages = workAdapter.getItems();


        // Toggles the item in the shared SelectedWorksManager and redraws it. The parent must be a
        // WorksFragment, because it is cast to refresh its buttons. Other tabs redraw when the
        // add_remove event arrives.
        if (isManageMode) {
            if (imageItem.isSelected()) {
                SelectedWorksManager.getInstance().remove(imageItem);
            } else {
                SelectedWorksManager.getInstance().add(imageItem);
            }
            // The adapter position notified is the index the listener receives (XRecyclerView
            // adds no header row); keep this in step with how the adapter reports index.
            workAdapter.notifyItemChanged(index);
            ((WorksFragment) getParentFragment()).updateManagerButtons();
            EventBus.getDefault().post(new WorksManagerEvent("works_manager_add_remove", this.workType));
        } else {
            // Only the three typed tabs log an analytics event; ALL logs nothing.
            if (TextUtils.equals(workType, "GENERATED")) {
                AnalyticsUtils.logEvent(context, imageItem.getImageid(), "1053");
            } else if (TextUtils.equals(workType, "VIDEO_COVER")) {
                AnalyticsUtils.logEvent(context, imageItem.getImageid(), "1098");
            }
            else if (TextUtils.equals(workType, "GENERAL_VIDEOS")) {
                AnalyticsUtils.logEvent(context, imageItem.getImageid(), "1098");
            }
            // The preview gets the adapter's full loaded list, with index pointing into it. total
            // is the value setQueryArtWork last stored through presenter.setPageCount.
            model.setGeneratedImages(itemImages);
            Bundle bundle = new Bundle();
            bundle.putInt("list_index", index);
            bundle.putInt("total", presenter.getPageCount());
            bundle.putInt("page_index", pageIndex);
            bundle.putSerializable("model", model);
            bundle.putString("source", "source_preview_my_fragment");
            // The cast requires context to be an Activity.
            WorkPreviewActivity.start((Activity) context, bundle);
        }
    }

    @Override
    protected void initData() {
        LogUtils.d(TAG, "----MyWorksFragment initEventAndData---->");
        // workType must be read before initRecyclerView, which picks the cache by it. Local works
        // are then loaded before the first page-0 request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            workType = bundle.getString("key_my_works_type");
        }
        if (TextUtils.isEmpty(workType)) {
            return;
        }
        initRecyclerView();
        presenter.loadLocalWorks(workType);
        pageIndex = 0;
        requestWorks(0);
    }

    private void requestWorks(int index) {
        // A call made while another request is outstanding is dropped. Callers that must reload
        // clear isLoading first.
        if (isLoading) {
            return;
        }
        isLoading = true;
        MyWorksModel worksModel = new MyWorksModel();
        presenter.setCurrentPage(index);
        worksModel.setPageIndex(index);
        // A page size of 20 pairs with the check in setQueryArtWork that turns load-more off for
        // any page shorter than 20.
        worksModel.setPageSize(20);
        worksModel.setStatus(new String[]{"ENABLED"});
        // Both video tabs ask for VIDEO_COVER images and differ only in videoBizType. GENERATED
        // sets no biz type, and ALL or any other type sets no image type.
        if (TextUtils.equals(workType, "GENERATED")) {
            worksModel.setImageTypes(new String[]{"GENERATED"});
        } else if (TextUtils.equals(workType, "VIDEO_COVER")) {
            worksModel.setImageTypes(new String[]{"VIDEO_COVER"});
            worksModel.setVideoBizType("DONG_TU");
        } else if (TextUtils.equals(workType, "GENERAL_VIDEOS")) {
            worksModel.setImageTypes(new String[]{"VIDEO_COVER"});
            worksModel.setVideoBizType("GENERAL_VIDEOS");
        }
        // Gson is used here only to log the request.
        Gson gson2 = new Gson();
        LogUtils.d(TAG, "------request--->" + gson2.toJson(worksModel));
        presenter.queryArtWork(context, worksModel, workType);
    }

    @Override
    public void onLoadMore() {
        LogUtils.d("TAG", "-------onLoadMore---");
        // pageIndex is raised only when no request is running, so a rejected load-more leaves it
        // unchanged. Example: after page 0 loads, it becomes 1 and page 1 is requested.
        if (!isLoading) {
            ++pageIndex;
            isLoadingMore = true;
            requestWorks(pageIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        LogUtils.d(TAG, "------MyWorksFragment---visibleLazyLoad--->");
        // When logged in, page 0 is asked for again without clearing the items, unless in manage
        // mode or while a request is running. Otherwise a default login is started.
        boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();
        if (isLoggedIn) {
            if (isManageMode) return;
            if (!isLoading) {
                requestWorks(0);
                if (workRecyclerView != null){
                    workRecyclerView.setLoadingMoreEnabled(true);
                }

            }
        } else {
            AccountManager.getInstance().loginDefault();
        }

    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WorksManagerEvent event) {
        // Dispatches on the event tag. Every case runs on the main thread, so it can touch views
        // directly.
        String eventTag = event.getTag();
        if (TextUtils.equals(eventTag, "works_manager_status")) {
            isManageMode = event.isManager();
            // Only leaving manage mode redraws the list.
            if (!isManageMode) {
                if (workAdapter != null) {
                    workAdapter.notifyDataSetChanged();
                }
            }
        } else if (TextUtils.equals(eventTag, "works_manager_delete")) {
            LogUtils.d("event","this=-->"+ MyWorksFragment.this+"--删除事件开始");
            // Deletion here is local only. Loaded items whose image id is in the shared selection
            // are removed from the list getItems returns, then the list is redrawn.
            List<SourceItemImages> itemImages = workAdapter.getItems();
            List<SourceItemImages> selectItems = SelectedWorksManager.getInstance().getSelectedList();
            if (!CollectionUtils.isEmpty(itemImages) && !CollectionUtils.isEmpty(selectItems)) {
                List<SourceItemImages>  deleteList = intersectByImageId(itemImages, selectItems);
                itemImages.removeAll(deleteList);
                workAdapter.notifyDataSetChanged();
            }
            LogUtils.d("event","this=-->"+ MyWorksFragment.this+"--删除事件结束");
        } else if (TextUtils.equals(eventTag, "works_manager_add_remove")) {
            // The posting tab has already redrawn its item with notifyItemChanged, so only the
            // other tabs redraw.
            if (!TextUtils.equals(event.getTabType(), workType)) {
                workAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(eventTag, "works_manager_refresh_data")) {
            // Keeps the items shown, restarts paging and forces isLoading false, so an in-flight
            // request cannot cause requestWorks to skip.
            reloadWorks();
            pageIndex = 0;
            isLoading = false;
            requestWorks(0);
        }
    }

    //订阅事件,批量生成----[重新加载数据]
    @Override
    public void onSpareModelTask(SpareModelTaskEvent event) {
        LogUtils.d(TAG, "MyFragment--receiveSpareModelTaskEvent---" + event.getTag());
        String spareModelTaskStatus = event.getTag();
        // Start, error and ready statuses are ignored. Any other non-null status clears the list
        // and forces a fresh page-0 request.
        if (spareModelTaskStatus == null) return;
        if (TextUtils.equals(spareModelTaskStatus, "model_task_start")
                || TextUtils.equals(spareModelTaskStatus, "model_task_error")
                || TextUtils.equals(spareModelTaskStatus, "model_task_ready")) {
            return;
        }
        resetList();
        pageIndex = 0;
        isLoading = false;
        requestWorks(0);
    }

    //重新加入生图任务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        LogUtils.d("TAG", "------my fragment ImgGenerateTaskEvent ----->");
        // Same full reset as a finished batch task: clear the list, go back to page 0 and force
        // the request.
        resetList();
        pageIndex = 0;
        isLoading = false;
        requestWorks(0);
    }

    //订阅事件,刷新资源列表---[登录成功]--[重新加载数据]
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        resetList();
        pageIndex = 0;
        isLoading = false;
        // Goes through onVisible, so the login state and manage mode are checked again before the
        // request.
        onVisible();
    }

    //登出
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        dismissLoading();
        // Clears the list without requesting again; isLoading is left as it was.
        resetList();
        pageIndex = 0;
    }

    //激活VIP
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        // Reloads only when something is already shown. An empty tab is left for onResume or
        // onVisible to fill.
        if (workAdapter != null && workAdapter.getItemCount() > 0) {
            resetList();
            pageIndex = 0;
            isLoading = false;
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("TAG", "------my fragment onResume ----->");
        try {
            // Page 0 is requested only when the adapter is empty, so returning to a filled tab
            // keeps its items.
            if (isManageMode) return;
            if (workAdapter != null) {
                if (workAdapter.getItemCount() <= 0) {
                    requestWorks(0);
                }
                if (workRecyclerView != null){
                    workRecyclerView.setLoadingMoreEnabled(true);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public synchronized void setQueryArtWork(MyWorksResponse response) {
        try {
            isLoading = false;
            // Ends the load-more footer on both null and non-null results.
            workRecyclerView.loadMoreComplete();
            if (response == null) {

                if (workAdapter.getItemCount() > 0) {
                    // A failed load-more steps pageIndex back so the same page is asked for again.
                    if (isLoadingMore && pageIndex >= 1) {
                        isLoadingMore = false;
                        --pageIndex;
                    }
                    return;
                }
                //无图
                else {

                    // VIDEO_COVER shows the gif-video layout, GENERAL_VIDEOS the video layout and
                    // any other type the image layout. The list and the other two layouts are
                    // hidden.
                    if (TextUtils.equals(workType, "VIDEO_COVER")) {
                        ViewUtils.setVisibility(View.GONE, workRecyclerView, mNoImgLayout, mNoVideoLayout);
                        ViewUtils.setVisibility(View.VISIBLE, mNoGifVideoLayout);
                    }
                    else if (TextUtils.equals(workType, "GENERAL_VIDEOS")) {
                        ViewUtils.setVisibility(View.GONE, workRecyclerView, mNoImgLayout, mNoGifVideoLayout);
                        ViewUtils.setVisibility(View.VISIBLE, mNoVideoLayout);
                    }

                    else {
                        ViewUtils.setVisibility(View.GONE, workRecyclerView, mNoGifVideoLayout, mNoVideoLayout);
                        ViewUtils.setVisibility(View.VISIBLE, mNoImgLayout);
                    }

                }

                // Rolls back a failed load-more in the empty case, matching the branch above.
                if (pageIndex >= 1) {
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        --pageIndex;
                    }

                }
                return;
            }
            // From here the response is non-null, so any pending load-more has arrived.
            isLoadingMore = false;
            List<SourceItemImages> itemImages = response.getImages();
            int total = response.getTotal();
            int index = response.getPageIndex();

            // The stored total reaches the preview screen as the total value.
            presenter.setPageCount(total);
            LogUtils.d("TAG", "-----total------>" + total + "--index--->" + index);
            if (!CollectionUtils.isEmpty(itemImages)) {
                // Page 0 is merged with the cache. If the cached first id differs from the new
                // first id, the items are replaced and paging restarts; if they match, the page is
                // prepended. Example: cache starts A and the response starts B, so setItems; the
                // response starts A, so prependItems.
                if (index == 0) {
                    // The ALL tab also passes page 0 to the parent, which must be a WorksFragment.
                    if (TextUtils.equals(workType, "ALL")) {
                        ((WorksFragment) getParentFragment()).setQueryArtWork(response);
                    }
                    MyWorksResponse workCaches = null;
                    if (TextUtils.equals(workType, "GENERATED")) {
                        workCaches = PreferenceHelperImpl.getPreferenceHelperImpl().loadImageOnePageWork();
                    } else if (TextUtils.equals(workType, "VIDEO_COVER")) {
                         workCaches = PreferenceHelperImpl.getPreferenceHelperImpl().loadGifVideoOnePageWork();
                    }
                    else if (TextUtils.equals(workType, "GENERAL_VIDEOS")) {
                        workCaches = PreferenceHelperImpl.getPreferenceHelperImpl().loadVideoOnePageWork();
                    }

                    else {
                        workCaches = PreferenceHelperImpl.getPreferenceHelperImpl().loadOnePageWork();
                    }

                    // With no cache, or an empty one, page 0 simply replaces the items.
                    if (workCaches != null && !CollectionUtils.isEmpty(workCaches.getImages())) {
                        SourceItemImages itemImage = workCaches.getImages().get(0);
                        if (!TextUtils.equals(itemImage.getImageid(), itemImages.get(0).getImageid())) {
                            pageIndex = 0;
                            workAdapter.setItems(itemImages);
                        } else {//头插
                            workAdapter.prependItems(itemImages);
                        }

                    } else {
                        workAdapter.setItems(itemImages);
                    }
                } else {  // != 0
                    // A later page is appended only if it is still the page last requested.
                    // Example: a refresh resets pageIndex to 0 while page 2 is in flight, so page
                    // 2 is dropped when it arrives.
                    if (pageIndex == index) {
                        workAdapter.appendItems(itemImages);
                    }
                }
                ViewUtils.setVisibility(View.VISIBLE, workRecyclerView);
                ViewUtils.setVisibility(View.GONE, mNoGifVideoLayout, mNoImgLayout, mNoVideoLayout);
            } else {
                // An empty page is still forwarded to the parent by the ALL tab.
                if (TextUtils.equals(workType, "ALL")) {
                    ((WorksFragment) getParentFragment()).setQueryArtWork(response);
                }
                // The empty layout appears only for an empty page 0 with nothing loaded. An empty
                // later page falls through and turns load-more off.
                if (index == 0) {
                    if (workAdapter.getItemCount() == 0) {
                        if (TextUtils.equals(workType, "VIDEO_COVER")) {
                            ViewUtils.setVisibility(View.GONE, workRecyclerView, mNoImgLayout, mNoVideoLayout);
                            ViewUtils.setVisibility(View.VISIBLE, mNoGifVideoLayout);
                        }
                        else if (TextUtils.equals(workType, "GENERAL_VIDEOS")) {
                            ViewUtils.setVisibility(View.GONE, workRecyclerView, mNoImgLayout, mNoGifVideoLayout);
                            ViewUtils.setVisibility(View.VISIBLE, mNoVideoLayout);
                        }

                        else {
                            ViewUtils.setVisibility(View.GONE, workRecyclerView, mNoGifVideoLayout, mNoVideoLayout);
                            ViewUtils.setVisibility(View.VISIBLE, mNoImgLayout);
                        }
                        workAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

            // A null page or one shorter than 20 is taken as the last page. Example: 20 items keep
            // load-more on, while 13 turn it off.
            if (itemImages == null || itemImages.size() < 20) {
                workRecyclerView.setLoadingMoreEnabled(false);
            } else {
                workRecyclerView.setLoadingMoreEnabled(true);
            }
            workAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception is logged, and the rest of the result is dropped.
            LogUtils.error(TAG, "setQueryArtWork failed--" + e.getMessage());
        }


    }

    public void scrollToTop() {
        // Does nothing before the views are bound or while the list is empty.
        if (workRecyclerView != null) {
            if (workAdapter != null) {
                if (workAdapter.getItemCount() > 0) {
                    workRecyclerView.scrollToPosition(0);
                }
            }

        }
    }
}
