/*
 * Runs on the UI thread once UploadTask has compressed the images, building one multipart part per
 * image and starting the upload whose result UploadCallback handles. The parts keep the order of
 * the image list, and all of them use the form field "files" with the file's own name.
 */
package com.belriria.animix.presenter;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class UploadPartsRunnable implements Runnable {
    final UploadTask task;

    UploadPartsRunnable(UploadTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < task.images.size(); i++) {

            SourceItemImages sourceItemImages = (SourceItemImages) task.images.get(i);
            // A compressed copy is preferred. When compressImages skipped an image or failed on
            // it, no such file exists and the original source path is sent instead.
            String imageData = sourceItemImages.getCompressPath();
            if (!StorageUtil.fileExists(imageData)) {
                imageData = sourceItemImages.getSourcePath();
            }

            File imgFile = new File(imageData);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("files", imgFile.getName(), fileBody);
            parts.add(filePart);
        }

        // Subscribed through the presenter's own service and composite, so this upload is tracked
        // along with the presenter's other calls.
        task.presenter.apiService.uploadSourceItemImages(parts)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new UploadCallback(UploadPartsRunnable.this, task.presenter.compositeDisposable));
    }

}
