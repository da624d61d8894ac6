package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import view.MvpView;

public interface AudioDriverFragmentContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();


    void updateUserInfo(UserInfo userInfo);

    void getAudioListResult(List<AudioListResponse> list);

    void getMyAudioListResult(List<ConfirmMyAudio> list);

    void openVIPPager();

    /**
     * Member and non-member video tasks both report here with the request passed back. The
     * response is the same GifGenerationResponse type that the GIF tasks use.
     */
    void videoTaskResult(AudioDriverVideoTaskRequest request, GifGenerationResponse data);
}
