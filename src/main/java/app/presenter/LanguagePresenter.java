/*
 * Presenter that saves the chosen language string to preferences through preferenceHelper without
 * checking it.
 */
package app.presenter;

import com.belriria.animix.contract.LanguageContract;

import app.base.BasePresenter2;

public class LanguagePresenter extends BasePresenter2<LanguageContract.View>
        implements LanguageContract.Presenter {

    @Override
    public void setLanguage(String language) {
        preferenceHelper.setLanguage(language);
    }
}
