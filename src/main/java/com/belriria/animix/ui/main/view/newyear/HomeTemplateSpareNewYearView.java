/*
 * Shows a status strip for a spare model: a waiting row while it is generating, a failure row with
 * a tappable retry link when it has failed, and nothing otherwise. Construction styles both rows
 * with spans. updateStatus picks which rows are visible, and every call ends by reporting the
 * strip's visibility to the listener. Tapping retry switches the rows back to waiting and hands
 * the last model given to updateStatus to SpareTaskManager.
 */
package com.belriria.animix.ui.main.view.newyear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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

public class HomeTemplateSpareNewYearView extends FrameLayout {
    private Context context;
    private static final String TAG = HomeTemplateSpareNewYearView.class.getSimpleName();
    private LinearLayout spareLayout, waitingLayout, failLayout;
    private TextView generatingText, failText;
    private SpareModel spareModel;
    private HomeTemplateSpareViewListener listener;

    public HomeTemplateSpareNewYearView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTemplateSpareNewYearView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTemplateSpareNewYearView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The list must be non-null and every entry must have a model, since each one is dereferenced;
     * updateStatus only calls this after its non-empty check.
     */
    private List<SpareModel> filterUserCharacters(List<SpareModel> list) {
        List<SpareModel> result = new ArrayList<>();
        for (SpareModel sm : list) {
            if (TextUtils.equals("USER_CHARACTER", sm.getModel().getModeltype())) {
                result.add(sm);
            }
        }
        return result;
    }

    /**
     * Spans are built over the text already in failText, which therefore must contain both
     * resource strings. A missing one makes indexOf return -1, and setSpan then rejects the range.
     */
    private void setupFailText() {
        // A transparent highlight stops the link area from flashing a background colour when
        // tapped.
        failText.setHighlightColor(context.getColor(android.R.color.transparent));
        SpannableString text = new SpannableString(failText.getText());
        ClickableSpan clickableSpanUrl = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // spareModel is null until updateStatus stores one, so a tap before that does
                // nothing.
                if (spareModel != null) {
                    // The rows switch to waiting before the task is created, so the retry shows
                    // feedback at once.
                    ViewUtils.setVisibility(View.VISIBLE, spareLayout, waitingLayout);
                    ViewUtils.setVisibility(View.GONE, failLayout);
                    SpareTaskManager.getInstance().createSpareModel(spareModel);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {//set text color
                ds.setColor(context.getColor(R.color.home_generat_fail_txt));
                ds.clearShadowLayer();
                ds.setUnderlineText(true);

            }

        };

        String string = failText.getText().toString();
        String origin = context.getString(R.string.spare_generate_fail_txt_red_highlight);
        String content = context.getString(R.string.spare_generate_fail_retry_txt);
        int end = string.indexOf(content);
        int startAlert = string.indexOf(origin);

        // The range covers exactly the highlighted substring; for example, if it starts at index 6
        // and is 4 characters long, the colour applies to 6 through 10, exclusive.
        int endAlert = startAlert + origin.length();
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.spare_fail_tips))
                , startAlert, endAlert, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(clickableSpanUrl, end, end + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        failText.setText(text);
        // LinkMovementMethod is required for the ClickableSpan to receive taps at all.
        failText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupGeneratingText() {
        generatingText.setHighlightColor(context.getColor(android.R.color.transparent));
        SpannableString spanString1 = new SpannableString(generatingText.getText());
        // The span's onClick is empty, so it only recolours the generating phrase without an
        // underline, and taps on it have no effect.
        ClickableSpan clickableSpanUrl1 = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {//set text color
                ds.setColor(context.getColor(R.color.home_generating_txt));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }

        };

        String string = generatingText.getText().toString();
        String content1 = context.getString(R.string.spare_model_generating);
        int end = string.indexOf(content1);
        // Because initView sets the generating string first, it is found at index 0 and the span
        // covers exactly its length.
        spanString1.setSpan(clickableSpanUrl1, end, end + content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        generatingText.setText(spanString1);
        generatingText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_home_spare_new_year_status, this);
        spareLayout = view.findViewById(R.id.rl_spare_layout);
        waitingLayout = view.findViewById(R.id.ll_spare_waiting_layout);
        failLayout = view.findViewById(R.id.ll_spare_fail_layout);
        generatingText = view.findViewById(R.id.tv_generating_txt);
        failText = view.findViewById(R.id.tv_generat_fail);
        // This text must be set before setupGeneratingText runs, since that method searches the
        // current text for the generating phrase.
        generatingText.setText(context.getString(R.string.spare_model_generating) + context.getString(R.string.complate_obtain_12_img));
        setupGeneratingText();
        setupFailText();
    }

    /**
     * The model is stored only when both arguments are usable, so a later retry reuses the last
     * valid model. GENERATING shows waiting, FAILED shows failure, and any other status (including
     * null) hides the strip.
     */
    public synchronized void updateStatus(List<SpareModel> spares, SpareModel spareModel) {
        if (!CollectionUtils.isEmpty(spares) && spareModel != null) {
            this.spareModel = spareModel;
            String status = spareModel.getModel().getStatus();
            if (filterUserCharacters(spares).size() > 0) {//有userCharacter数据才显示
                if (TextUtils.equals(status, "GENERATING")) {
                    ViewUtils.setVisibility(View.VISIBLE, spareLayout,waitingLayout);
                    ViewUtils.setVisibility(View.GONE, failLayout);
                } else if (TextUtils.equals(status, "FAILED")) {
                    ViewUtils.setVisibility(View.GONE, waitingLayout);
                    ViewUtils.setVisibility(View.VISIBLE, spareLayout,failLayout);
                } else {
                    ViewUtils.setVisibility(View.GONE, spareLayout);
                }

            } else {
                ViewUtils.setVisibility(View.GONE, spareLayout);
            }
            // Each branch ends by notifying, so the listener hears the outcome of every call, even
            // when nothing changed.
            notifyLayoutVisibility();
        } else {
            ViewUtils.setVisibility(View.GONE, spareLayout);
            notifyLayoutVisibility();
        }
    }

    /**
     * Reports whatever visibility the strip currently has: true only for VISIBLE, false for both
     * GONE and INVISIBLE. Nothing is sent when no listener is set.
     */
    public void notifyLayoutVisibility() {
        if (spareLayout != null) {
            if (spareLayout.getVisibility() == View.VISIBLE) {
                if (listener != null) {
                    listener.spareLayoutVisible(true);
                }

            } else {
                if (listener != null) {
                    listener.spareLayoutVisible(false);
                }
            }
        }
    }

    /**
     * A listener set later is not told the current state until notifyLayoutVisibility runs again.
     */
    public void setHomeTemplateSpareViewListener(HomeTemplateSpareViewListener listener) {
        this.listener = listener;
    }


    public interface HomeTemplateSpareViewListener {
        void spareLayoutVisible(boolean show);
    }
}
