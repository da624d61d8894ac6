package listener;

import com.belriria.animix.model.bean.ReportImgModel;

/**
 * The report screen's photo grid: a photo's remove button, or the add cell, was tapped.
 */
public interface ReportListener {

    void onRemoveImage(int position, ReportImgModel model);

    void onAddClicked();
}
