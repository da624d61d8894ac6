/*
 * Adds nothing to BasePresenter2; it only binds it to SpareCompleteContract's types.
 */
package app.presenter;

import com.belriria.animix.contract.SpareCompleteContract;

import app.base.BasePresenter2;

public class SpareCompletePresenter extends BasePresenter2<SpareCompleteContract.View> implements SpareCompleteContract.Presenter {
}
