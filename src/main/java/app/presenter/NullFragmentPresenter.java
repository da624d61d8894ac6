/*
 * Presenter with no behavior beyond what BasePresenter2 supplies.
 */
package app.presenter;

import com.belriria.animix.contract.NullFragmentContract;

import app.base.BasePresenter2;

public class NullFragmentPresenter extends BasePresenter2<NullFragmentContract.View> implements NullFragmentContract.Presenter {

}
