/*
 * Shows three stacked star-card images that the user swipes to cycle, plus back and start buttons.
 * initData reads the UserSpareModel passed through start and builds the three ImageViews. It
 * stacks them in one spot and gives each a fixed pose with zero-length animations. On a swipe,
 * CardSwitchView calls onCardRight, which rotates cardViews one step and animates every card to
 * its next pose. The order in cardViews decides both the z order and which animation each card
 * gets: index 0 is the back card and index 2 is the front card.
 */
package com.belriria.animix.cn.ui.spare;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.SendStarSpareCardContract$View;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.ui.main.MainActivity;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.widget.CardSwitchView;

import data.LocalDataManager;

import java.util.ArrayList;
import java.util.List;

import presenter.SendStarSpareCardPresenter;

public class SendStarSpareCardActivity extends BaseActivity<SendStarSpareCardPresenter> implements SendStarSpareCardContract$View,
        CardSwitchView.CardSwitchRightListener
{

    /**
     * Holds the three card views and reports swipes through CardSwitchRightListener.
     */
    @BindView(R.id.imgLayout)
    CardSwitchView mImgLayout;

    /**
     * The model travels as a Serializable extra under "key_create_to_star_card". initData reads it
     * back with the same key.
     */
    public static void start(Context context, UserSpareModel userSpare) {
        Intent intent = new Intent(context, SendStarSpareCardActivity.class);
        intent.putExtra("key_create_to_star_card",userSpare);
        context.startActivity(intent);
    }

    private UserSpareModel userSpare;

    /**
     * Holds the cards from back to front. onCardRight keeps that meaning after every swipe.
     */
    List<ImageView> cardViews = new ArrayList<ImageView>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_star_spare_card;
    }

    @Override
    protected SendStarSpareCardPresenter createPresenter() {
        return new SendStarSpareCardPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtils.setupFullScreenStatusBar(this);
        userSpare = (UserSpareModel) getIntent().getSerializableExtra("key_create_to_star_card");

        // Without the model, the start button has nothing to pass on, so the screen closes before
        // any view is built.
        if(userSpare == null)
        {
            finish();
            return;
        }


        ImageView mImageView1 = new ImageView(activity);
        mImageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView1.setImageResource(R.drawable.star_card_1);

        ImageView mImageView2 = new ImageView(activity);
        mImageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView2.setImageResource(R.drawable.star_card_2);

        ImageView mImageView3 = new ImageView(activity);
        mImageView3.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView3.setImageResource(R.drawable.star_card_3);

        // The cards are added back to front: star_card_3 at index 0 and star_card_1 at index 2.
        // The front card is added last, so it is drawn on top.
        cardViews.add(mImageView3);cardViews.add(mImageView2);cardViews.add(mImageView1);

        RelativeLayout.LayoutParams params ;
        for(int i=0;i<cardViews.size();i++)
        {
            // Every card gets the same 204 x 312 dp box and a 34 dp left margin. All three sit on
            // the same spot and differ only by rotation and scale.
            params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(activity , 204) ,DensityUtils.dp2px(activity , 312) );
            params.leftMargin = DensityUtils.dp2px(activity , 34);
            mImgLayout.addView(cardViews.get(i) ,params );

        }

        // The zero-duration sets give the starting poses. Front is 8 degrees at full size, middle
        // is -6 degrees at 0.9, and back is -20 degrees at 0.8.
        placeFrontCard(cardViews.get(2));
        placeMiddleCard(cardViews.get(1));
        placeBackCard(cardViews.get(0));


        mImgLayout.setCardSwitchRightListener(this);
        // The flag skips saving the model again once the singleton reports a star card is already
        // stored.
        if(!LocalDataManager.getInstance().starCardSaved){
            LocalDataManager.getInstance().saveStarCard(userSpare);
        }

    }



    @OnClick({R.id.back, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // .返回碎片岛首页
                MainActivity.startNewTask(activity);
                finish();
                break;
            case R.id.start:
                // . 跳转到碎片抽取页面
                SpareWaitingActivity.start(activity, userSpare , "star_card");
                break;
        }
    }

    /**
     * Moves a card from the front pose to the back pose over 500 ms: rotation goes from 8 to -20
     * degrees and scale from 1 to 0.8. Pivot type 1 with values 0 and 1 places the pivot at the
     * view's bottom-left corner, as in every animation here. setFillAfter keeps the end pose after
     * the animation stops.
     */
    private void moveCardToBack(ImageView image) {
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation mRotateAnim = new RotateAnimation(8, -20, 1, 0, 1, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 0.8f, 1, 0.8f, 1, 0, 1, 1);

        animationSet.addAnimation(mRotateAnim);
        animationSet.addAnimation(scaleAnim);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        image.startAnimation(animationSet);
    }

    /**
     * Moves a card from the back pose to the middle pose: -20 to -6 degrees, and scale 0.8 to 0.9.
     */
    private void moveCardToMiddle(ImageView image) {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation mRotateAnimation = new RotateAnimation(-20, -6, 1, 0, 1, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 0.9f, 0.8f, 0.9f, 1, 0, 1, 1);

        set.addAnimation(mRotateAnimation);
        set.addAnimation(scaleAnim);
        set.setDuration(500);
        set.setFillAfter(true);
        image.startAnimation(set);
    }

    /**
     * Moves a card from the middle pose to the front pose: -6 to 8 degrees, and scale 0.9 to 1.
     */
    private void moveCardToFront(ImageView image) {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(-6, 8, 1, 0, 1, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(0.9f, 1, 0.9f, 1, 1, 0, 1, 1);

        set.addAnimation(rotateAnimation);
        set.addAnimation(scaleAnim);
        set.setDuration(500);
        set.setFillAfter(true);
        image.startAnimation(set);
    }

    /**
     * Starts from the unrotated, full-size view, so only the end values matter. A duration of 0
     * applies the pose at once.
     */
    private void placeFrontCard(ImageView image) {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 8, 1, 0, 1, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 1, 1, 1, 1, 0, 1, 1);

        set.addAnimation(rotateAnimation);
        set.addAnimation(scaleAnim);
        set.setDuration(0);
        set.setFillAfter(true);
        image.startAnimation(set);
    }

    private void placeMiddleCard(ImageView image) {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, -6, 1, 0, 1, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 0.9f, 1, 0.9f, 1, 0, 1, 1);

        set.addAnimation(rotateAnimation);
        set.addAnimation(scaleAnim);
        set.setDuration(0);
        set.setFillAfter(true);
        image.startAnimation(set);
    }

    private void placeBackCard(ImageView image) {
        AnimationSet mAnimationSet = new AnimationSet(true);
        RotateAnimation mRotateAnim = new RotateAnimation(0, -20, 1, 0, 1, 1);
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 0.8f, 1, 0.8f, 1, 0, 1, 1);

        mAnimationSet.addAnimation(mRotateAnim);
        mAnimationSet.addAnimation(scaleAnim);
        mAnimationSet.setDuration(0);
        mAnimationSet.setFillAfter(true);
        image.startAnimation(mAnimationSet);
    }



    @Override
    public void onCardRight() {

        // Moves the front card to index 0. For example, [3, 2, 1] with card 1 in front becomes [1,
        // 3, 2]: card 1 goes to the back, card 3 to the middle and card 2 to the front.
        ImageView topImage = cardViews.remove(cardViews.size() - 1);
        cardViews.add(0, topImage);
        for (int i = 0; i < cardViews.size(); i++) {
            // Sets z from the new index so the card at index 2 draws above the other two, whatever
            // order the views were added in.
            cardViews.get(i).setZ(i);
        }

        // Each animation starts from the pose the card held before the swipe. The start values
        // line up only because the list rotates by exactly one step per call.
        moveCardToBack(cardViews.get(0));
        moveCardToMiddle(cardViews.get(1));
        moveCardToFront(cardViews.get(2));

    }

}
