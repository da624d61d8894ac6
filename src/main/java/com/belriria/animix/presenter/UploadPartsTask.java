/*
 * Builds one multipart request from every image in the upload task's list and sends it through the
 * presenter's api service, with an UploadObserver receiving the outcome.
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

class UploadPartsTask implements Runnable{
    final SupplyUploadTask uploadTask;
    UploadPartsTask(SupplyUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }



    @Override
    public void run() {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (int i = 0; i < uploadTask.imageList.size(); i++) {
            SourceItemImages itemImages = (SourceItemImages) uploadTask.imageList.get(i);
            String compressPath = itemImages.getCompressPath();
            // Prefers the compressed copy and falls back to the source path when no compressed
            // file exists, for example for images whose shorter side is at or under 2048 px.
            if (!FileUtils.isFileExists(compressPath)) {
                compressPath = itemImages.getSourcePath();
            }
            File file = new File(compressPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the field name "files" and the parts keep the list's order. An empty
            // list still sends a request, just with no parts.
            MultipartBody.Part formData = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            files.add(formData);
        }

        uploadTask.presenter.apiService.uploadSourceImages(files).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new UploadObserver(this, uploadTask.presenter.compositeDisposable));
    }


}
