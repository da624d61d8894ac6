package listener;

import android.view.View;

/**
 * Selection in the model picker: onModelSelected with the id of a tapped ready model; onItemBound
 * for each bound ready row, with its view for the third row from the end and null for the others.
 */
public interface ModelSelectListener {

    void onModelSelected(String modelId);

    void onItemBound(View view, int position);
}
