/*
 * Runs the invite-new-users campaign screen. It shows a hint with the target count highlighted, a
 * row of progress segments, and the user's invite code, which the invite button copies to the
 * clipboard. initData asks the presenter to prepare its activity and channel, then draws the hint
 * and requests the invite code. It then finds the first "INVITE" banner among the home banners
 * saved in preferences and requests that banner's status, closing the screen if there is none.
 * ShowInviteCode and showInviteActivityStatus receive the results, and each one hides the progress
 * indicator. A copy confirmation dialog closes itself through a delayed runnable, and onDestroy
 * cleans up both.
 */
package com.belriria.animix.cn.ui.active;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.InviteNewUsersContract;
import com.belriria.animix.cn.model.bean.req.ChannelModel;
import com.belriria.animix.cn.model.bean.res.ActivityRuleModel;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.BannerActivitySub;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.ArrayUtils;
import com.belriria.animix.cn.util.ClipboardUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.StatusBarUtils;

import java.util.List;

import v1.InviteUsersPresenter;

/**
 * 邀请新用户活动
 */
public class InviteNewUsersActivity extends BaseActivity<InviteUsersPresenter> implements InviteNewUsersContract.View {

    @BindView(R.id.invite_hint)
    TextView inviteHintText;
    @BindView(R.id.schedule_linear)
    LinearLayout scheduleLinear;
    @BindView(R.id.schedule_num)
    TextView scheduleNumText;
    @BindView(R.id.successful_img)
    ImageView successfulImg;
    @BindView(R.id.invite_success)
    TextView inviteSuccessText;
    @BindView(R.id.invite_code)
    TextView inviteCodeText;

    /**
     * The copy confirmation dialog shown most recently. Each copy replaces it, and dismissRunnable
     * and onDestroy read it.
     */
    private AlertDialog dialog;

    /**
     * 关闭弹窗的异步任务
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 2500 ms after showCopiedDialog posts it. It closes whatever dialog the field
            // holds at that moment.
            DialogUtils.dismissAlertDialog(dialog);
        }
    };

    /**
     * Fills the progress row with one equal-weight segment per target invite, yellow for counted
     * invites and white for the rest, and shows the success state once the target is met. Example:
     * target 5 and user count 7 give successNum 5, the text "5/5", five yellow segments and the
     * success image.
     */
    @SuppressLint("StringFormatMatches")
    private void updateSchedule(BannerActivitySub bannerActivitySub) {
        ActivityRuleModel rule = bannerActivitySub.getSubRule();
        ActivityRuleModel userData = bannerActivitySub.getUserData();

        int targetNum = rule.getPullNewUserCount();
        int userNum = userData.getPullNewUserCount();
        // progress never shows more than the target
        int successNum = (userNum >= targetNum) ? targetNum : userNum;
        String scheduleHint = String.format("%d/%d", successNum, targetNum);
        scheduleNumText.setText(scheduleHint);

        // Clearing first stops repeated status updates from adding segments after the ones already
        // drawn.
        scheduleLinear.removeAllViews();
        for (int i = 0; i < targetNum; i++) {
            // Width 0 with weight 1 splits the row evenly among targetNum segments. A target of 0
            // draws no segments and, since 0 >= 0, shows the success state.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            ((LinearLayout.LayoutParams) layoutParams).weight = 1;

            ImageView imageView = new ImageView(this);
            // Same as i < successNum, so the first successNum segments are yellow.
            if (i <= successNum - 1) {
                ImageLoader.loadResource(this, R.mipmap.bg_rect_yellow_radius_half_4, imageView);
            } else {
                ImageLoader.loadResource(this, R.mipmap.bg_rect_white_radius_half_4, imageView);
            }
            // FIT_XY stretches the drawable over the whole segment whatever its own proportions.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            scheduleLinear.addView(imageView, layoutParams);
        }
        scheduleLinear.invalidate();

        if (successNum >= targetNum) {
            successfulImg.setVisibility(View.VISIBLE);
            inviteSuccessText.setText(getResources().getString(R.string.send_orders_to_invite_users_2));
            ArrayUtils.styleText(1.5f, inviteSuccessText);
        } else {
            // The image stays INVISIBLE rather than GONE, so it keeps its space. The text is
            // cleared so an earlier success message does not remain.
            successfulImg.setVisibility(View.INVISIBLE);
            inviteSuccessText.setText("");
        }
    }

    /**
     * Returns the first entry whose type is "INVITE". It returns null for a null or empty list or
     * when nothing matches. The constant-first equals also copes with a null type.
     */
    private BannerActivityResponse findInviteActivity(List<BannerActivityResponse> bannerActivityResponses) {
        if (CollectionUtils.isEmpty(bannerActivityResponses)) {
            return null;
        }

        BannerActivityResponse bannerActivityResponse = null;
        for (int i = 0; i < bannerActivityResponses.size(); i++) {
            BannerActivityResponse temp = bannerActivityResponses.get(i);
            if ("INVITE".equals(temp.getActivityType())) {
                bannerActivityResponse = temp;
                break;
            }
        }
        return bannerActivityResponse;
    }

