/*
 * Uploads local audio files to the server in one multipart request and reports the server's audio
 * module list back to the dialog view. The caller passes file paths and a position, and each path
 * becomes a "files" form part. The request runs through the IO-to-main transformer, so callbacks
 * arrive on the main thread. The subscription is registered with the shared compositeDisposable.
 * recordPath is only stored and returned through its getter and setter; the upload never reads it.
 */
package app.presenter;

import com.belriria.animix.contract.ActiveAudioRecordDialogContract;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.network.BaseObserver;
import app.network.NetException;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.base.BasePresenter2;

public class ActiveAudioRecordDialogPresenter extends BasePresenter2<ActiveAudioRecordDialogContract.View> implements ActiveAudioRecordDialogContract.Presenter {
    private final static String logTag = "e";
    private String recordPath;

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * synchronized only serializes building the parts and subscribing; the response arrives after
     * the method returns. An empty list still calls uploadAudioFiles, with no parts.
     */
    public synchronized void uploadAudioFiles(final List<String> list, final int position) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String selectedModuleAudioPath = list.get(i);
            File album = new File(selectedModuleAudioPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),album);

            // Every part uses the field name "files" and the file's own name, so the paths a/x.m4a
            // and b/x.m4a produce two parts that are both named x.m4a.
            MultipartBody.Part multiPartBody = MultipartBody.Part.createFormData("files", album.getName(), requestBody);
            parts.add(multiPartBody);
        }
        apiService.uploadAudioFiles(parts)
                .compose(SchedulerTransformers.<List<AudioModule>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<com.belriria.animix.model.bean.AudioModule>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<AudioModule> response) {
                        // The original list and position go back unchanged so the view can match
                        // the response to the item that started the upload; nothing is delivered
                        // when no view is attached.
                        if (view != null)view.uploadAudioResult(response,list,position);
                    }

                    @Override
                    public void onFailure(NetException error) {
                        LogUtils.d(logTag,"uploadImg---上传图片失败--->"+error.getMessage());
                        // Failure hands back the message and the list but not the position.
                        if (view != null)view.uploadAudioResultFail(error.getMessage(),list);

                    }
                });
    }
}
