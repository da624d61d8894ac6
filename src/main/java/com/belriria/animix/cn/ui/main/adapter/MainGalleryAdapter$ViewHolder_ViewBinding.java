/*
 * Connects MainGalleryAdapter.ViewHolder's annotated fields to views in its row. The constructor
 * looks up four views in source by id and assigns them to the target. unbind drops the target and
 * nulls those fields. ButterKnife.bind, called in the holder's constructor, finds this class by
 * its name.
 */
package com.belriria.animix.cn.ui.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.CshRoundImageView;

public class MainGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainGalleryAdapter.ViewHolder target;

  @UiThread//表示只能在主线程中调用的方法
  public MainGalleryAdapter$ViewHolder_ViewBinding(MainGalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // quoted field name appears in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", CshRoundImageView.class);//将image_view与imageView绑定
    target.itemName = Utils.findRequiredViewAsType(source, R.id.gallery_item_name, "field 'itemName'", TextView.class);
    target.mHot = Utils.findRequiredViewAsType(source, R.id.m_hot, "field 'mHot'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout_gallery, "field 'mMainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGalleryAdapter.ViewHolder target = this.target;
    // Unbinding works only once, because target is set to null before the fields are cleared, so a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.imageView = null;
    target.itemName = null;
    target.mHot = null;
    target.mMainLayout = null;
  }
}
