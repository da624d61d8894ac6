/*
 * Empty presenter for the audio-edit tips dialog; it adds nothing to BasePresenter2.
 */
package app.presenter;

import app.base.BasePresenter2;

import com.belriria.animix.contract.AudioEditTipsDialogContract;

public class AudioEditTipsDialogPresenter extends BasePresenter2<AudioEditTipsDialogContract.View> implements AudioEditTipsDialogContract.Presenter {

}