    /**
     * Formats the target count into the hint, then colors and enlarges the first place that number
     * occurs and colors the copy-code phrase. Both indexOf lookups must find their text, because a
     * -1 start would be passed to setSpan. Only the first sub-activity's rule is used, and a null
     * response or an empty sub list leaves the hint unchanged.
     */
    @SuppressLint("StringFormatInvalid")
    private void showInviteHint(BannerActivityResponse bannerActivityResponse) {
        if (bannerActivityResponse == null) {
            return;
        }

        List<BannerActivitySub> bannerActivitySubs = bannerActivityResponse.getSubList();
        if (CollectionUtils.isEmpty(bannerActivitySubs) || bannerActivitySubs.size() == 0) {
            return;
        }

        BannerActivitySub sub = bannerActivitySubs.get(0);
        ActivityRuleModel rule = sub.getSubRule();
        int targetNum = rule.getPullNewUserCount();

        String content = String.format(getResources().getString(R.string.send_orders_to_invite_users_1), targetNum);
        SpannableString sub1 = new SpannableString(content);
        String targetNumStr = String.valueOf(targetNum);
        int target = content.indexOf(targetNumStr);
        sub1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_2)), target, target + targetNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sub1.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_20)), target, target + targetNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The phrase is found by joining the copy-code and link strings, so the formatted hint
        // must contain them next to each other.
        String copy = getResources().getString(R.string.reward_hint_copy_code) + getResources().getString(R.string.reward_hint_link);
        int index = content.indexOf(copy);
        sub1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_2)), index, index + copy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inviteHintText.setText(sub1);
    }

    /**
     * Cancels any pending dismissal first, so an earlier timer cannot close this new dialog early.
     * It then shows the message and schedules the close 2500 ms later.
     */
    private void showCopiedDialog(String content) {
        HandlerUtils.getInstance().removeCallbacks(dismissRunnable);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_task, (ViewGroup) null);
        TextView taskText = view.findViewById(R.id.task_text);
        taskText.setText(content);
        dialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
        DialogUtils.showAlertDialog(activity, dialog);
        HandlerUtils.getInstance().postDelayed(dismissRunnable, 2500L);
    }


    /**
     * Starts this screen, with the given bundle copied into the intent's extras.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, InviteNewUsersActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    /**
     * Shows the first channel's id as the invite code and stores the channel in the presenter so
     * the invite button can copy it. A null or empty list only hides the progress, leaving the
     * code blank and the channel unset.
     */
    @Override
    public void ShowInviteCode(List<ChannelModel> res) {
        dismissProgress();
        if (CollectionUtils.isEmpty(res) || res.size() <= 0) {
            return;
        }
        ChannelModel channel = res.get(0);
        inviteCodeText.setText(channel.getChannelId());
        presenter.setInviteChannel(channel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_new_users;
    }

    @Override
    protected InviteUsersPresenter createPresenter() {
        return new InviteUsersPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarStyle(this);
        presenter.initInviteActivity();
        presenter.initInviteChannel();

        // Drawn right away from whatever the presenter holds after initInviteActivity.
        // showInviteHint ignores null, and showInviteActivityStatus redraws the hint later.
        BannerActivityResponse inviteActivity = presenter.getInviteActivity();
        showInviteHint(inviteActivity);

        presenter.loadInviteCode();

        List<BannerActivityResponse> bannerActivityResponses = PreferenceHelperImpl.getPreferenceHelperImpl().getHomeBanner();
        BannerActivityResponse bannerActivityResponse = findInviteActivity(bannerActivityResponses);
        // Closing here happens after the invite-code request has already been sent.
        if (bannerActivityResponse == null) {
            finish();
            return;
        }
        presenter.loadInviteActivity(bannerActivityResponse.getActivityId());
        // The progress stays up until showInviteActivityStatus or ShowInviteCode dismisses it.
        showProgress(null);
    }

    /**
     * The dialog and timer are cleared before super.onDestroy so the delayed runnable cannot run
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(dialog);
        HandlerUtils.getInstance().removeCallbacks(dismissRunnable);
        super.onDestroy();
    }

    /**
     * Closes the screen when the response or its sub list is missing. Otherwise it redraws the
     * hint and progress from the first sub-activity.
     */
    @Override
    public void showInviteActivityStatus(BannerActivityResponse bannerActivityResponse) {
        dismissProgress();

        if (bannerActivityResponse == null) {
            finish();
            return;
        }
        List<BannerActivitySub> bannerActivitySubs = bannerActivityResponse.getSubList();
        if (CollectionUtils.isEmpty(bannerActivitySubs)) {
            finish();
            return;
        }
        if (bannerActivitySubs.size() > 0) {
            showInviteHint(bannerActivityResponse);
            updateSchedule(bannerActivitySubs.get(0));
        }
    }


    /**
     * The invite button copies the stored channel id and logs event "1002". If no channel has been
     * stored yet, it requests the code again with a progress indicator, and the next tap after
     * ShowInviteCode stores one will copy it.
     */
    @OnClick({R.id.back_img, R.id.invite_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.invite_btn:
                ChannelModel channel = presenter.getInviteChannel();
                if (channel == null) {
                    presenter.loadInviteCode();
                    showProgress(null);
                    return;
                }
                ClipboardUtils.copyText(this, channel.getChannelId());
                showCopiedDialog(getResources().getString(R.string.hint_invitation_code_copied));
                AnalyticsUtils.onEvent(activity, "1002");
                break;
            default:
                break;
        }
    }
}
