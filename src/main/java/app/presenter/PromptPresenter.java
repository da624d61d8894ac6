/*
 * Memberless presenter that binds BasePresenter2 to the prompt contract.
 */
package app.presenter;

import app.base.BasePresenter2;

import com.belriria.animix.contract.PromptContract;

public class PromptPresenter extends BasePresenter2<PromptContract.View>
        implements PromptContract.Presenter {

}
