/*
 * Presenter that adds no members to what BasePresenter2 provides.
 */
package app.presenter;

import com.belriria.animix.contract.WebContract;

import app.base.BasePresenter2;

public class WebPresenter extends BasePresenter2<WebContract.View> implements WebContract.Presenter {

}
