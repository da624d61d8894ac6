/*
 * Adds nothing to BasePresenter2; it only binds the base to SpareManagerDetailContract's types.
 */
package app.presenter;

import com.belriria.animix.contract.SpareManagerDetailContract;

import app.base.BasePresenter2;

public class SpareManagerDetailPresenter extends BasePresenter2<SpareManagerDetailContract.View> implements SpareManagerDetailContract.Presenter {
}
