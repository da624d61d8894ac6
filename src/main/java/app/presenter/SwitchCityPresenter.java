/*
 * Presenter for a switch city screen that has no members beyond its base class.
 */
package app.presenter;

import com.belriria.animix.contract.SwitchCityContract;

import app.base.BasePresenter2;

public class SwitchCityPresenter extends BasePresenter2<SwitchCityContract.View> implements SwitchCityContract.Presenter {
}
