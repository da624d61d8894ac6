/*
 * Builds the folder pop-up from a folder list. It inflates a layout that holds a vertical
 * RecyclerView, backs it with an ImageFoldersAdapter and sizes the window to the full width.
 * Callers reach the adapter through getFolderAdapter to react when the folder changes.
 */
package picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.cn.R;

import java.util.List;

/**
 * Pop-up list of the photo folders, the first one current; it takes up to 60% of the screen
 * height and closes on a touch outside.
 */
public class FolderPopupWindow extends PopupWindow {

    private final ImageFoldersAdapter folderAdapter;

    public FolderPopupWindow(Context context, List<PhotoFolder> folders) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.picker_folder_popup, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.picker_rv_folders);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Index 0 marks the first folder as current. Under LoadAllPhotosTask that first folder is
        // the folder of all photos.
        folderAdapter = new ImageFoldersAdapter(context, folders, 0);
        recyclerView.setAdapter(folderAdapter);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a share of the screen, not of the content. On a display 2000 pixels tall
        // the window is 1200 pixels, even with a single folder.
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.common_bkg_black)));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public ImageFoldersAdapter getFolderAdapter() {
        return folderAdapter;
    }
}
