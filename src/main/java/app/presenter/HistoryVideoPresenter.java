/*
 * Manages the user's uploaded videos: it fetches the list, deletes a video by id, and finds a
 * video by id in a list the caller already holds. Results and errors go to the view, with errors
 * passed as the exception's message. The selected video and a keyword are kept as plain state for
 * callers to set and read.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.HistoryVideoContract;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class HistoryVideoPresenter extends BasePresenter2<HistoryVideoContract.View> implements HistoryVideoContract.Presenter {
    private VideoModule video;
    private String keyword;

    @Override
    public void deleteUploadVideo(final String videoId) {
        // On success the server's string is ignored, and the view gets back the videoId it asked
        // to delete, so it knows which video the result refers to.
        apiService.deleteUploadVideo(videoId).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<String>(this.compositeDisposable) {
            @Override
            public void onSuccess(String response) {
                if (view != null) {
                    view.deleteUploadVideoResult(videoId);
                }
            }

            @Override
            public void onFailure(NetException e) {
                if (view != null) {
                    view.deleteUploadVideoResultError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getUploadVideos() {
        apiService.getUploadVideos().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<VideoModule>>(compositeDisposable) {
            @Override
            public void onSuccess(List<VideoModule> response) {
                if (view != null) {
                    view.getUploadVideosResult(response);
                }
            }

            @Override
            public void onFailure(NetException e) {
                if (view != null) {
                    view.getUploadVideosResultError(e.getMessage());
                }
            }
        });
    }

    /**
     * A linear search that returns the first video whose id equals videoId. It returns null for an
     * empty id, a null or empty list, or no match; with ids [a, b, b] and videoId b it returns the
     * second entry.
     */
    public VideoModule findVideoById(String videoId, List<VideoModule> videos) {
        if (TextUtils.isEmpty(videoId) || CollectionUtils.isEmpty(videos)) {
            return null;
        }

        for (int i = 0; i < videos.size(); i++) {
            VideoModule videoModule = videos.get(i);
            if (TextUtils.equals(videoId, videoModule.getVideoid())) {
                return videoModule;
            }
        }

        return null;
    }

    public VideoModule getVideo() {
        return video;
    }

    public void setVideo(VideoModule video) {
        this.video = video;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
