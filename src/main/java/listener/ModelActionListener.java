package listener;

import com.belriria.animix.model.bean.SpareModel;

/**
 * Actions on a character model in the model lists: onRetry for a model whose creation failed,
 * onGenerating for a tap on one that is still being created.
 */
public interface ModelActionListener {

    void onRetry(SpareModel model);

    void onGenerating(SpareModel model);
}
