/*
 * Presenter for a subtitle prompt dialog; it declares no members and adds nothing to its base
 * class.
 */
package app.presenter;

import com.belriria.animix.contract.SubtitlePromptDialogContract;

import app.base.BasePresenter2;

public class SubtitlePromptDialogPresenter extends BasePresenter2<SubtitlePromptDialogContract.View> implements SubtitlePromptDialogContract.Presenter {

}
