/*
 * Screen for composing an image generation request from a prompt, a style picked in an endless
 * cover-flow gallery and a model picked in a horizontal list, while showing the user's remaining
 * quota. initData stores the intent's style and prompt in the presenter, then starts the loads.
 * The presenter answers through setStyles, setDic, setQueryResult, getPromptsResult and
 * taskResult. The presenter also holds the shared selection state (style id, style model, prompt,
 * dictionary list, dictionary index). The chosen model id is kept in preferences, and generate
 * reads it from there when building the TaskRequest.
 */
package com.belriria.animix.cn.ui.custom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.CustomGenerateContract;
import com.belriria.animix.cn.model.bean.DicModelResponse;
import com.belriria.animix.cn.model.bean.PromptModel;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.model.bean.TaskRequest;
import com.belriria.animix.cn.model.bean.User;
import com.belriria.animix.cn.model.bean.generation.GenerationTask;
import com.belriria.animix.cn.model.bean.res.GenerationResponse;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.event.ActivateVIPEvent;
import com.belriria.animix.cn.model.event.SpareModelTaskEvent;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.ui.custom.adapter.GalleryAdapter;
import com.belriria.animix.cn.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.cn.ui.custom.adapter.PromptAdapter;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.vip.OpenVipActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.KeyboardUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.flow.CoverFlowLayoutManger;
import com.belriria.animix.cn.widget.flow.RecyclerCoverFlow;
import com.google.android.material.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.ModelSelectListener;
import listener.PromptClickListener;

import account.UserManager;

import presenters.CustomGeneratePresenter;

/**
 * Acts as the presenter's view, and as the callback target for prompt-tag clicks, model picks and
 * cover-flow selection.
 */
public class CustomGenerateActivity extends BaseActivity<CustomGeneratePresenter> implements CustomGenerateContract.View, PromptClickListener, ModelSelectListener, CoverFlowLayoutManger.OnSelected {
    /**
     * Cover-flow list of styles; its adapter positions run far beyond the style count, so
     * positions are reduced with modulo before use.
     */
    @BindView(2131296735)
    RecyclerCoverFlow modelListViewPager;
    /**
     * Stays null until the first style list arrives; initStyleGallery uses that null as its
     * run-once guard.
     */
    private GalleryAdapter galleryAdapter;
    /**
     * Shared source for random dictionary picks in fillRandomPrompt and selectInitialPrompt.
     */
    private final Random random = new Random();
    @BindView(2131296432)
    TextView title;
    @BindView(2131296457)
    EditText descEditText;
    @BindView(2131296527)
    LinearLayout generateLinear;
    @BindView(2131297147)
    TextView userCountText;
    @BindView(2131296726)
    RelativeLayout memberLayout;
    @BindView(2131296727)
    ProgressBar memberProgressBar;
    @BindView(2131296403)
    ProgressBar centerProgress;
    @BindView(2131296659)
    ProgressBar leftProgress;
    @BindView(2131296859)
    ProgressBar rightProgress;
    @BindView(2131296911)
    TextView nonmemberScheduleText;
    @BindView(2131296782)
    RelativeLayout nonmemberScheduleLayout;
    @BindView(2131296917)
    NestedScrollView scrollView;
    @BindView(2131296930)
    RecyclerView selectModeRecycler;
    @BindView(2131296357)
    ImageView addBtn;
    @BindView(2131296729)
    RelativeLayout unlockLayout;
    private ModelSelectAdapter modelAdapter;

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Both constructor arguments are this activity, which also receives onModelSelected
        // callbacks.
        modelAdapter = new ModelSelectAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectModeRecycler.setLayoutManager(linearLayoutManager);
        selectModeRecycler.setAdapter(modelAdapter);
        // When the prompt text is long enough to scroll, the touch listener stops the parent from
        // intercepting the drag so the text scrolls instead of the page, and gives control back on
        // ACTION_UP.
        descEditText.setOnTouchListener((v, event) -> {
            if (descEditText.canScrollVertically(1) || descEditText.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves normal EditText handling (cursor, selection) in place.
            return false;
        });
    }

