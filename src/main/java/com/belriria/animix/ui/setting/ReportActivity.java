/*
 * Collects a feedback report (a type choice, a description, a contact field and up to nine images)
 * and sends it through the presenter. imgModels backs the image grid and normally ends with a
 * placeholder entry whose image path is null, shown as the add tile. Each path that changes the
 * list takes that placeholder off or puts it back, so a full list of nine images shows no add
 * tile. Adding images runs through a storage permission request, the photo picker and
 * onActivityResult. Submitting uploads any images first and then sends the text fields with the
 * resulting URLs through setImgPathList.
 */
package com.belriria.animix.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ReportContract;
import com.belriria.animix.model.bean.ReportImgModel;
import com.belriria.animix.model.bean.req.FeedBackRequest;
import com.belriria.animix.ui.setting.adapter.ReportAdapter;
import com.belriria.animix.ui.sparemanager.PhotoPickerToastActivity;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.presenter.ReportPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import listener.ReportListener;

import picker.PhotoItem;

public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View,ReportListener{
    @BindView(R.id.common_toolbar_title_tv)
    TextView titleView;
    @BindView(R.id.submit_action_linear)
    LinearLayout submitActionLinear;
    @BindView(R.id.type_group)
    RadioGroup typeGroup;
    @BindView(R.id.failure_radio)
    RadioButton failureRadio;
    @BindView(R.id.suggestion_radio)
    RadioButton suggestionRadio;
    @BindView(R.id.subscribe_radio)
    RadioButton subscribeRadio;
    @BindView(R.id.complain_radio)
    RadioButton complainRadio;
    @BindView(R.id.other_radio)
    RadioButton otherRadio;
    @BindView(R.id.problem_linear)
    LinearLayout problemLinear;
    @BindView(R.id.report_desc_edit)
    EditText reportDescEdit;
    @BindView(R.id.photo_recycler)
    RecyclerView photoRecycler;
    @BindView(R.id.report_contact_edit)
    EditText reportContactEdit;

    private AlertDialog successDialog = null;
    private ReportAdapter adapter;
    private List<ReportImgModel> imgModels;
    private @Nullable Dialog permissionLoadingDialog;
    private @Nullable AlertDialog permissionDialog;
    /**
     * Set when the user is sent to the system settings from the permission dialog; onResume uses
     * it to retry the image pick once the permission is granted.
     */
    private boolean awaitingPermission;

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_arrow, R.id.submit_action_linear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
            case R.id.submit_action_linear:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        // Drops the trailing placeholder so only real images become upload parts; three images
        // plus the add tile yield three parts.
        if (imgModels.size() > 0) {
            final ReportImgModel model = imgModels.get(imgModels.size() - 1);
            if (model.getImgPath() == null) {
                imgModels.remove(model);
            }
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < imgModels.size(); i++) {
            //图片路径
            final ReportImgModel model = imgModels.get(i);
            String compressPath=model.getCompressPath();
            // Uses the compressed copy when that file exists and falls back to the original path
            // otherwise.
            compressPath=FileUtils.exists(compressPath)?compressPath:model.getImgPath();
            File file = new File(compressPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            parts.add(part);
        }
        showLoading2(null);
        // With no images the upload step is skipped and the request is built right away with an
        // empty URL list; the loading indicator shown above stays up in both cases.
        if (parts.size() == 0) {
            setImgPathList(new ArrayList<>());
            return;
        }
        presenter.submitFeedBackImage(parts);
    }

    @Override
    public void setImgPathList(List<String> urlList) {
        // Builds the feedback request from the current text fields, the given image URLs and the
        // selected type.
        FeedBackRequest request = new FeedBackRequest();
        String feedback = reportDescEdit.getText().toString();
        String contact = reportContactEdit.getText().toString();
        request.setImageUrls(urlList);
        request.setContact(contact);
        request.setFeedback(feedback);
        String feedbackSource = TextUtils.equals("Android_CN","Android_CN")?"ANIMIX_ANDROID_ZH":"ANIMIX_ANDROID_EN";
        request.setFeedbackSource(feedbackSource);
        // getFeedbackType returns null when no type is checked.
        String feedbackType = getFeedbackType();
        request.setFeedbackType(feedbackType);
        presenter.submitFeedBack(request);
    }

    @Override
    public void onAddClicked() {
        // Removes the add tile before asking for permission; if the pick is denied or cancelled,
        // restoreAddTile puts it back.
        if (imgModels.size() > 0) {
            final ReportImgModel model = imgModels.get(imgModels.size() - 1);
            if (model.getImgPath() == null) {
                imgModels.remove(model);
            }
        }
        requestStoragePermission();
    }

    @Override
    protected void initData() {
        titleView.setText(R.string.feedback_text);
        // A "zh" language lays the type options out in a row; any other value stacks them
        // vertically.
        if (presenter.getLanguage().equals("zh")) {
            problemLinear.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            problemLinear.setOrientation(LinearLayout.VERTICAL);
        }
        problemLinear.invalidate();
        submitActionLinear.setBackgroundResource(R.drawable.bg_submit_action);
        // Submit starts disabled; watchDescInput enables it once the description has text.
        submitActionLinear.setClickable(false);

        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            String type=bundle.getString("type");
            // A "type" extra of "complain" preselects the complaint option; any other or missing
            // value leaves the default selection.
            if ("complain".equals(type)){
                complainRadio.setChecked(true );
            }
        }
        initPhotoRecycler();
        watchDescInput();
    }

    private void watchDescInput() {
        reportDescEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty: three spaces trim to length zero and keep
                // submit disabled.
                if (editable == null || editable.toString().trim().length() <= 0) {
                    submitActionLinear.setBackgroundResource(R.drawable.bg_submit_action);
                    submitActionLinear.setClickable(false);
                } else {
                    submitActionLinear.setBackgroundResource(R.drawable.create_btn_bg);
                    submitActionLinear.setClickable(true);
                }
            }
        });
    }

    private void initPhotoRecycler() {
        adapter = new ReportAdapter(context, this);
        // Image tiles are laid out four to a row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL);
        photoRecycler.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_7);
        photoRecycler.addItemDecoration(new ItemSpacingDecoration(spacing));
        photoRecycler.setAdapter(adapter);

        resetImgList();
    }

    private void resetImgList() {
        // A fresh list holds only the placeholder, which the grid shows as the add tile.
        imgModels = new ArrayList<>();
        imgModels.add(new ReportImgModel());
        adapter.setImgList(imgModels);
    }

    @Override
    public void onRemoveImage(int position, ReportImgModel model) {
        imgModels.remove(position);

        // After a removal the add tile comes back when there is room. An emptied list gets a new
        // placeholder, and a list that was full with nine images and now holds eight gets one
        // appended. If the last entry is already a placeholder, nothing is added.
        if (imgModels.size() < 9) {
            if (imgModels.size() == 0) {
                imgModels.add(new ReportImgModel());
            } else {
                if (imgModels.get(imgModels.size() - 1).getImgPath() != null) {
                    imgModels.add(new ReportImgModel());
                }
            }
        }
        adapter.setImgList(imgModels);
    }

    public void addSelectedImages(ArrayList<PhotoItem> items) {
        // Takes the placeholder off, appends the picked images in order, and re-adds the add tile
        // only while under nine entries; three images plus six picked fill all nine slots with no
        // tile.
        if (imgModels.size() > 0) {
            final ReportImgModel model = imgModels.get(imgModels.size() - 1);
            if (model.getImgPath() == null) {
                imgModels.remove(model);
            }
        }
        for (PhotoItem photoItem : items) {
            ReportImgModel model = new ReportImgModel();
            String path = photoItem.getPath();
            // The model keeps the original path read just before, while the picker item's own path
            // is replaced by its compressed path.
            photoItem.setPath(photoItem.getCompressPath());
            model.setImgPath(path);
            imgModels.add(model);
        }
        if (imgModels.size() < 9) {
            imgModels.add(new ReportImgModel());
        }
        adapter.setImgList(imgModels);
    }

    private String getFeedbackType() {
        String type = null;
        // Maps the checked option to the server type string; with nothing checked the id matches
        // no case and null is returned.
        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.failure_radio:
                type = "BUG";
                break;
            case R.id.suggestion_radio:
                type = "ADVICE";
                break;
            case R.id.subscribe_radio:
                type = "MEMBER";
                break;
            case R.id.complain_radio:
                type = "COMPLAIN";
                break;
            case R.id.other_radio:
                type = "OTHER";
                break;
        }
        return type;
    }

    @Override
    public void reportSuccess() {
        dismissProgress();
        showSuccessDialog();
    }

    private void showSuccessDialog() {
        successDialog = DialogUtils.createCenterDialog(this, LayoutInflater.from(this).inflate(R.layout.report_window_success_layout, null),
                false, false, false);
        DialogUtils.showDialogIfActive(context, successDialog);
        // The success dialog stays up for three seconds, then the posted runnable dismisses it and
        // closes the screen.
        MainHandler.getInstance().postDelayed(dismissSuccessRunnable, 3000);
    }

    private final Runnable dismissSuccessRunnable = () -> dismissSuccessAndFinish();

    private void dismissSuccessAndFinish() {
        DialogUtils.dismissAlertDialog(successDialog);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the image pick. A successful, non-empty result appends the images; any
        // other outcome for that request, including cancel, only restores the add tile that
        // onAddClicked removed.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Bundle bundle = data.getExtras();
            ArrayList<PhotoItem> list = (ArrayList<PhotoItem>) bundle.getSerializable("selectItems");
            if (!CollectionUtils.isEmpty(list)) {
                addSelectedImages(list);
                return;
            }
        }
        if (requestCode == 1) {
            restoreAddTile();
        }
    }

    private void restoreAddTile() {
        // Adds a placeholder only when under nine entries and the list is empty or ends with a
        // real image, so repeated calls never stack two add tiles.
        if (imgModels.size() < 9 && (imgModels.size() == 0 || imgModels.get(imgModels.size() - 1).getImgPath() != null)) {
            imgModels.add(new ReportImgModel());
        }
        adapter.setImgList(imgModels);
    }

    private void requestStoragePermission() {
        PermissionUtils.permission(PermissionHelper.getImagePermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissDialog(permissionLoadingDialog);
                        // The picker limit is the number of free slots: onAddClicked has already
                        // removed the placeholder, so with three images the picker allows six.
                        PhotoPickerToastActivity.start(context, (9 - imgModels.size()));
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissDialog(permissionLoadingDialog);
                        restoreAddTile();
                        // On denial the add tile comes back and the settings dialog is offered.
                        showPermissionDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull Activity activity) {
                        // When the permission screen opens, the explanation dialog is created
                        // after 300 ms, and only if that screen is still alive.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    permissionLoadingDialog = DialogUtils.createPermissionAlertDialog(context, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                                }
                            }
                        }, 300);
                    }
                })
                .request();
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused on later denials.
        if (permissionDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_grant_authorization, null);
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    awaitingPermission = false;
                    DialogUtils.dismissAlertDialog(permissionDialog);
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming records that a retry is wanted when the user comes back from
                    // settings.
                    awaitingPermission = true;
                    PermissionSettingsUtils.openPermissionSettings(context);
                }
            });
            permissionDialog = DialogUtils.showCenterDialog(context, view);
        }

        DialogUtils.showDialogIfActive(context, permissionDialog);
    }

    @Override
    protected void onDestroy() {
        // Closes the permission explanation dialog if it is still open.
        DialogUtils.dismissDialog(permissionLoadingDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Coming back from settings with the image permission now granted clears the flag, closes
        // the dialog and restarts the add flow; without the grant nothing changes and the flag
        // stays set.
        if (awaitingPermission && PermissionHelper.isImageGranted()) {
            awaitingPermission = false;
            DialogUtils.dismissAlertDialog(permissionDialog);
            onAddClicked();
        }
        super.onResume();
    }
}
