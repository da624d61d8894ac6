/*
 * Binds each PhotoFolder to a row and tracks which row is current. A tap moves the current index,
 * redraws every row so that only the new one shows the mark, and then passes the position to the
 * registered listener. Covers load through the image loader set in PhotoSelectionConfig.
 */
package picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.cn.R;

import java.util.List;

/**
 * The list of photo folders in the folder pop-up: cover, name and count of each folder, with a
 * mark on the folder shown now.
 */
public class ImageFoldersAdapter extends RecyclerView.Adapter<ImageFoldersAdapter.FolderViewHolder> {

    private final Context context;
    private final List<PhotoFolder> folders;
    /**
     * Position of the marked folder. It starts from the constructor argument and changes only on a
     * tap.
     */
    private int currentIndex;
    private OnImageFolderChangeListener onImageFolderChangeListener;

    public interface OnImageFolderChangeListener {
        void onImageFolderChange(View view, int position);
    }

    public ImageFoldersAdapter(Context context, List<PhotoFolder> folders, int currentIndex) {
        this.context = context;
        this.folders = folders;
        this.currentIndex = currentIndex;
    }

    public void setOnImageFolderChangeListener(OnImageFolderChangeListener onImageFolderChangeListener) {
        this.onImageFolderChangeListener = onImageFolderChangeListener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picker_item_folder, parent, false);
        FolderViewHolder holder = new FolderViewHolder(view);
        // The click listener is set once per created holder and reads the holder's adapter
        // position at tap time, so a recycled row reports its position at that moment.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION comes up while a row is being removed or the data changed without a
            // layout pass; such a tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            currentIndex = position;
            // A full refresh is needed because two rows change at once: the old current row loses
            // its mark and the new one gains it.
            notifyDataSetChanged();
            if (onImageFolderChangeListener != null) {
                onImageFolderChangeListener.onImageFolderChange(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        PhotoFolder folder = folders.get(position);
        List<PhotoItem> photoItems = folder.getPhotoItems();
        // Folders from LoadAllPhotosTask always hold at least one photo, but this check keeps
        // get(0) from throwing on an empty folder.
        if (!photoItems.isEmpty()) {
            // The first photo is the cover. Because the media store query sorts newest first, this
            // is the folder's newest photo.
            PhotoSelectionConfig.getInstance().getImageLoader().loadImage(holder.coverView, photoItems.get(0).getPath());
        }
        holder.nameView.setText(folder.getFolderName());
        holder.countView.setText(String.valueOf(photoItems.size()));
        holder.currentView.setVisibility(position == currentIndex ? View.VISIBLE : View.GONE);
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverView;
        final TextView nameView;
        final TextView countView;
        final ImageView currentView;

        FolderViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.picker_iv_folder_cover);
            nameView = itemView.findViewById(R.id.picker_tv_folder_name);
            countView = itemView.findViewById(R.id.picker_tv_folder_count);
            currentView = itemView.findViewById(R.id.picker_iv_folder_current);
        }
    }
}
