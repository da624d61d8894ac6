/*
 * Submits video generation tasks, uploads local video files and loads the user's uploaded videos
 * for the video driver screen. Each call composes an API request with ioToMainTransformer and
 * subscribes a BaseObserver tied to the shared compositeDisposable. Results are forwarded to the
 * view only while one is attached. Task submission comes in a member and a non-member variant that
 * differ only in endpoint and share the toast, progress and 52007 handling. The video path and
 * source images are in-memory state kept for callers and not sent by any method here.
 */
package app.presenter;

import android.app.Activity;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.VideoDriverFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VideoDriverPresenter extends BasePresenter2<VideoDriverFragmentContract.View> implements VideoDriverFragmentContract.Presenter {
    /**
     * Log lines from this presenter use VideoImagePresenter2's simple name as their tag.
     */
    private static final String logTag = VideoImagePresenter2.class.getSimpleName();
    private String videoPath;
    private SourceItemImages sourceImages;

    @Override
    public void generateVideoNotMemberTask(VideoTaskRequest request) {
        // Non-member submission. The original request travels back to the view beside the
        // response.
        apiService.submitNonMemberVideoTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResponse response) {
                        if (view == null) {
                            return;
                        }
                        view.videoTaskResult(request, response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // The toast comes before the view check, so it is shown whether or not a
                        // view is attached.
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            // 52007: the server asks for a membership
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }
                    }
                });
    }
    @Override
    public void generateVideoMemberTask(VideoTaskRequest request) {
        // Same flow as the non-member variant, against the member endpoint.
        apiService.submitMemberVideoTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResponse response) {
                        if (view == null) {
                            return;
                        }
                        view.videoTaskResult(request, response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            // 52007: the server asks for a membership
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }
                    }
                });
    }

    @Override
    public void getUploadVideos() {
        // Progress is dismissed before the list is delivered. A failure calls nothing on the view.
        apiService.getUploadVideos()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<VideoModule>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<VideoModule> response) {
                        if (view == null) {
                            return;
                        }
                        view.dismissProgress();
                        view.getUploadVideosResult(response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Logged-out users make no request.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LogUtils.log("TAG", "login--onSuccess");
                        if (userInfo == null) {
                            return;
                        }
                        // Cached before the view check, so preferences are updated even with no
                        // view attached.
                        preferenceHelper.setUserInfo(userInfo);
                        if (view != null) {
                            view.updateUserInfo(userInfo);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }

    public SourceItemImages getSourceImages() {
        return this.sourceImages;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setSourceImages(SourceItemImages sourceItemImages) {
        this.sourceImages = sourceItemImages;
    }

    public void setVideoPath(String str) {
        this.videoPath = str;
    }

    /**
     * Builds one multipart request with a part named files for each module, using the file at the
     * module's source path and that file's name. For example, two modules give two files parts in
     * a single upload, and an empty list gives a request with no parts. synchronized covers only
     * building the parts and subscribing; the upload finishes later in the observer. imgs and
     * index are handed back unchanged to the view on success, and imgs alone on failure.
     */
    public synchronized void uploadVideos(Activity activity, final List<VideoModule> imgs, final int index) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int p = 0; p < imgs.size(); p++) {
            VideoModule module = imgs.get(p);
            File videoFile = new File(module.getSourcePath());
            // The same multipart/form-data media type is used for every file, whatever its
            // extension.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
            parts.add(MultipartBody.Part.createFormData("files", videoFile.getName(), requestBody));
        }

        apiService.uploadVideos(parts)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<VideoModule>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<VideoModule> response) {

                        if (view != null) {
                            view.uploadVideoResult(response, imgs, index);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {

                        LogUtils.log(logTag, "uploadImg---上传图片失败--->" + e.getMessage());


                        if (view != null) {
                            view.uploadVideoResultFail(e.getMessage(), imgs);
                        }
                    }
                });
    }
}
