/*
 * Shows the status of one spare model as a banner holding either a waiting message or a failure
 * message with a retry link, and reports the banner's visibility to a listener. initViews builds
 * the styled spans of both messages once. updateStatus stores the model, chooses waiting, failed
 * or hidden from the model's status, then calls notifyLayoutVisibility. Tapping the retry span
 * uses the stored model: it switches the banner back to waiting and hands the model to
 * SpareTaskManager.
 */
package com.belriria.animix.ui.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.SpareTaskManager;

public class HomeTemplateSpareView extends FrameLayout {

    private static final String TAG = HomeTemplateSpareView.class.getSimpleName();
    private Context context;
    private TextView generatingText, failText;
    private LinearLayout spareLayout, waitingLayout, failLayout;
    private HomeTemplateSpareViewListener spareViewListener;
    /**
     * Model from the last updateStatus call that got past its early return. An early return leaves
     * the previous value in place.
     */
    private SpareModel spareModel;

    public HomeTemplateSpareView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTemplateSpareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTemplateSpareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Keeps only USER_CHARACTER entries in input order; updateStatus only checks whether the
     * result is empty.
     */
    private List<SpareModel> filterUserCharacterSpares(List<SpareModel> list) {
        List<SpareModel> userCharacterModels = new ArrayList<>();
        for (SpareModel spareModel : list) {
            String modelType = spareModel.getModel().getModeltype();

            if (TextUtils.equals("USER_CHARACTER", modelType)) {
                userCharacterModels.add(spareModel);
            }
        }

        return userCharacterModels;
    }

    /**
     * Colors the generating phrase through a ClickableSpan whose onClick does nothing. The span
     * has no underline, and the transparent highlight means a tap leaves no visible mark.
     */
    private void setupGeneratingText() {
        generatingText.setHighlightColor(context.getColor(android.R.color.transparent));
        Spannable spannable = new SpannableString(generatingText.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getColor(R.color.home_generating_txt));
                ds.clearShadowLayer(); // 清除阴影层
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };

        String text = generatingText.getText().toString();
        String generatingStr = context.getString(R.string.spare_model_generating);
        // initViews builds this text starting with the phrase, so start is 0 here. A result of -1
        // would make setSpan throw.
        int start = text.indexOf(generatingStr);
        spannable.setSpan(clickableSpan, start, start + generatingStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        generatingText.setText(spannable);
        generatingText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Works on the text from the layout, which must contain both the red phrase and the retry
     * phrase. indexOf returns -1 for a missing phrase, and setSpan rejects a negative start.
     */
    private void setupFailText() {
        failText.setHighlightColor(context.getColor(android.R.color.transparent));
        Spannable spannable = new SpannableString(failText.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getColor(R.color.home_generat_fail_txt));
                ds.clearShadowLayer(); // 清除阴影层
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Does nothing until updateStatus has stored a model. It shows the waiting state
                // immediately, before the task manager reports back.
                if (spareModel != null) {
                    ViewUtils.setVisibility(View.VISIBLE, spareLayout, waitingLayout);
                    ViewUtils.setVisibility(View.GONE, failLayout);

                    SpareTaskManager.getInstance().createSpareModel(spareModel);
                }
            }
        };

        String text = failText.getText().toString();
        String generatFailStr = context.getString(R.string.spare_generate_fail_txt_red_highlight);
        String generatFailRetryStr = context.getString(R.string.spare_generate_fail_retry_txt);
        int start = text.indexOf(generatFailRetryStr);

        int indexRed = text.indexOf(generatFailStr);
        // The red color and the underlined retry link are separate spans, so the two phrases can
        // sit anywhere in the text.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.spare_fail_tips)),
                indexRed, indexRed + generatFailStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(clickableSpan, start, start + generatFailRetryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        failText.setText(spannable);
        failText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_view_home_spare_status, this);
        spareLayout = rootView.findViewById(R.id.rl_spare_layout);
        waitingLayout = rootView.findViewById(R.id.ll_spare_waiting_layout);
        failLayout = rootView.findViewById(R.id.ll_spare_fail_layout);
        generatingText = rootView.findViewById(R.id.tv_generating_txt);
        failText = rootView.findViewById(R.id.tv_generat_fail);

        // The text must be set before setupGeneratingText, which reads the current text to place
        // its span. The fail text comes from the layout and needs no such step.
        generatingText.setText("" + context.getString(R.string.spare_model_generating) + context.getString(R.string.complate_obtain_12_img)); // 动态设取值
        setupGeneratingText();
        setupFailText();
    }

    /**
     * For example, with a list holding one USER_CHARACTER model and spareModel in status "FAILED",
     * the waiting part is hidden and the fail part is shown. Status "GENERATING" shows the waiting
     * part. Any other status, or a list with no USER_CHARACTER entry, hides the whole banner.
     */
    public synchronized void updateStatus(List<SpareModel> spareModels, SpareModel spareModel) {
        if (CollectionUtils.isEmpty(spareModels) || spareModel == null) {
            ViewUtils.setVisibility(View.GONE, spareLayout);
            notifyLayoutVisibility();
            return;
        }

        this.spareModel = spareModel;

        // The status comes from the spareModel argument, not from any entry in the list.
        String status = spareModel.getModel().getStatus();
        List<SpareModel> userCharacterModels = filterUserCharacterSpares(spareModels);
        if (userCharacterModels.size() > 0) {
            if (TextUtils.equals(status, "GENERATING")) {
                ViewUtils.setVisibility(View.VISIBLE, spareLayout, waitingLayout);
                ViewUtils.setVisibility(View.GONE, failLayout);
            } else if (TextUtils.equals(status, "FAILED")) {
                ViewUtils.setVisibility(View.GONE, waitingLayout);
                ViewUtils.setVisibility(View.VISIBLE, spareLayout, failLayout);
            } else {
                ViewUtils.setVisibility(View.GONE, spareLayout);
            }
        } else {
            ViewUtils.setVisibility(View.GONE, spareLayout);
        }

        notifyLayoutVisibility();
    }

    /**
     * Sends true only when spareLayout is VISIBLE; INVISIBLE and GONE both send false. Because it
     * is public, a caller can re-send the current state, for instance after setting a listener.
     */
    public void notifyLayoutVisibility() {
        if (spareLayout != null) {
            if (spareLayout.getVisibility() == View.VISIBLE) {
                if (spareViewListener != null) {
                    spareViewListener.spareLayoutVisible(true);
                }
            } else {
                if (spareViewListener != null) {
                    spareViewListener.spareLayoutVisible(false);
                }
            }
        }
    }

    public void setHomeTemplateSpareViewListener(HomeTemplateSpareViewListener homeTemplateSpareViewListener) {
        this.spareViewListener = homeTemplateSpareViewListener;
    }

    public interface HomeTemplateSpareViewListener {
        void spareLayoutVisible(boolean visible);
    }
}
