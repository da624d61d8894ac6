package listener;

import com.belriria.animix.model.bean.SourceItemImages;

/**
 * A tap on a work in the works list, with its position in the list.
 */
public interface ItemClickListener {

    void OnItemClickListener(SourceItemImages item, int position);
}
