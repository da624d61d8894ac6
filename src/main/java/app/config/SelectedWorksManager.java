package app.config;

import android.text.TextUtils;

import com.belriria.animix.model.bean.SourceItemImages;

import java.util.ArrayList;
import java.util.List;

/**
 * The works picked in manage mode, shared by the works tabs. A work is identified by its image id.
 */
public class SelectedWorksManager {

    private final List<SourceItemImages> selectedList = new ArrayList<>();

    private static class SelectedWorksManagerHolder {
        private static final SelectedWorksManager INSTANCE = new SelectedWorksManager();
    }

    public static SelectedWorksManager getInstance() {
        return SelectedWorksManagerHolder.INSTANCE;
    }

    private SelectedWorksManager() {
    }

    public synchronized void add(SourceItemImages item) {
        if (item == null || indexOf(item) >= 0) {
            return;
        }
        selectedList.add(item);
    }

    public synchronized void remove(SourceItemImages item) {
        if (item == null) {
            return;
        }
        int index = indexOf(item);
        if (index >= 0) {
            selectedList.remove(index);
        }
    }

    /**
     * A copy of the selection in the order it was picked, so callers may go on removing while
     * they walk it.
     */
    public synchronized List<SourceItemImages> getSelectedList() {
        return new ArrayList<>(selectedList);
    }

    public synchronized void clear() {
        selectedList.clear();
    }

    private int indexOf(SourceItemImages item) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (TextUtils.equals(selectedList.get(i).getImageid(), item.getImageid())) {
                return i;
            }
        }
        return -1;
    }
}
