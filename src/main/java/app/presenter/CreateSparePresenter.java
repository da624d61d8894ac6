/*
 * Holds the active task request for the spare-model creation screen in memory and passes its
 * first-run and agreement-dialog flags, and the request update time, straight through to
 * preferenceHelper. It makes no network calls.
 */
package app.presenter;

import com.belriria.animix.contract.CreateSpareContract;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import app.base.BasePresenter2;

public class CreateSparePresenter extends BasePresenter2<CreateSpareContract.View> implements CreateSpareContract.Presenter {
    /**
     * Lives only as long as this presenter instance; it is not written to preferences.
     */
    private InstantIdActiveTaskRequest activeTaskRequest;

    public InstantIdActiveTaskRequest getActiveTaskRequest(){
        return activeTaskRequest;
    }

    public void setActiveTaskRequest(InstantIdActiveTaskRequest request){
        this.activeTaskRequest = request;
    }

    @Override
    public boolean isFirstCreateSpare(){
        return preferenceHelper.isFirstCreateSpare();
    }

    @Override
    public boolean isShowUploadPhotoAgreeDialog(){
        return preferenceHelper.isShowUploadPhotoAgreeDialog();
    }

    @Override
    public void setFirstCreateSpare(boolean firstCreateSpare){
        preferenceHelper.setFirstCreateSpare(firstCreateSpare);
    }

    /**
     * Records the update time inside preferenceHelper; no value is passed in.
     */
    public void setReqUpdateTime(){
        preferenceHelper.setReqUpdateTime();
    }

    @Override
    public void setShowUploadPhotoAgreeDialog(boolean agreeDialog){
        preferenceHelper.setShowUploadPhotoAgreeDialog(agreeDialog);
    }
}