    /**
     * Builds the gallery once and selects the style whose id matches the presenter's style id, or
     * the first style if none matches; expects a non-empty list because the position is taken
     * modulo its size.
     */
    private void initStyleGallery(List<StyleModelResponse> styles) {
        if (galleryAdapter != null) {
            return;
        }
        modelListViewPager.initCoverFlow();
        galleryAdapter = new GalleryAdapter(this);
        modelListViewPager.setAdapter(galleryAdapter);
        modelListViewPager.setOnItemSelectedListener(this);
        galleryAdapter.setList(styles);
        galleryAdapter.notifyDataSetChanged();

        String styleId = presenter.getStyleId();
        int index = 0;
        if (!TextUtils.isEmpty(styleId)) {
            for (int i = 0; i < styles.size(); i++) {
                StyleModelResponse m = styles.get(i);
                if (m != null && styleId.equals(m.getStyleid())) {
                    index = i;
                    break;
                }
            }
        }
        //让选中的item处于中间位置
        index = styles.size() * 1000 + index;
        modelListViewPager.scrollToPosition(index);
        index = index % styles.size();

        // Sets the style model directly, because scrollToPosition alone is not relied on to fire
        // onItemSelected.
        presenter.setStyleModel(styles.get(index));

    }

    @Override
    protected int getLayoutId() {
        return 2131492899;
    }

