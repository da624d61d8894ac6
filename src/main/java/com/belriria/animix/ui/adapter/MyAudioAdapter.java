/*
 * Lists the user's saved audio entries. Each row shows an editable title, a creation time and a
 * play button whose icon reflects selection and playback. Playback goes through one
 * MyAudioSoundManager owned by the adapter: each bind asks it which entry is current and whether
 * it is playing. A play tap starts or toggles audio and then rebinds every row with
 * notifyDataSetChanged. Title editing swaps the name text for an EditText and reports the finished
 * text through OnMyAudioAdapterListener, which must be set with setOnMyAudioAdapterListener for
 * callbacks to fire.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.manager.MyAudioSoundManager;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.TimeUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;

import java.util.List;

public class MyAudioAdapter extends CommonAdapter<ConfirmMyAudio> {

    private static final String TAG = "MyAudioAdapter";
    /**
     * One player shared by every row; its getCurrentAudio is the entry that all play icons compare
     * their audio id against.
     */
    private MyAudioSoundManager soundManager;
    private OnMyAudioAdapterListener listener;

    /**
     * Callbacks that let the host react to title editing, such as adjusting layout for the
     * keyboard or saving a new name.
     */
    public interface OnMyAudioAdapterListener {

        /**
         * 输入框展示
         */
        void onShowKeyboard();

        /**
         * 输入框隐藏
         */
        void onHideKeyboard();

        /**
         * 修改标题完成
         *
         * @param accent  当前音色
         * @param tv_name 标题文本
         * @param s       输入的标题
         */
        void onActionDone(AudioModule accent, TextView tv_name, String s);

    }


    public MyAudioAdapter(Context context, List<ConfirmMyAudio> list) {
        super(context, list);
        // The player is built from the same context the rows use.
        soundManager = new MyAudioSoundManager(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_audio_layout;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, ConfirmMyAudio confirmMyAudio) {

        LinearLayout itemMainLayout = holder.findViewCached(R.id.ll_item_main_layout);
        LinearLayout titleLayout = holder.findViewCached(R.id.ll_top_title_layout);
        ImageView playViewImg = holder.findViewCached(R.id.iv_audio_play_img);
        ImageView editImg = holder.findViewCached(R.id.iv_edit_img);
        TextView titleNameTxt = holder.findViewCached(R.id.tv_audio_title);
        EditText editTitleTxt = holder.findViewCached(R.id.edit_audio_title);
        TextView timeTxt = holder.findViewCached(R.id.tv_audio_time);


        // Every bind first resets the row to the non-editing state: the EditText is hidden and
        // unfocusable, and the name and edit icon are shown. This way a recycled row never starts
        // in edit mode.
        editTitleTxt.setFocusable(false);
        editTitleTxt.setFocusableInTouchMode(false);
        ViewUtils.setViewsVisibility(View.VISIBLE, titleNameTxt, editImg);
        ViewUtils.setViewsVisibility(View.GONE, editTitleTxt);

        AudioModule accent = confirmMyAudio.getAccent();
        // Without an accent there is nothing to name or play. Listeners from an earlier bind are
        // cleared and the play button hidden before returning.
        if (accent == null) {
            editTitleTxt.setOnEditorActionListener(null);
            titleLayout.setOnClickListener(null);
            playViewImg.setOnClickListener(null);
            ViewUtils.setViewsVisibility(View.GONE, playViewImg);
            return;
        }
        String audioid = accent.getAudioid();
        //名称
        titleNameTxt.setText(accent.getName());
        timeTxt.setText(TimeUtils.formatTime(accent.getCreatetime() ));
        //键盘监听
        editTitleTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                LogUtils.logDebug(TAG, "onEditorAction---actionId--->" + actionId);
                // The action is IME_ACTION_DONE. textView here is the EditText itself, since this
                // listener is attached to editTitleTxt.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String input_title = editTitleTxt.getText().toString().trim();
                    // A title that is empty after trimming, such as "   ", only shows a toast; any
                    // other title goes to onActionDone with the accent.
                    if (TextUtils.isEmpty(input_title)) {
                        ToastUtil.showToast(context.getString(R.string.enter_least_1_words));
                    } else {
                        if (listener != null) {
                            listener.onActionDone(accent, textView, input_title);
                        }
                    }
                    // Returning true consumes the done action, so the keyboard's default handling
                    // does not run.
                    return true;
                }
                return false;
            }
        });

        //是否可编辑
        titleLayout.setOnClickListener(v -> {
            showEditTitle(editTitleTxt, titleNameTxt, editImg, v);
        });

        // The play button is offered only when the accent has a non-empty audio id.
        if (!TextUtils.isEmpty(audioid)) {
            ViewUtils.setViewsVisibility(View.VISIBLE, playViewImg);
        } else {
            ViewUtils.setViewsVisibility(View.GONE, playViewImg);
        }

        ConfirmMyAudio curAudio = soundManager.getCurrentAudio();
        // Selected rows use a green background with black text and icons; unselected rows use the
        // default background with white text and icons.
        if (confirmMyAudio.isSelected()) {
            itemMainLayout.setBackgroundResource(R.drawable.gradient_common_green);
            titleNameTxt.setTextColor(ContextCompat.getColor(context, R.color.black));
            editTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.black));
            timeTxt.setTextColor(ContextCompat.getColor(context, R.color.alpha_black_65));
            // The pause icon shows only when this row's audio id matches the manager's current
            // entry and the manager reports it is playing; otherwise the start icon shows.
            if (curAudio != null && TextUtils.equals(audioid, curAudio.getAccent().getAudioid()) && soundManager.isPlaying()) {
                playViewImg.setImageResource(R.mipmap.ic_black_video_psuse);
            } else {
                playViewImg.setImageResource(R.mipmap.ic_black_video_start);
            }
        } else {
            itemMainLayout.setBackgroundResource(R.color.audio_select_default_bg);
            titleNameTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            editTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.white));
            timeTxt.setTextColor(ContextCompat.getColor(context, R.color.alpha_white_65));
            if (curAudio != null && TextUtils.equals(audioid, curAudio.getAccent().getAudioid()) && soundManager.isPlaying()) {
                playViewImg.setImageResource(R.mipmap.ic_white_video_psuse);
            } else {
                playViewImg.setImageResource(R.mipmap.ic_white_video_start);
            }
        }

        playViewImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 500 ms of the previous one are ignored, as ClickUtil judges.
                if (ClickUtil.isFastClickWithin(500L)) {
                    return;
                }
                ConfirmMyAudio currentAudio = soundManager.getCurrentAudio();
                // Tapping the entry that is already current lets the manager update the icon.
                // Tapping a different entry stops current playback, starts this one and shows a
                // pause icon right away.
                if (currentAudio != null && TextUtils.equals(audioid, currentAudio.getAccent().getAudioid())) {
                    soundManager.updateButtonIcon(playViewImg, audioid);
                } else {
                    soundManager.stopPlayback();
                    soundManager.play(confirmMyAudio);
                    if (confirmMyAudio.isSelected()) {
                        playViewImg.setImageResource(R.mipmap.ic_black_video_psuse);
                    } else {
                        playViewImg.setImageResource(R.mipmap.ic_white_video_psuse);
                    }
                }
                // Rebinds every row so that the previously playing row's icon is recomputed from
                // the manager's state.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Puts one row into edit mode. It shows the EditText, hides the name and edit icon, copies the
     * old title with the cursor at its end, then opens the keyboard and calls onShowKeyboard.
     */
    private void showEditTitle(EditText editTitleTxt, TextView titleNameTxt, ImageView editImg, View v) {
        editTitleTxt.setVisibility(View.VISIBLE);
        String oldTitle = titleNameTxt.getText().toString();
        ViewUtils.setViewsVisibility(View.GONE, titleNameTxt, editImg);

        // When the old title is empty, the EditText keeps whatever text it already holds.
        if (!TextUtils.isEmpty(oldTitle)) {
            editTitleTxt.setText(oldTitle);
            editTitleTxt.setSelection(oldTitle.length());
        }

        KeyboardUtils.showKeyboard(editTitleTxt);
        if (listener != null) {
            listener.onShowKeyboard();
        }
    }


    public void setOnMyAudioAdapterListener(OnMyAudioAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Gives callers the same player the rows use, so they can act on playback outside row taps.
     */
    public MyAudioSoundManager getSoundManager() {
        return soundManager;
    }
}
