/*
 * Presenter contract for binding to an MvpView and later unbinding from it.
 */
package presenter;

import view.MvpView;

public interface BasePresenter {

    void attachView(MvpView view);

    void detachView();

    void unSubscription();
}
