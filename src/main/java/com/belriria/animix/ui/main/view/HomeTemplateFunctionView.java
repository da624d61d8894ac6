/*
 * Shows the home screen's row of function entries and forwards taps on its five areas to one
 * FunctionViewClickListener. initViews inflates the layout, sizes the labels by language and
 * registers this view as the click handler for each area. setSpareModelResult keeps only
 * USER_CHARACTER entries and stores them for the spare-manager tap. With such an entry it shows
 * the first one's head image; without one it shows a default head and a create label. Taps reach
 * nothing until setFunctionViewClickListener has supplied a listener.
 */
package com.belriria.animix.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.StringViewUtil;
import com.belriria.animix.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTemplateFunctionView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = HomeTemplateFunctionView.class.getSimpleName();

    /**
     * Written only by setSpareModelResult: either the USER_CHARACTER subset or an empty list.
     */
    private List<SpareModel> spareModels;
    private Context context;
    private RelativeLayout spareHeadLayout;
    private TextView spareManagerText, ipActiveText, generateImageText, generateGifText, generateVideoText;
    private ImageView spareHeadImage, spareDefaultHeadImage;
    /**
     * May stay null; every onClick branch checks it, so taps made before a listener is set are
     * dropped.
     */
    private FunctionViewClickListener clickListener;

    public HomeTemplateFunctionView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTemplateFunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTemplateFunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Returns a new list in input order and does not modify the input. Every element and its
     * getModel() result must be non-null, or the loop throws NullPointerException.
     */
    private List<SpareModel> filterUserCharacterSpares(List<SpareModel> list) {
        List<SpareModel> userCharacterModels = new ArrayList<>();
        for (SpareModel spareModel : list) {
            String modelType = spareModel.getModel().getModeltype();
            spareModel.getModel().getStatus();

            if (TextUtils.equals("USER_CHARACTER", modelType)) {
                userCharacterModels.add(spareModel);
            }
        }

        return userCharacterModels;
    }

    private void initViews() {
        // Inflating with this view as parent attaches the layout as children of this FrameLayout,
        // so the lookups below search inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_view_home_function_layout, this);
        spareHeadLayout = rootView.findViewById(R.id.iv_fun_spare_head_layout);
        spareManagerText = rootView.findViewById(R.id.tv_fun_spare_manager);
        ipActiveText = rootView.findViewById(R.id.tv_fun_ip_active);
        generateImageText = rootView.findViewById(R.id.tv_fun_genarate_img);
        generateGifText = rootView.findViewById(R.id.tv_fun_genarate_gif);
        generateVideoText = rootView.findViewById(R.id.tv_fun_genarate_video);
        spareHeadImage = rootView.findViewById(R.id.iv_fun_spare_head);
        spareDefaultHeadImage = rootView.findViewById(R.id.iv_fun_spare_default_head);

        String language = LanguageUtils.getLanguage();
        // Chinese and Korean set all five labels to 20sp; every other language sets them to 16sp.
        if (TextUtils.equals(language, "zh") || TextUtils.equals(language, "ko")) {
            spareManagerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ipActiveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            generateImageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            generateGifText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            generateVideoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            spareManagerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ipActiveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            generateImageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            generateGifText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            generateVideoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        StringViewUtil.applyStrokeToViews(0.3f, spareManagerText, ipActiveText, generateImageText, generateGifText, generateVideoText);

        // Listeners go on the surrounding layouts rather than the labels, so a tap anywhere in an
        // area reaches onClick.
        rootView.findViewById(R.id.ll_spare_manager_layout).setOnClickListener(this);
        rootView.findViewById(R.id.ll_ip_active_layout).setOnClickListener(this);
        rootView.findViewById(R.id.ll_genarate_img_layout).setOnClickListener(this);
        rootView.findViewById(R.id.ll_genarate_gif_layout).setOnClickListener(this);
        rootView.findViewById(R.id.ll_genarate_video_layout).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each case maps one area id to one listener method; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_spare_manager_layout:
                if (clickListener != null) {
                    // Passes the filtered USER_CHARACTER list from the last
                    // setSpareModelResult call. It is null if no such call has been made.
                    clickListener.spareManager(spareModels);
                }
                break;
            case R.id.ll_ip_active_layout:
                if (clickListener != null) {
                    clickListener.ipActive();
                }
                break;
            case R.id.ll_genarate_img_layout:
                if (clickListener != null) {
                    clickListener.generateImage();
                }
                break;
            case R.id.ll_genarate_gif_layout:
                if (clickListener != null) {
                    clickListener.generateGif();
                }
                break;
            case R.id.ll_genarate_video_layout:
                if (clickListener != null) {
                    clickListener.generateVideo();
                }
                break;
        }
    }

    public void setFunctionViewClickListener(FunctionViewClickListener functionViewClickListener) {
        this.clickListener = functionViewClickListener;
    }

    /**
     * Ignored while ipActiveText is null.
     */
    public void setIpActiveText(String text) {
        if (ipActiveText != null) {
            ipActiveText.setText(text);
        }
    }

    /**
     * Synchronized on this view, so two calls cannot interleave their field write and view
     * updates. The view calls themselves still belong on the UI thread.
     */
    public synchronized void setSpareModelResult(List<SpareModel> spareModels) {
        // Null or empty input shows the default head and the create label. It sets spareModels
        // to an empty list.
        if (CollectionUtils.isEmpty(spareModels)) {
            this.spareModels = new ArrayList<>();
            ViewUtils.setVisibility(View.GONE, spareHeadLayout);
            ViewUtils.setVisibility(View.VISIBLE, spareDefaultHeadImage);

            spareManagerText.setText(context.getString(R.string.create_spare_txt));
            return;
        }

        // A non-empty input can still yield an empty subset, which leads to the same default head
        // and create label as empty input.
        List<SpareModel> userCharacterModels = filterUserCharacterSpares(spareModels);
        this.spareModels = userCharacterModels;
        if (userCharacterModels.size() > 0) {
            LogUtils.d(TAG, "setSpareModelResult---有自定义分身--->");
            ViewUtils.setVisibility(View.GONE, spareDefaultHeadImage);
            ViewUtils.setVisibility(View.VISIBLE, spareHeadLayout);

            spareManagerText.setText(context.getString(R.string.spare_manager));

            // Only the first USER_CHARACTER model, in input order, supplies the head image.
            SpareModel spareModel = userCharacterModels.get(0);
            ImageLoader.loadImageWithRefererRetry(context, spareModel.getModel().getHeadImageUrl(), spareHeadImage, 1);
        } else {
            ViewUtils.setVisibility(View.GONE, spareHeadLayout);
            ViewUtils.setVisibility(View.VISIBLE, spareDefaultHeadImage);

            spareManagerText.setText(context.getString(R.string.create_spare_txt));
        }
    }

    /**
     * Implemented by the host to react to the five areas. spareManager receives the list stored by
     * the last setSpareModelResult call.
     */
    public interface FunctionViewClickListener {
        void spareManager(List<SpareModel> spareModels);

        void ipActive();

        void generateImage();

        void generateGif();

        void generateVideo();
    }
}
