package listener;

import com.belriria.animix.model.bean.res.UserSpareModel;

/**
 * A ready model was tapped in the list of one character slot; spaceType says which slot.
 */
public interface OnSpaceClickListener {

    void onSpaceModelClick(int spaceType, UserSpareModel model);
}
