package listener;

/**
 * Outcome of an ImageLoader load into a view.
 */
public interface ImageLoadListener {

    void onLoadingComplete();

    void onLoadingError();
}
