/*
 * Builds the multipart upload on the UI thread once compression has finished and sends all images
 * in one call. UploadResultCallback, registered with the presenter's composite disposable,
 * receives the reply.
 */
package com.belriria.animix.presenter;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class UploadRequestTask implements Runnable {
    final SpareImageUploadTask task;

    public UploadRequestTask(final SpareImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        List<MultipartBody.Part> imageParts = new ArrayList<>();
        for (int j = 0; j < this.task.list.size(); j++) {
            SourceItemImages image = (SourceItemImages) this.task.list.get(j);
            String path = image.getCompressPath();
            // When FileUtils finds no file at the compress path, the source path is used, so
            // uncompressed images are still included.
            File file = new File(!FileUtils.isFileExists(path) ? image.getSourcePath() : path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every image goes under the shared field name "files", keeping list order and the
            // file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            imageParts.add(part);
        }
        this.task.presenter.apiService.uploadSourceImages(imageParts)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new UploadResultCallback(this, this.task.presenter.compositeDisposable));
    }
}
