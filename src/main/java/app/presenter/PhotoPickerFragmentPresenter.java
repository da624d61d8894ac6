/*
 * Adds no members to BasePresenter2; it only binds the photo-picker fragment contract's view and
 * presenter types.
 */
package app.presenter;

import app.base.BasePresenter2;

import com.belriria.animix.contract.PhotoPickerFragmentContract;

public class PhotoPickerFragmentPresenter
        extends BasePresenter2<PhotoPickerFragmentContract.View>
        implements PhotoPickerFragmentContract.Presenter {

}
