/*
 * Declares no members; it only ties BasePresenter2 to the photo-picker contract.
 */
package app.presenter;

import app.base.BasePresenter2;

import com.belriria.animix.contract.PhotoPickerContract;

public class PhotoPickerPresenter extends BasePresenter2<PhotoPickerContract.View>
        implements PhotoPickerContract.Presenter {



}
