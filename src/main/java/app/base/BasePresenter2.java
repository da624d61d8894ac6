package app.base;

import com.belriria.animix.model.prefs.PreferenceHelper;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;

import app.network.ApiRepository;
import io.reactivex.disposables.CompositeDisposable;
import presenter.BasePresenter;
import view.MvpView;

/**
 * Base of the presenters. Requests go through apiService and are added to compositeDisposable;
 * view is null while no view is attached.
 */
public abstract class BasePresenter2<V extends MvpView> implements BasePresenter {
    public V view;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final ApiRepository apiService = ApiRepository.getInstance();
    public final PreferenceHelper preferenceHelper = PreferenceHelperImpl.getPreferenceHelperImpl();

    public BasePresenter2() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(MvpView view) {
        this.view = (V) view;
    }

    /**
     * The view is dropped and every request still running is disposed.
     */
    @Override
    public void detachView() {
        this.view = null;
        compositeDisposable.dispose();
    }

    /**
     * Cancels the running requests; the presenter stays usable.
     */
    @Override
    public void unSubscription() {
        compositeDisposable.clear();
    }

    public boolean isViewAttach() {
        return view != null;
    }
}
