/*
 * Shows the source image and two pages: a video-driven page and an audio-driven page. A radio
 * group switches between them in a ViewPager2. initData reads the SourceItemImages and an optional
 * "modelId" video path from the extras into the presenter before it builds the views. initViews
 * and initViewPager depend on that order because they read presenter.getSourceImages. initData
 * then asks the presenter for audio styles and audio config. A cover layout is shown while the
 * activity is paused and hidden while it is resumed.
 */
package com.belriria.animix.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.VideoGenerateContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.custom.adapter.ViewPager2FragmentAdapter;
import com.belriria.animix.ui.video.fragment.AudioDriverFragment;
import com.belriria.animix.ui.video.fragment.VideoDriverFragment;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.presenter.VideoGeneratePresenter;

public class VideoGenerateActivity extends BaseActivity<VideoGeneratePresenter> implements VideoGenerateContract.View {

    @BindView(R.id.ll_cover_layout)
    RelativeLayout mCoverLayout;
    @BindView(R.id.iv_top_img)
    ImageView mTopImg;
    @BindView(R.id.rl_top_img_layout)
    RelativeLayout mTopImgLayout;
    @BindView(R.id.rb_video_driver)
    RadioButton mVideoDriverBtn;
    @BindView(R.id.rb_audio_driver)
    RadioButton mAudioDriverBtn;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    private ViewPager2FragmentAdapter pagerAdapter;

    /**
     * The order sets the page index: 0 is the video page and 1 is the audio page. These must match
     * the order of the radio buttons inside the group.
     */
    private List<Fragment> buildFragments() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(VideoDriverFragment.newInstance(presenter.getSourceImages()));
        fragments.add(AudioDriverFragment.newInstance(presenter.getSourceImages()));
        return fragments;
    }

    private void initViewPager() {
        // Swiping is disabled, so only the radio group can change the page.
        mViewPager.setUserInputEnabled(false);
        final List<Fragment> fragments = buildFragments();
        pagerAdapter = new ViewPager2FragmentAdapter(this, fragments);
        // With the limit equal to the page count (2), both fragments stay alive when the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among the group's children picks the page, so
                // checking the second child shows page 1.
                View checkedRadioButton = group.findViewById(checkedId);
                int index = group.indexOfChild(checkedRadioButton);
                mViewPager.setCurrentItem(index, false);
                pagerAdapter.createFragment(index);
            }
        });
    }

    private void initViews() {
        // setOnClickListener makes the view clickable even with a null listener, so a visible
        // cover consumes touches instead of passing them to the views beneath.
        mCoverLayout.setOnClickListener(null);
        setCoverVisible(false);

        // Japanese uses 12 sp for both tab labels, and every other language uses 14 sp.
        if (LanguageUtils.getLanguage().equals("ja")) {
            mVideoDriverBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mAudioDriverBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            mVideoDriverBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mAudioDriverBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // The height is the display width minus two 36 dp margins. For example, a 1080 px wide
        // display at density 3 gives 1080 - 216 = 864 px.
        mTopImgLayout.getLayoutParams().height = DisplayUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 36.0F) * 2;
        ImageLoader.loadPlaceholderImageWithReferer(context, presenter.getSourceImages().getImageurl(), mTopImg);
    }

    private void setCoverVisible(final boolean visible) {
        // The value 0 equals View.VISIBLE, so the variable holds a visibility, not an offset.
        final int offset = visible ? 0 : View.GONE;
        ViewUtils.setVisibility(offset, mCoverLayout);
    }

    /**
     * Copies the given bundle into the launch intent. The bundle needs "itemImages", and "modelId"
     * is optional.
     */
    public static void start(final Context context, final Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, VideoGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected VideoGeneratePresenter createPresenter() {
        return new VideoGeneratePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_generate;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without "itemImages" the activity finishes and returns before any view is set up.
            SourceItemImages sourceItemImages = (SourceItemImages) bundle.getSerializable("itemImages");
            if (sourceItemImages == null) {
                finish();
                return;
            }

            presenter.setSourceImages(sourceItemImages);
            // The "modelId" extra holds the video path. When it is non-empty, the presenter builds
            // the video images and the path is saved as the last used model id.
            String videoPath = bundle.getString("modelId");
            presenter.setVideoPath(videoPath);
            if (!TextUtils.isEmpty(videoPath)) {
                presenter.setVideoImages(videoPath, sourceItemImages);
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(videoPath);
            }
        }

        initViews();
        initViewPager();
        presenter.getAudioStyleList();
        presenter.getAudioConfig();
    }

    @OnClick({R.id.tv_arrow, R.id.ll_change_avatar_layout})
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.ll_change_avatar_layout:
                // Passes the same two extras on to VideoImageActivity and closes this screen, so
                // the user does not return to it with the back button.
                Bundle bundle = new Bundle();
                bundle.putString("modelId", presenter.getVideoPath());
                bundle.putSerializable("itemImages", presenter.getSourceImages());
                VideoImageActivity.start(context, bundle);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The cover is shown before the activity is paused and hidden again in onResume.
        setCoverVisible(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        setCoverVisible(false);
        super.onResume();
    }
}
