/*
 * Turns camera preview output into JPEG files in app storage, named by a timestamp. One path
 * converts a raw YUV Image into an NV21 buffer, which yuvBuffer keeps across calls, compresses it
 * and records the result in photoFile. The other paths take a snapshot of the TextureView or use a
 * given bitmap, apply the preview matrix, draw an overlay view on top and save the composite.
 * deleteLocalNoLoginData removes two such timestamp-named files on a background thread.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Size;
import android.view.TextureView;
import android.view.View;

import com.belriria.animix.App;
import com.belriria.animix.contract.CameraContract;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.UrlUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.camera.CropZoomView;
import com.belriria.animix.widget.camera.CustomLineGroup;

import app.base.BasePresenter2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraPresenter extends BasePresenter2<CameraContract.View> implements CameraContract.Presenter {
    /**
     * Set only by the Image-based takePhoto; the bitmap-based capture methods return their file or
     * drop it instead.
     */
    private File photoFile;
    private byte[] yuvBuffer;
    private String photoName;

    /**
     * Applies the matrix to the whole bitmap with filtering. The result's size is the bounding box
     * of the transformed rectangle, so a 90-degree rotation of 1080x1920 gives 1920x1080.
     */
    private Bitmap rotateBitmap(Bitmap originalBitmap, Matrix matrix) {
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
    }

    /**
     * Unlike rotateBitmap, this crops the source to the TextureView's width and height from the
     * top-left before transforming; Bitmap.createBitmap throws IllegalArgumentException if those
     * sizes go past the bitmap's edges.
     */
    private Bitmap transformBitmap(TextureView textureView, Bitmap originalBitmap, Matrix matrix) {
        return Bitmap.createBitmap(originalBitmap, 0, 0, textureView.getWidth(), textureView.getHeight(), matrix, true);
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap at its current laid-out size; a view with zero
     * width or height makes createBitmap throw.
     */
    public Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    public String getPhotoName() {
        return photoName;
    }

    @Override
    public void deleteLocalNoLoginData(long timeline, long thumb) {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // createPhotoFile rebuilds the path of the file saved under that timestamp,
                    // the same way the capture methods name their output.
                    File file = FileUtils.createPhotoFile(App.getAppContext(), String.valueOf(timeline));
                    UrlUtils.deleteFile(file.getAbsolutePath());
                    File fileThumb = FileUtils.createPhotoFile(App.getAppContext(), String.valueOf(thumb));
                    UrlUtils.deleteFile(fileThumb.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        singleThreadExecutor.shutdown();
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    @Override
    public File getPhotoFile() {
        return photoFile;
    }

    @Override
    public void takePhoto(Context context, Image image, Size PreviewSize, long timestamp) {
        photoFile = FileUtils.createPhotoFile(context, String.valueOf(timestamp));
        ByteBuffer buffer0 = image.getPlanes()[0].getBuffer();
        byte[] y = new byte[buffer0.remaining()];
        buffer0.get(y);
        ByteBuffer buffer1 = image.getPlanes()[1].getBuffer();
        byte[] u = new byte[buffer1.remaining()];
        buffer1.get(u);
        ByteBuffer buffer2 = image.getPlanes()[2].getBuffer();
        byte[] v = new byte[buffer2.remaining()];
        buffer2.get(v);
        int stride = image.getPlanes()[0].getRowStride();
        // Allocated from the first frame and reused after that. For example, stride 1920 and
        // height 1080 give 1920 * 1080 * 3 / 2 = 3,110,400 bytes. It is reallocated when a later frame needs more.
        if (yuvBuffer == null || yuvBuffer.length < stride * PreviewSize.getHeight() * 3 / 2) {
            yuvBuffer = new byte[stride * PreviewSize.getHeight() * 3 / 2];
        }
        // ratio of Y plane size to U plane size tells the chroma layout
        int type = y.length / u.length;
        // The ratio uses integer division. A 2,073,600-byte Y plane with a 1,036,799-byte U plane
        // gives 2 and takes the I420 merge; a 518,400-byte U plane gives 4 and takes the NV21
        // merge. Any other ratio merges nothing, and the buffer keeps its earlier content.
        if (type == 2) {
            YuvUtil2.mergeI420Planes(y, u, v, yuvBuffer, stride, PreviewSize.getHeight());
        } else if (type == 4) {
            YuvUtil2.mergeNv21Planes(y, u, v, yuvBuffer, stride, PreviewSize.getHeight());
        }
        YuvImage yuvImage = new YuvImage(yuvBuffer, ImageFormat.NV21,
                stride, PreviewSize.getHeight(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The YuvImage is declared stride wide, but the crop rectangle uses the preview width, so
        // padding columns past the real image width are left out of the JPEG; quality is 100.
        yuvImage.compressToJpeg(new Rect(0, 0, PreviewSize.getWidth(), PreviewSize.getHeight()), 100, out);

        byte[] imageBytes = out.toByteArray();

        FileOutputStream fos = null;
        // Write failures are printed and not rethrown; photoFile still points at the path even if
        // nothing, or only part of the data, was written.
        try {
            fos = new FileOutputStream(photoFile);
            // 写入数据
            fos.write(imageBytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public File takePhotoByLine(Context context, TextureView textureView, CustomLineGroup lineGroup, Matrix textureMatrix, long timestamp) {
        File file = null;
        try {
            // TextureView.getBitmap copies the current preview frame at the view's size.
            Bitmap bitmap = textureView.getBitmap();
            Bitmap bitmaps = rotateBitmap(bitmap, textureMatrix);
            lineGroup.setDrawingCacheEnabled(true);
            Bitmap drawingCache = captureView(lineGroup);
            Bitmap thumbBmp = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas thumbCanvas = new Canvas(thumbBmp);
            thumbCanvas.drawBitmap(bitmaps, 0, 0, new Paint());
            thumbCanvas.drawBitmap(drawingCache, 0, 0, new Paint());
            thumbCanvas.save();
            thumbCanvas.restore();
            file = FileUtils.createPhotoFile(context, String.valueOf(timestamp));
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    @Override
    public File takePhoto(Context context, TextureView textureView, CropZoomView cropZoomView, Matrix textureMatrix, long timestamp) {
        File file = null;
        try {
            Bitmap bitmap = textureView.getBitmap();
            Bitmap bitmaps = rotateBitmap(bitmap, textureMatrix);
            cropZoomView.setDrawingCacheEnabled(true);
            Bitmap drawingCache = captureView(cropZoomView);
            Bitmap thumbBmp = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas thumbCanvas = new Canvas(thumbBmp);
            thumbCanvas.drawBitmap(bitmaps, 0, 0, new Paint());
            thumbCanvas.drawBitmap(drawingCache, 0, 0, new Paint());
            thumbCanvas.save();
            thumbCanvas.restore();
            file = FileUtils.createPhotoFile(context, String.valueOf(timestamp));
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    @Override
    public void takePhoto(Context context, TextureView textureView, Bitmap originalBitmap, CropZoomView cropZoomView, Matrix textureMatrix, long timestamp) {
        try {
            Bitmap bitmaps = transformBitmap(textureView, originalBitmap, textureMatrix);
            cropZoomView.setDrawingCacheEnabled(true);
            Bitmap drawingCache = captureView(cropZoomView);
            Bitmap thumbBmp = Bitmap.createBitmap(drawingCache.getWidth(), drawingCache.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas thumbCanvas = new Canvas(thumbBmp);
            thumbCanvas.drawBitmap(bitmaps, 0, 0, new Paint());
            thumbCanvas.drawBitmap(drawingCache, 0, 0, new Paint());
            thumbCanvas.save();
            thumbCanvas.restore();
            File file = FileUtils.createPhotoFile(context, String.valueOf(timestamp));
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
