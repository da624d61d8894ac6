/*
 * Callback that receives the StyleModelResponse a user selected.
 */
package listener;

import com.belriria.animix.model.bean.StyleModelResponse;

public interface OnStyleSelectedListener {

    void onStyleSelected(StyleModelResponse model);
}