    @Override
    protected void initData() {
        title.setText(getString(2131689553));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String styleId = bundle.getString("styleId");
            String prompt = bundle.getString("prompt");
            if (!TextUtils.isEmpty(prompt)) {
                presenter.setPrompt(prompt);
            }
            // Called even when styleId is null, in which case the gallery falls back to index 0.
            presenter.setStyleId(styleId);
        }
        initViews();
        refreshQuotaDisplay();
        presenter.loadModelState();
        presenter.loadUserState();
        // The progress shown here is dismissed by the setDic, setStyles and setQueryResult
        // callbacks.
        showProgress(null);
        presenter.getUserInfo();
        presenter.getStyles();
        presenter.getDic();
        presenter.getPrompts(false);
        presenter.queryModel();
    }

    @Override
    protected CustomGeneratePresenter createPresenter() {
        return new CustomGeneratePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gallery callback; for example, position 5003 with 5 styles maps to style 3, which is saved
     * as both the id and the model.
     */
    @Override
    public void onItemSelected(int i) {
        List<StyleModelResponse> styles = galleryAdapter.getList();
        if (styles != null) {
            int index = i % styles.size();
            StyleModelResponse m = styles.get(index);
            presenter.setStyleId(m.getStyleid());
            presenter.setStyleModel(m);
        }
    }


    @Override
    public void updateUserInfo(UserInfo userInfo) {
        refreshQuotaDisplay();
    }

    /**
     * Becoming VIP changes both the quota display and which add/unlock controls apply, so the
     * model list is queried again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        showProgress(null);
        refreshQuotaDisplay();
        presenter.queryModel();
    }

    /**
     * A spare model task changes the user's models, so the list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    @SuppressLint("StringFormatMatches")
    private void refreshQuotaDisplay() {
        UserManager userManager = UserManager.getInstance();
        if (userManager != null) {
            UserInfo userInfo = userManager.getUserInfo();
            if (userManager.isVip()) {
                ViewUtils.setVisibility(View.VISIBLE, memberLayout);
                ViewUtils.setVisibility(View.GONE, nonmemberScheduleLayout);
                User user = userInfo.getUser();
                int memberTimes = user.getMemberTimes();
                int memberUse = user.getMemberUse();
                double total = (double) memberTimes / 4;
                double used = memberUse > 0 ? (double) memberUse / 4 : 0;
                int totalCount = (int) Math.ceil(total);
                int surplusCount = (int) Math.ceil((total - used));
                userCountText.setText(String.format(getString(2131689825), surplusCount, totalCount));
                memberProgressBar.setProgress(surplusCount);
                memberProgressBar.setMax(totalCount);
            } else {
                ViewUtils.setVisibility(View.VISIBLE, nonmemberScheduleLayout);
                ViewUtils.setVisibility(View.GONE, memberLayout);
                int limit = userInfo.getDailyGenerationLimit();
                int surplusCount = limit - userInfo.getDailyGenerationCount();
                // With limit 3 and count 1, two of the three bars are filled and the text reads 2
                // /3.
                setProgressLevel(surplusCount);
                nonmemberScheduleText.setText(String.format("%1s /%2s", surplusCount, limit));
            }
        }
    }

    /**
     * R.id.clear_text comes from the Material library's resources, not the app's.
     */
    @OnClick({2131297054, 2131296357, 2131296729, 2131296849, R.id.clear_text, 2131296456, 2131297128, 2131296527})
    public void onViewClick(View view) {
        // The keyboard is hidden first for every handled click.
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case 2131297054:
                finish();
                break;
            case 2131296357:
                // isFastClick drops repeated taps so the screen is not launched twice.
                if (ClickUtils.isFastClick()) return;
                CreateSpareActivity.launch(this);
                AnalyticsUtils.onEvent(activity, "1059");
                break;
            case 2131296729:
                if (ClickUtils.isFastClick()) return;
                OpenVipActivity.start(this);
                AnalyticsUtils.onEvent(activity, "1061");
                break;
            case 2131296849:
                fillRandomPrompt();
                break;
            case R.id.clear_text:
                descEditText.setText("");
                break;
            case 2131296456:
                if (ClickUtils.isFastClick()) return;
                // The prompt dialog needs the dictionary list first, then the prompt list. A
                // missing list triggers a load and the tap ends there. The dialog opens later from
                // getPromptsResult.
                List<DicModelResponse> dicList = presenter.getDicList();
                if (dicList == null) {
                    showProgress(null);
                    presenter.getDicAndPrompt();
                    return;
                }
                List<PromptModel> promptList = presenter.getPromptList();
                if (promptList == null) {
                    showProgress(null);
                    presenter.getPrompts(true);
                    return;
                }
                showPromptDialog(promptList);
                break;
            case 2131297128:
                if (ClickUtils.isFastClick()) return;
                OpenVipActivity.start(this);
                AnalyticsUtils.onEvent(activity, "1008");
                break;
            case 2131296527:
                if (ClickUtils.isFastClick()) return;
                generate();
                AnalyticsUtils.onEvent(activity, "1017");
                break;

        }
    }

    /**
     * Fills the prompt box with a random dictionary entry in the current language; if the list is
     * empty, it asks for it again and the user must tap again.
     */
    private void fillRandomPrompt() {
        List<DicModelResponse> dicList = presenter.getDicList();
        if (CollectionUtils.isEmpty(dicList)) {
            presenter.getDic();
            showProgress(null);
            return;
        }
        int randomIndex = random.nextInt(dicList.size());
        // Any exception from the localized lookup leaves the current text unchanged.
        try {
            String text = getLocalizedPrompt(dicList.get(randomIndex));
            descEditText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Languages ja, ko and en get their own prompt text; any other setting falls back to the Zh
     * text.
     */
    private String getLocalizedPrompt(DicModelResponse dicModel) {
        String language = PreferenceHelperImpl.getPreferenceHelperImpl().getLanguage();
        if (language.equals("ja")) {
            return dicModel.getPromptJa();
        } else if (language.equals("ko")) {
            return dicModel.getPromptKo();
        } else if (language.equals("en")) {
            return dicModel.getPromptEn();
        }
        return dicModel.getPromptZh();
    }

    /**
     * The list must be stored before selectInitialPrompt, which reads it back from the presenter.
     */
    @Override
    public void setDic(List<DicModelResponse> dic) {
        dismissProgress();
        presenter.setDicList(dic);
        selectInitialPrompt();
    }

    @Override
    public void setStyles(List<StyleModelResponse> list) {
        dismissProgress();
        initStyleGallery(list);
    }

    /**
     * Shows or hides the add and unlock controls by membership and character count, then moves the
     * user's own characters to the front of the model list. The method stops without changes if
     * the user or the list is missing.
     */
    @Override
    public void setQueryResult(List<SpareModel> list) {
        dismissProgress();
        UserManager userManager = UserManager.getInstance();
        if (userManager != null && list != null) {
            UserInfo userInfo = userManager.getUserInfo();
            if (userInfo == null) return;
            User user = userInfo.getUser();
            if (user == null) return;
            List<SpareModel> characters = filterUserCharacters(list);
            // For non-members: with no characters, add is shown. With exactly one, add is hidden
            // and unlock is shown. With two or more, both are hidden.
            if (!userManager.isVip()) {
                if (characters.size() < 1) {
                    ViewUtils.setVisibility(View.VISIBLE, addBtn);
                } else {
                    ViewUtils.setVisibility(View.GONE, addBtn);
                    if (characters.size() < 2) {
                        ViewUtils.setVisibility(View.VISIBLE, unlockLayout);
                    } else {
                        ViewUtils.setVisibility(View.GONE, unlockLayout);
                    }
                }
            } else {
                // For members, add depends on the server-side usercharactercnt rather than on the
                // list, and unlock never shows.
                if (user.getUsercharactercnt() > 0) {
                    ViewUtils.setVisibility(View.VISIBLE, addBtn);
                } else {
                    ViewUtils.setVisibility(View.GONE, addBtn);
                }
                ViewUtils.setVisibility(View.GONE, unlockLayout);
            }
            // Removing the characters and reinserting them at index 0 reorders the list; for
            // example, [A, charB, C] becomes [charB, A, C].
            list.removeAll(characters);
            Collections.sort(characters, (o1, o2) -> {
                if (o1.getModel().getModeltype().equals(o2.getModel().getModeltype())) {
                    return 0;
                }
                return 0;
            });
            list.addAll(0, characters);
            modelAdapter.setModels(list);
            selectModeRecycler.invalidate();
        }
    }

    /**
     * Collects entries whose model type is USER_CHARACTER, keeping their original order.
     */
    private List<SpareModel> filterUserCharacters(List<SpareModel> list) {
        List<SpareModel> characters = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SpareModel spareModel = list.get(i);
            if (spareModel.getModel().getModeltype().equals("USER_CHARACTER")) {
                characters.add(spareModel);
            }
        }
        return characters;
    }


    /**
     * The current tags from the prompt box go to the adapter. The adapter reports taps back
     * through updateTag because this activity is the listener.
     */
    private void showPromptDialog(List<PromptModel> promptList) {
        View view = LayoutInflater.from(this).inflate(2131492957, null);
        RelativeLayout closeLayout = view.findViewById(2131296380);
        RecyclerView recyclerView = view.findViewById(2131296838);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        AlertDialog dialog = DialogUtils.createCenteredDialog(this, view, true, true);
        List<String> tags = getPromptTags();
        recyclerView.setAdapter(new PromptAdapter(this, promptList, tags, this));
        closeLayout.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Presenter callback after prompts load from the dialog button; the dialog opens only if the
     * list arrived.
     */
    @Override
    public void getPromptsResult() {
        List<PromptModel> promptList = presenter.getPromptList();
        if (promptList == null) {
            return;
        }
        showPromptDialog(promptList);
    }

    /**
     * The bundle may carry styleId and prompt, which initData reads.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, CustomGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds the TaskRequest and sends it through vipTask or task. A missing dictionary, style or
     * model id stops the request; the first two also start a reload, so the user must tap again.
     */
    private void generate() {
        List<DicModelResponse> dicList = presenter.getDicList();
        if (dicList == null) {
            presenter.getDic();
            return;
        }
        StyleModelResponse styleModel = presenter.getStyleModel();
        if (styleModel == null) {
            presenter.getStyles();
            return;
        }
        String prompt = presenter.getPrompt();
        // Looks up the dictionary entry matching the presenter's prompt; without a match, the
        // first entry is used.
        int selectedIndex = 0;
        if (!TextUtils.isEmpty(prompt)) {
            for (int i = 0; i < dicList.size(); i++) {
                DicModelResponse dicModel = dicList.get(i);
                String dicPrompt = getLocalizedPrompt(dicModel);
                if (prompt.equals(dicPrompt)) {
                    selectedIndex = i;
                    presenter.setDicIndex(i);
                    break;
                }
            }
        }
        DicModelResponse localizedDic = dicList.get(selectedIndex);
        String editTextPrompt = descEditText.getText().toString();
        TaskRequest req = new TaskRequest();
        // The text is split on commas without trimming; for example, "cat, hat" gives "cat" and "
        // hat". An empty box sends a single empty prompt.
        if (!TextUtils.isEmpty(editTextPrompt)) {
            String dicPrompt = getLocalizedPrompt(localizedDic);
            if (editTextPrompt.equals(dicPrompt)) {
                req.setPrompts(dicPrompt.split(","));
            } else {
                req.setPrompts(editTextPrompt.split(","));
            }
        } else {
            req.setPrompts(new String[]{""});
        }
        req.setStyleId(styleModel.getStyleid());
        PreferenceHelperImpl preferenceHelperImpl = PreferenceHelperImpl.getPreferenceHelperImpl();
        String usedModelId = preferenceHelperImpl.getUsedModelId();
        // The model id comes from preferences, written by onModelSelected; if it is empty, a toast
        // is shown and nothing is sent.
        if (TextUtils.isEmpty(usedModelId)) {
            ToastUtils.show(getResources().getString(2131689743));
            return;
        }
        req.setModelId(usedModelId);
        showProgress(null);
        UserManager userManager = UserManager.getInstance();
        if (userManager != null) {
            UserInfo userInfo = userManager.getUserInfo();
            if (userManager.isVip()) {
                presenter.vipTask(req);
            } else {
                // Non-members' requests go out only when the remaining count differs from the
                // limit. With limit 3 and count 0, progress is dismissed and the VIP screen opens
                // instead.
                int limit = userInfo.getDailyGenerationLimit();
                int surplusCount = limit - userInfo.getDailyGenerationCount();
                if (surplusCount == limit) {
                    dismissProgress();
                    OpenVipActivity.start(this);
                    return;
                }
                presenter.task(req);
            }
        }
    }

    /**
     * Passes the prompt, style and task to the result screen and closes this one, so Back does not
     * return to the form.
     */
    @Override
    public void taskResult(GenerationResponse generationResponse) {
        GenerationTask task = generationResponse.getTask();
        Bundle bundle = new Bundle();
        String prompt = presenter.getPrompt();
        String styleId = presenter.getStyleId();
        bundle.putString("prompt", prompt);
        bundle.putString("styleId", styleId);
        bundle.putSerializable("task", task);
        GenerationResultActivity.start(this, bundle);
        finish();
    }

    /**
     * Maps remaining daily uses to three bars: 3 fills all, 2 fills center and left, 1 fills left
     * only. Any other value, including negatives or counts above 3, leaves all three empty.
     */
    private void setProgressLevel(int quotaText) {
        switch (quotaText) {
            case 3:
                centerProgress.setProgress(1);
                leftProgress.setProgress(1);
                rightProgress.setProgress(1);
                break;
            case 2:
                centerProgress.setProgress(1);
                leftProgress.setProgress(1);
                rightProgress.setProgress(0);
                break;
            case 1:
                centerProgress.setProgress(0);
                leftProgress.setProgress(1);
                rightProgress.setProgress(0);
                break;
            case 0:
            default:
                centerProgress.setProgress(0);
                leftProgress.setProgress(0);
                rightProgress.setProgress(0);
                break;
        }
    }

    /**
     * Called by PromptAdapter when a tag is toggled in the prompt dialog.
     */
    @Override
    public void updateTag(String tag, boolean isAdd) {
        LogUtils.d("TAG", "---->" + tag);
        applyTag(tag, isAdd);
    }

    /**
     * Persisting the id is what generate reads later; notifyDataSetChanged redraws the list so the
     * selection mark moves.
     */
    @Override
    public void onModelSelected(String modelId) {
        PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
        presenter.setCurrentModel(presenter.getCurrentModel());
        modelAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null for an empty box, otherwise the comma-separated parts untrimmed, in a
     * modifiable list.
     */
    private List<String> getPromptTags() {
        String val = descEditText.getText().toString();
        if (TextUtils.isEmpty(val)) {
            return null;
        }
        String[] split = val.split(",");
        List<String> tags = new ArrayList<>(Arrays.asList(split));
        return tags;
    }

    /**
     * Joins tags with commas and no trailing comma; for example, [a, b] becomes "a,b" and an empty
     * list clears the box.
     */
    private void setPromptTags(List<String> tags) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            builder.append(tags.get(i));
            if (i != tags.size() - 1) {
                builder.append(",");
            }
        }
        descEditText.setText(builder.toString());
    }

    // Adds the tag to or removes it from the comma-separated prompt text
    private void applyTag(String tag, boolean isAdd) {
        // Adding appends even if the tag is already there. Removing deletes every exact match, so
        // " b" is not removed by "b". For example, "a,b" plus "c" gives "a,b,c"; removing "a"
        // gives "b".
        String val = descEditText.getText().toString();
        if (!TextUtils.isEmpty(val)) {
            List<String> array = Arrays.asList(val.split(","));
            List<String> tags = new ArrayList<>(array);
            if (isAdd) {
                tags.add(tag);
            } else {
                tags.removeIf(t -> equalsText(tag, t));
            }
            setPromptTags(tags);
        } else {
            descEditText.setText(tag);
        }
    }

    /**
     * Elements produced by split are never null, so calling equals on t is safe from null here.
     */
    private static boolean equalsText(String tag, String t) {
        return t.equals(tag);
    }

    /**
     * Puts the starting prompt in the box once the dictionary arrives. A prompt from the intent is
     * matched against the localized entries, and the last match wins because the loop does not
     * break. Without a prompt, a random entry is chosen and its index recorded.
     */
    private void selectInitialPrompt() {
        List<DicModelResponse> dicList = presenter.getDicList();
        if (dicList == null) {
            presenter.getDic();
            showProgress(null);
            return;
        }
        String prompt = presenter.getPrompt();
        int selectedIndex = -1;
        if (prompt != null) {
            for (int i = 0; i < dicList.size(); i++) {
                DicModelResponse dicModel = dicList.get(i);
                String dicPrompt = getLocalizedPrompt(dicModel);
                if (dicPrompt.equals(prompt)) {
                    selectedIndex = i;
                }
            }
        } else {
            if (dicList.isEmpty()) return;
            selectedIndex = random.nextInt(dicList.size());
            presenter.setDicIndex(selectedIndex);
        }
        // An unmatched intent prompt is shown as-is and the dictionary index is set to 1.
        if (selectedIndex == -1) {
            selectedIndex = 1;
            descEditText.setText(prompt);
            presenter.setDicIndex(selectedIndex);
        } else {
            DicModelResponse dicModel = dicList.get(selectedIndex);
            String dicPrompt = getLocalizedPrompt(dicModel);
            descEditText.setText(dicPrompt);
        }
    }
}
