/*
 * Binds the nine-grid fragment contract to BasePresenter2 without adding any behaviour of its own.
 */
package app.presenter;

import app.base.BasePresenter2;

import com.belriria.animix.contract.ActiveNineGridGenerateFragmentContract;

public class ActiveNineGridPresenter extends BasePresenter2<ActiveNineGridGenerateFragmentContract.View> implements ActiveNineGridGenerateFragmentContract.Presenter {

}
