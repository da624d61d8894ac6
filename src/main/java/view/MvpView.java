package view;

/**
 * Marker for the views that a presenter attaches to.
 */
public interface MvpView {
}
