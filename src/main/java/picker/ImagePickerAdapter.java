/*
 * Shows a list of photos in a grid, with one extra footer item after the last photo when a footer
 * view is set. Item types split at photoItems.size(): every position below it is a photo and the
 * position at it is the footer. Binding reads the selection state from PhotoSelectionManager each
 * time, so callers must notify the adapter after changing the selection for the check boxes to
 * follow.
 */
package picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.cn.R;

import java.util.List;

/**
 * The grid of photos. A tap on a photo calls onMediaClick, a tap on its check box onMediaCheck;
 * the check box shows whether PhotoSelectionManager holds the photo. An optional footer view
 * spans the whole last row.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<PhotoItem> photoItems;
    /**
     * Null means no footer. Setting it changes the item count, which is why setFooterView
     * refreshes the whole list.
     */
    private View footerView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onMediaClick(View view, int position);

        void onMediaCheck(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<PhotoItem> photoItems) {
        this.context = context;
        this.photoItems = photoItems;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * The photo at a position, or null at the footer.
     */
    public PhotoItem getItem(int position) {
        // At the footer position, size(), this range check returns null instead of throwing.
        // Negative positions such as NO_POSITION also give null.
        if (position < 0 || position >= photoItems.size()) {
            return null;
        }
        return photoItems.get(position);
    }

    @Override
    public int getItemCount() {
        // Example: 10 photos plus a footer give 11 items, with the footer at position 10.
        return photoItems.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < photoItems.size() ? TYPE_PHOTO : TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span lookup; under any other layout manager the footer
        // is a plain item.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every span, so it fills a row of its own. With 4 columns
                    // and 10 photos the rows hold 4, 4 and 2 photos, and the footer sits alone
                    // below them.
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // This holder wraps the single shared footer view as it is, with no binding and no
            // click handling.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.picker_item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        view.setOnClickListener(v -> {
            // A tap is ignored when no listener is set or when the holder has no adapter position,
            // as happens during removal.
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onMediaClick(v, holder.getAdapterPosition());
            }
        });
        // The check box has its own click listener, so a tap on it consumes the click and reports
        // onMediaCheck rather than onMediaClick.
        holder.checkView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onMediaCheck(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding.
        if (!(holder instanceof PhotoViewHolder)) {
            return;
        }
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        PhotoItem item = photoItems.get(position);
        PhotoSelectionConfig.getInstance().getImageLoader().loadImage(photoHolder.photoView, item.getPath());
        // Selection is matched by path, so a different PhotoItem object with the same path shows
        // as checked.
        boolean selected = PhotoSelectionManager.getInstance().isSelected(item);
        photoHolder.checkView.setImageResource(selected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        photoHolder.maskView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView photoView;
        final ImageView checkView;
        final View maskView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.picker_iv_photo);
            checkView = itemView.findViewById(R.id.picker_iv_check);
            maskView = itemView.findViewById(R.id.picker_v_mask);
        }
    }
}
