/*
 * Stores an image path and an index for an enlarged-image view and makes no network calls; of the
 * two, only the index can be read back.
 */
package app.presenter;

import com.belriria.animix.contract.BigImageContract;

import app.base.BasePresenter2;

public class BigImagePresenter extends BasePresenter2<BigImageContract.View> implements BigImageContract.Presenter{

    private String imagePath;
    private int index;
    public int getIndex() {
        return index;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public void setIndex(int index) {
        this.index = index;
    }


}
