/*
 * Presenter for an image view screen that adds nothing to its base presenter.
 */
package app.presenter;

import com.belriria.animix.contract.ImageViewContract;

import app.base.BasePresenter2;

public class ImageViewPresenter extends BasePresenter2<ImageViewContract.View> {
}
