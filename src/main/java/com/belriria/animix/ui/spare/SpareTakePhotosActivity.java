package com.belriria.animix.ui.spare;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.AngEventConstant;
import com.belriria.animix.contract.SpareTakePhotosContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.ui.adapter.SpareTakePhotoAdapter;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.StringViewUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.CshRoundImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.SpareTaskManager;
import app.presenter.SpareTakePhotosPresenter;

/**
 * Takes the photos for a new character with the front camera: a front face, then the face turned
 * left and right (the three slots of the strip). Each photo is uploaded as soon as it is taken;
 * create verifies the three and submits the character task, which goes on to SpareWaitingActivity.
 */
public class SpareTakePhotosActivity extends BaseActivity<SpareTakePhotosPresenter> implements SpareTakePhotosContract.View,
        SpareTakePhotoAdapter.OnBtmPhotoDeleteListener {
    private static final String TAG = "SpareTakePhotosActivity";

    /**
     * Slot 0 is the main (front) face, slots 1 and 2 the left and right ones, as the adapter's
     * hint images show.
     */
    private static final int PHOTO_COUNT = 3;

    /**
     * The shorter side of a saved photo is at most this, like the limit of the upload
     * compression.
     */
    private static final int MAX_PHOTO_SIDE = 2048;

    TextView title;
    FrameLayout mSurfaceViewLayout;
    SurfaceView mSurfaceView;
    ImageView mFaceFrame;
    TextView mFaceTips;
    TextView mCreateSpareBtn;
    ImageView mTakePhotoBtn;
    LinearLayout mBtmCompleteLayout;
    RecyclerView mTakePhotoRecyclerView;
    CshRoundImageView mFaceLastPhoto;

    private SpareTakePhotoAdapter photoAdapter;
    private final List<SourceItemImages> photoImages = new ArrayList<>();

    private Camera mCamera;
    private int mCameraId = -1;
    private boolean mSurfaceCreated;
    private boolean mPreviewing;
    private boolean mTakingPicture;
    private int lastPhotoWidth;
    private int lastPhotoHeight;

    private AlertDialog tipsDialog;
    private int verifyCount;

    /**
     * 合规校验
     */
    String[] complianceStates = new String[]{"COMPLIANCE", "NON_COMPLIANCE"};

    private final Runnable dismissTipsTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };

    /**
     * Re-poll for verifyImgResult with the photos the strip holds now.
     */
    private final Runnable verifyTask = new Runnable() {
        @Override
        public void run() {
            presenter.verifyImg(getTakenImages());
        }
    };

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceCreated = true;
            openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The preview is restarted with a size that suits the new surface.
            if (mCamera != null && !mTakingPicture) {
                stopPreview();
                startPreview();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceCreated = false;
            releaseCamera();
        }
    };

    /**
     * takePicture stops the preview; it is started again here once the photo is saved.
     */
    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            mTakingPicture = false;
            mPreviewing = false;
            File file = savePicture(data);
            startPreview();
            if (file == null) {
                ToastUtil.showToast(getString(R.string.save_img_failed));
                return;
            }
            onPhotoTaken(file);
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SpareTakePhotosActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_take_photos;
    }

    @Override
    protected SpareTakePhotosPresenter createPresenter() {
        return new SpareTakePhotosPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        title.setText(R.string.create_sapre);

        for (int i = 0; i < PHOTO_COUNT; i++) {
            photoImages.add(new SourceItemImages());
        }
        GridLayoutManager layoutManager = new GridLayoutManager(activity, PHOTO_COUNT);
        mTakePhotoRecyclerView.setLayoutManager(layoutManager);
        mTakePhotoRecyclerView.setHasFixedSize(true);
        photoAdapter = new SpareTakePhotoAdapter(activity, photoImages);
        photoAdapter.setOnBtmPhotoDeleteListener(this);
        mTakePhotoRecyclerView.setAdapter(photoAdapter);

        ViewUtils.setVisibility(View.INVISIBLE, mFaceLastPhoto);
        mSurfaceView.getHolder().addCallback(mSurfaceCallback);
        refreshTakeState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the background: the surface is still there, so the camera opens at once.
        // Otherwise surfaceCreated opens it.
        if (mSurfaceCreated) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseCamera();
        DialogUtils.dismissAlertDialog(tipsDialog);
        MainHandler.getInstance().removeCallbacks(verifyTask);
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        super.onDestroy();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
            case R.id.iv_take_photo_btn:
                takePhoto();
                break;
            case R.id.tv_retake_photo:
                // Photos are not changed while they are being checked or the task is submitted.
                if (!mCreateSpareBtn.isEnabled()) {
                    return;
                }
                // Starts over from the front face.
                for (int i = 0; i < photoImages.size(); i++) {
                    photoImages.set(i, new SourceItemImages());
                }
                photoAdapter.notifyDataSetChanged();
                ViewUtils.setVisibility(View.INVISIBLE, mFaceLastPhoto);
                refreshTakeState();
                break;
            case R.id.tv_create_spare:
                createSpare();
                break;
        }
    }

    private void createSpare() {
        // Only one model may be created at a time.
        if (SpareTaskManager.getInstance().busy) {
            showTipsDialog(getString(R.string.sapre_model_not_complete_waiting));
            return;
        }
        if (!NetworkUtils.isConnected(activity)) {
            ToastUtil.showToast(getResources().getString(R.string.network_error));
            return;
        }
        List<SourceItemImages> images = getTakenImages();
        if (images.size() < PHOTO_COUNT) {
            return;
        }
        // A photo still uploading has no server id yet, so the check waits for it.
        for (int i = 0; i < images.size(); i++) {
            if (TextUtils.equals("GENERATING", images.get(i).getStatus())) {
                showTipsDialog(getString(R.string.toast_spare_wating));
                return;
            }
        }
        // Unselected while a photo failed to upload or was refused: it is retried or retaken
        // first.
        if (!mCreateSpareBtn.isSelected()) {
            return;
        }

        showLoading2(getString(R.string.img_checking));
        // Each create starts a fresh retry count for verifyImgResult.
        verifyCount = 0;
        mCreateSpareBtn.setEnabled(false);
        presenter.verifyImg(images);
    }

    // ---------------------------------------------------------------- camera

    private int findFrontCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    private void openCamera() {
        if (mCamera != null || !mSurfaceCreated) {
            return;
        }
        // Without camera permission nothing opens; CreateSpareActivity asks for it before this
        // screen starts.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            return;
        }
        int cameraId = findFrontCamera();
        // Face photos need the front camera; without one the screen closes.
        if (cameraId < 0) {
            ToastUtil.showToast(getString(R.string.No_camera_available));
            finish();
            return;
        }
        try {
            mCamera = Camera.open(cameraId);
            mCameraId = cameraId;
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
        } catch (Exception e) {
            LogUtils.d(TAG, "openCamera---->" + e.getMessage());
            releaseCamera();
            ToastUtil.showToast(getString(R.string.No_camera_available));
            finish();
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || mPreviewing) {
            return;
        }
        try {
            mCamera.setDisplayOrientation(getDisplayOrientation());
            setCameraParameters();
            mCamera.startPreview();
            mPreviewing = true;
        } catch (Exception e) {
            LogUtils.d(TAG, "startPreview---->" + e.getMessage());
        }
    }

    private void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
        }
        mPreviewing = false;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mPreviewing = false;
        mTakingPicture = false;
    }

    /**
     * The rotation of the display in degrees, e.g. 0 in portrait.
     */
    private int getDisplayDegrees() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The front camera's preview is mirrored, so its rotation is counted the other way round.
     * E.g. a sensor mounted at 270 degrees in portrait gives 90.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int degrees = getDisplayDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The rotation that turns the camera's JPEG upright, e.g. 270 for a front sensor mounted at
     * 270 degrees in portrait.
     */
    private int getPictureRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int degrees = getDisplayDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void setCameraParameters() {
        Camera.Parameters parameters = mCamera.getParameters();
        // The preview fills the surface layout, so the size closest to its shape is taken.
        int viewWidth = mSurfaceViewLayout.getWidth();
        int viewHeight = mSurfaceViewLayout.getHeight();
        Camera.Size previewSize = chooseSize(parameters.getSupportedPreviewSizes(), viewWidth, viewHeight);
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        Camera.Size pictureSize = chooseSize(parameters.getSupportedPictureSizes(), viewWidth, viewHeight);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
    }

    /**
     * Camera sizes are landscape, the view is portrait: the size whose long/short ratio is
     * closest to the view's wins, the larger one on a tie. With an unmeasured view the largest
     * size is taken.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes, int viewWidth, int viewHeight) {
        if (CollectionUtils.isEmpty(sizes)) {
            return null;
        }
        float targetRatio = 0;
        if (viewWidth > 0 && viewHeight > 0) {
            targetRatio = (float) Math.max(viewWidth, viewHeight) / Math.min(viewWidth, viewHeight);
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = targetRatio > 0 ? Math.abs(ratio - targetRatio) : 0;
            if (best == null || diff < bestDiff - 0.01F
                    || (Math.abs(diff - bestDiff) <= 0.01F && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void takePhoto() {
        if (mCamera == null || !mPreviewing || mTakingPicture) {
            return;
        }
        if (findEmptySlot() < 0) {
            return;
        }
        mTakingPicture = true;
        try {
            mCamera.takePicture(null, null, mPictureCallback);
        } catch (Exception e) {
            LogUtils.d(TAG, "takePicture---->" + e.getMessage());
            mTakingPicture = false;
            ToastUtil.showToast(getString(R.string.save_img_failed));
        }
    }

    /**
     * Writes the camera's JPEG upright into the photo directory, its shorter side at most
     * MAX_PHOTO_SIDE. Null when the data is no image or cannot be written.
     */
    private File savePicture(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            int sampleSize = 1;
            int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
            while (shortSide / (sampleSize * 2) >= MAX_PHOTO_SIDE) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            int decodedShortSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
            if (decodedShortSide > MAX_PHOTO_SIDE) {
                float scale = (float) MAX_PHOTO_SIDE / decodedShortSide;
                matrix.postScale(scale, scale);
            }
            matrix.postRotate(getPictureRotation());
            Bitmap photo = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            try {
                File file = FileUtils.createPhotoFile(activity, String.valueOf(System.currentTimeMillis()));
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                lastPhotoWidth = photo.getWidth();
                lastPhotoHeight = photo.getHeight();
                return file;
            } finally {
                if (photo != bitmap) {
                    bitmap.recycle();
                }
                photo.recycle();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "savePicture---->" + e.getMessage());
            return null;
        }
    }

    /**
     * The new photo fills the first empty slot and is uploaded at once.
     */
    private void onPhotoTaken(File file) {
        int index = findEmptySlot();
        if (index < 0) {
            return;
        }
        SourceItemImages image = new SourceItemImages();
        image.setSourcePath(file.getPath());
        image.setImageWidth(lastPhotoWidth);
        image.setImageHeight(lastPhotoHeight);
        image.setStatus("GENERATING");
        photoImages.set(index, image);
        photoAdapter.notifyItemChanged(index);

        ViewUtils.setVisibility(View.VISIBLE, mFaceLastPhoto);
        ImageLoader.loadImage(activity, file.getPath(), mFaceLastPhoto);
        refreshTakeState();

        List<SourceItemImages> uploadList = new ArrayList<>();
        uploadList.add(image);
        presenter.uploadImg(uploadList, photoImages);
    }

    // ---------------------------------------------------------------- photos

    private int findEmptySlot() {
        for (int i = 0; i < photoImages.size(); i++) {
            if (TextUtils.isEmpty(photoImages.get(i).getSourcePath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The slots that hold a photo, in slot order, so the front face stays first.
     */
    private List<SourceItemImages> getTakenImages() {
        List<SourceItemImages> images = new ArrayList<>();
        for (int i = 0; i < photoImages.size(); i++) {
            SourceItemImages image = photoImages.get(i);
            if (!TextUtils.isEmpty(image.getSourcePath())) {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * While a slot is empty the camera takes the next photo, with the frame and the tip for that
     * slot. Once all are taken, retake and create replace the shutter.
     */
    private void refreshTakeState() {
        int index = findEmptySlot();
        if (index < 0) {
            ViewUtils.setVisibility(View.GONE, mTakePhotoBtn, mFaceFrame, mFaceTips);
            ViewUtils.setVisibility(View.VISIBLE, mBtmCompleteLayout);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, mTakePhotoBtn, mFaceFrame, mFaceTips);
            ViewUtils.setVisibility(View.GONE, mBtmCompleteLayout);
            if (index == 1) {
                mFaceTips.setText(R.string.take_photo_face_left_tips);
            } else if (index == 2) {
                mFaceTips.setText(R.string.take_photo_face_right_tips);
            } else {
                mFaceTips.setText(R.string.take_photo_face_front_tips);
            }
        }
        updateCreateButton();
    }

    /**
     * Selected means every slot holds an uploaded photo that is neither non-compliant nor a
     * duplicate. Enabled is used separately, to block taps while a request is running.
     */
    private void updateCreateButton() {
        boolean ready = true;
        for (int i = 0; i < photoImages.size(); i++) {
            SourceItemImages image = photoImages.get(i);
            if (!TextUtils.equals(image.getStatus(), "ENABLED")
                    || TextUtils.equals("NON_COMPLIANCE", image.getSafeauditstatus())
                    || TextUtils.equals("NON_COMPLIANCE", image.getAuditstatus())
                    || image.isSame()) {
                ready = false;
                break;
            }
        }
        mCreateSpareBtn.setSelected(ready);
    }

    @Override
    public void onBtmPhotoDelete(int position, SourceItemImages image) {
        // Photos are not changed while they are being checked or the task is submitted.
        if (!mCreateSpareBtn.isEnabled()) {
            return;
        }
        int index = photoImages.indexOf(image);
        if (index < 0) {
            return;
        }
        // The slot is emptied, so the next photo taken fills it again.
        photoImages.set(index, new SourceItemImages());
        photoAdapter.notifyItemChanged(index);
        refreshTakeState();
    }

    @Override
    public void onItemRetry(SourceItemImages image, int position) {
        // A retry uploads only this photo again.
        image.setStatus("GENERATING");
        photoAdapter.notifyItemChanged(position);
        updateCreateButton();

        List<SourceItemImages> list = new ArrayList<>();
        list.add(image);
        presenter.uploadImg(list, photoImages);
    }

    /**
     * Cancels any pending auto-dismiss, so the new tip stays visible for the full 2.5 s.
     */
    private void showTipsDialog(String tips) {
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        DialogUtils.dismissAlertDialog(tipsDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView tipsTv = view.findViewById(R.id.tv_dialog_title);
        tipsTv.setText(tips);
        tipsDialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipsDialog);
        MainHandler.getInstance().postDelayed(dismissTipsTask, 2500);
    }

    // ---------------------------------------------------------------- presenter callbacks

    @Override
    public void reload() {

    }

    /**
     * 上传图片 返回: the server's images pair by index with the photos that were sent.
     */
    @Override
    public synchronized void uploadImgResult(List<SourceItemImages> resultImages,
                                             List<SourceItemImages> uploadImages,
                                             List<SourceItemImages> localImages) {
        for (int i = 0; i < resultImages.size() && i < uploadImages.size(); i++) {
            SourceItemImages sourceItem = resultImages.get(i);
            SourceItemImages destiItem = uploadImages.get(i);
            sourceItem.setSourcePath(destiItem.getSourcePath());
            destiItem.setAuditstatus(sourceItem.getAuditstatus());
            destiItem.setImageid(sourceItem.getImageid());
            destiItem.setStatus(sourceItem.getStatus());
            destiItem.setSafeauditstatus(sourceItem.getSafeauditstatus());
            destiItem.setImageurl(sourceItem.getImageurl());
            AnalyticsUtils.onUploadSuccess(context);
            AnalyticsUtils.onEventValue(AngEventConstant.Event_102, sourceItem.getImageid());
        }
        photoAdapter.notifyDataSetChanged();
        updateCreateButton();
    }

    @Override
    public void uploadImgResultFail(String message, List<SourceItemImages> failImages) {
        ToastUtil.showToast(message);
        for (int i = 0; i < failImages.size(); i++) {
            // "GENERATE_FAILED" shows the retry layout on the photo and keeps create unselected.
            failImages.get(i).setStatus("GENERATE_FAILED");
        }
        photoAdapter.notifyDataSetChanged();
        updateCreateButton();
    }

    @Override
    public synchronized void verifyImgResult(CheckImageResponse response, SpareTaskModel spareTaskModel,
                                             List<SourceItemImages> images) {
        verifyCount++;
        MainHandler.getInstance().removeCallbacks(verifyTask);
        // Images still being audited: poll again, at most 21 times 3 s apart.
        if (!allAuditsFinished(response)) {
            if (verifyCount > 20) {
                dismissProgress();
                ToastUtil.showToast(getString(R.string.verify_fial_retry));
                mCreateSpareBtn.setEnabled(true);
                return;
            }
            MainHandler.getInstance().postDelayed(verifyTask, 3 * 1000);
            return;
        }

        List<SourceItemImages> respImages = response.getImages();
        String mainImageId = images.get(0).getImageid();
        List<String> faceIncorrectImageIds = response.getFaceIncorrectImageIds();
        HashMap<String, SourceItemImages> hashMap = new HashMap<>();
        boolean allPassed = true;

        // The verdicts go onto the strip's photos, matched by image id, in slot order, so the
        // front face registers its content hash first and a later copy of it is the duplicate.
        for (int i = 0; i < photoImages.size(); i++) {
            SourceItemImages sourceItem = photoImages.get(i);
            SourceItemImages destiItem = findImageById(sourceItem.getImageid(), respImages);
            if (destiItem == null) {
                continue;
            }
            sourceItem.setStatus(destiItem.getStatus());
            sourceItem.setSafeauditstatus(destiItem.getSafeauditstatus());
            sourceItem.setAuditstatus(destiItem.getAuditstatus());
            sourceItem.setContentmd5(destiItem.getContentmd5());
            sourceItem.setSame(false);

            if (TextUtils.equals("NON_COMPLIANCE", sourceItem.getSafeauditstatus())
                    || TextUtils.equals("NON_COMPLIANCE", sourceItem.getAuditstatus())) {
                allPassed = false;
                continue;
            }
            if (TextUtils.equals(mainImageId, sourceItem.getImageid()) && !response.isMainFaceImageIdOk()) {
                sourceItem.setStatus("GENERATE_FAILED");
                sourceItem.setLocalStatus("non_front_face");
                allPassed = false;
                continue;
            }
            if (!CollectionUtils.isEmpty(faceIncorrectImageIds) && faceIncorrectImageIds.contains(sourceItem.getImageid())) {
                sourceItem.setStatus("GENERATE_FAILED");
                sourceItem.setLocalStatus("non_same_face");
                allPassed = false;
                continue;
            }
            String contentMd5 = sourceItem.getContentmd5();
            if (!TextUtils.isEmpty(contentMd5) && hashMap.containsKey(contentMd5)) {
                sourceItem.setSame(true);
                allPassed = false;
            } else if (!TextUtils.isEmpty(contentMd5)) {
                hashMap.put(contentMd5, sourceItem);
            }
        }
        photoAdapter.notifyDataSetChanged();
        updateCreateButton();

        if (!allPassed) {
            // The refused photos are marked in the strip; they are deleted and taken again.
            dismissProgress();
            mCreateSpareBtn.setEnabled(true);
            if (!response.isMainFaceImageIdOk()) {
                ToastUtil.showToast(getString(R.string.non_front_face));
            } else {
                ToastUtil.showToast(getString(R.string.img_non_compliance_delete_tip));
            }
            return;
        }

        // Every photo passed, so the task is submitted at once.
        presenter.spareModelTask(spareTaskModel);
        AnalyticsUtils.onEvent(context, "1006");
    }

    /**
     * True only when both audit fields of every image hold one of the final verdicts.
     */
    private boolean allAuditsFinished(CheckImageResponse response) {
        List<SourceItemImages> items = response.getImages();
        if (items == null) {
            return true;
        }
        for (int i = 0; i < items.size(); i++) {
            SourceItemImages item = items.get(i);
            if (!StringViewUtil.containsString(item.getSafeauditstatus(), complianceStates)
                    || !StringViewUtil.containsString(item.getAuditstatus(), complianceStates)) {
                return false;
            }
        }
        return true;
    }

    private SourceItemImages findImageById(String id, List<SourceItemImages> dataList) {
        if (TextUtils.isEmpty(id) || dataList == null) {
            return null;
        }
        for (int i = 0; i < dataList.size(); i++) {
            SourceItemImages item = dataList.get(i);
            if (TextUtils.equals(item.getImageid(), id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void verifyImgResultError(int errorResult) {
        dismissProgress();
        ToastUtil.showToast(getString(R.string.verify_fial_retry));
        mCreateSpareBtn.setEnabled(true);
    }

    @Override
    public void spareModelTaskResult(SpareTaskResponse response) {
        mCreateSpareBtn.setEnabled(true);
        // A null response only hides the progress, so the user can create again.
        if (response == null) {
            dismissProgress();
            return;
        }
        UserSpareModel spareModel = response.getModel();
        AnalyticsUtils.onEventValue(AngEventConstant.Event_103, spareModel.getModelid());
        // Fills in a missing task id and missing source image ids from the response before the
        // model is handed to the waiting screen.
        if (TextUtils.isEmpty(spareModel.getTaskid())) {
            spareModel.setTaskid(response.getTask().getTaskid());
        }
        if (CollectionUtils.isEmpty(spareModel.getSourceImgIds())) {
            List<SourceItemImages> items = response.getImages();
            List<String> imageIds = new ArrayList<>();
            for (SourceItemImages item : items) {
                imageIds.add(item.getImageid());
            }
            spareModel.setSourceImgIds(imageIds);
        }
        dismissProgress();
        SpareWaitingActivity.start(activity, spareModel, "create_spare");
        finish();
    }

    @Override
    public void spareModelTaskResultError(String errorMsg) {
        mCreateSpareBtn.setEnabled(true);
        dismissProgress();
        ToastUtil.showToast(errorMsg);
    }
}
