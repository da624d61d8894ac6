package app.presenter;

import com.belriria.animix.contract.SingleTemplateFragmentContract;
import app.base.BasePresenter2;

/**
 * Declares no members of its own; it gets all its behavior from BasePresenter2, bound to this
 * fragment's view.
 */
public class SingleTemplateFragmentPresenter extends BasePresenter2<SingleTemplateFragmentContract.View> implements SingleTemplateFragmentContract.Presenter {
}
