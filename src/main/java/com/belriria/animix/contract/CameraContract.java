/*
 * Declares a camera screen's View, which has only the common state callbacks, and a Presenter
 * whose photo methods work directly on Android objects. There are four takePhoto variants: two
 * return a File, two return nothing, and getPhotoFile reads a file back. deleteLocalNoLoginData
 * takes a search id and a stop time. Every photo method takes a long search id. The lifecycle
 * methods match BasePresenter2's.
 */
package com.belriria.animix.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.util.Size;
import android.view.TextureView;

import com.belriria.animix.widget.camera.CropZoomView;
import com.belriria.animix.widget.camera.CustomLineGroup;

import java.io.File;

import presenter.BasePresenter;

import view.MvpView;

public interface CameraContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();

    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        public File getPhotoFile();

        /**
         * This variant takes a TextureView, a CropZoomView and a rotation Matrix, and returns the
         * File at once.
         */
        File takePhoto(Context context, TextureView textureView, CropZoomView cropZoomView, Matrix rotation, long searchId);

        /**
         * This variant is like the one above but takes a CustomLineGroup in place of the
         * CropZoomView.
         */
        File takePhotoByLine(Context context,TextureView textureView,CustomLineGroup lineGroup, Matrix rotation,long searchId);
        /**
         * This variant takes an already captured Bitmap and returns nothing, so a caller gets the
         * file only through getPhotoFile.
         */
        void takePhoto(Context context, TextureView textureView, Bitmap bitmap, CropZoomView cropZoomView, Matrix rotation,
                       long searchId);

        /**
         * This variant works from a camera Image and its Size instead of a view, and also returns
         * nothing.
         */
        void takePhoto(Context context, Image image, Size size, long searchId);

        /**
         * Both arguments are long values: the search id shared with the takePhoto methods, and a
         * stop time.
         */
        void deleteLocalNoLoginData(long searchId, long stopTime);
    }
}
