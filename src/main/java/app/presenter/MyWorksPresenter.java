/*
 * Presenter for a works list. It loads one page of the user's works per request and caches page 0
 * separately for each work type. The type picks one of four cache slots: GENERATED, VIDEO_COVER,
 * GENERAL_VIDEOS, or a shared default slot for any other value. queryArtWork shows server results
 * and refreshes the slot only for page 0. On failure, page 0 falls back to that slot, while later
 * pages show a toast and send null to the view. loadLocalWorks reads the same slots without any
 * request.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belriria.animix.contract.MyWorksFragmentContract;
import com.belriria.animix.model.bean.req.MyWorksModel;
import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class MyWorksPresenter extends BasePresenter2<MyWorksFragmentContract.View> implements MyWorksFragmentContract.Presenter {

    /**
     * pageCount and currentPage are only set and read from outside; requests take their page index
     * from MyWorksModel instead. currentPage has no getter.
     */
    private int pageCount;
    private int currentPage;

    public int getPageCount() {
        return pageCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    /**
     * Because type is compared with TextUtils.equals, a null type falls to the default slot.
     * Whatever that slot returns goes straight to the view.
     */
    public void loadLocalWorks(String type){
        MyWorksResponse res = null;
        if(TextUtils.equals(type, "GENERATED")){
            res = preferenceHelper.loadImageOnePageWork();
        }else if(TextUtils.equals(type, "VIDEO_COVER")){
            res = preferenceHelper.loadGifVideoOnePageWork();
        }else if(TextUtils.equals(type, "GENERAL_VIDEOS")){
            res = preferenceHelper.loadVideoOnePageWork();
        }
        else {
            res = preferenceHelper.loadOnePageWork();
        }

        view.setQueryArtWork(res);
    }

    @Override
    public void queryArtWork(Context context, MyWorksModel request, String type) {
        apiService.getMyWorks(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<MyWorksResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(MyWorksResponse res) {
                        LogUtils.debug("TAG", "--fragment--MyWorksResponse----->");
                        // A null body reaches neither the view nor the cache.
                        if(res != null){
                            try {
                                if (view != null) {
                                    // The view is updated before the cache is written, so an
                                    // exception thrown during caching does not undo what the view
                                    // already shows.
                                    view.setQueryArtWork(res);
                                    // The first page is cached per work type.
                                    if (request.getPageIndex() == 0) {
                                        if(TextUtils.equals(type, "GENERATED")){
                                            preferenceHelper.setImageOnePagerWork(res);
                                        }else if(TextUtils.equals(type, "VIDEO_COVER")){
                                            preferenceHelper.setGifVideoOnePagerWork(res);
                                        }else if(TextUtils.equals(type, "GENERAL_VIDEOS")){
                                            preferenceHelper.setVideoOnePagerWork(res);
                                        }else {
                                            preferenceHelper.setOnePagerWork(res);
                                        }
                                    }
                                }
                            }catch (Exception e){

                            }
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        try {
                            // res stays null for pages after the first, since only page 0 has a
                            // cache.
                            MyWorksResponse res = null;
                            // On failure the first page falls back to the cached works.
                            if (request.getPageIndex() == 0) {
                                if (TextUtils.equals(type, "GENERATED")) {
                                    res = preferenceHelper.loadImageOnePageWork();
                                } else if (TextUtils.equals(type, "VIDEO_COVER")) {
                                    res = preferenceHelper.loadGifVideoOnePageWork();
                                } else if (TextUtils.equals(type, "GENERAL_VIDEOS")) {
                                    res = preferenceHelper.loadVideoOnePageWork();
                                } else {
                                    res = preferenceHelper.loadOnePageWork();
                                }
                            } else {
                                // For later pages the view still receives null after the toast, so
                                // it is told that the request ended.
                                ToastUtil.showToast(e.getMessage());
                            }
                            view.setQueryArtWork(res);
                        }catch (Exception r){

                        }
                    }
                });
    }
}
