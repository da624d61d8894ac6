/*
 * Shows spare models in a RecyclerView with three row kinds: a model row for entries carrying a
 * UserSpareModel, a join-VIP row for entries whose item type is "vip", and an add row for the
 * rest. getItemViewType picks the kind from each SpareModel, and onCreateViewHolder inflates the
 * matching layout into a ButterKnife-bound holder. onBindViewHolder then sizes the square areas
 * from itemSize and routes taps to the OnItemViewClickListener. A model row shows one of three
 * panels chosen from its status string. updateSpareModels swaps the list and rebinds every row.
 */
package com.belriria.animix.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

public class SpareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and read back in onCreateViewHolder and onBindViewHolder; the
     * three values only need to differ.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_MODEL = 2;
    private static final int VIEW_TYPE_VIP = 3;
    //view与数据的绑定
    private LayoutInflater inflater;
    private Context context = null;
    //数据
    private List<SpareModel> spareModels;
    /**
     * Pixel width of one column: the screen width minus 76 dp, halved. For example, a 1080 px
     * screen at density 3 gives (1080 - 228) / 2 = 426. Integer division drops an odd remainder.
     */
    private int itemSize;

    /**
     * The caller's list is kept as given, so later changes to it show only after a notify call.
     */
    public SpareManagerAdapter(Context context, List<SpareModel> userSpareModels) {
        this.context = context;
        this.spareModels = userSpareModels;
        inflater = LayoutInflater.from(context);
        itemSize = (ScreenUtils.getScreenWidth(this.context) - DensityUtils.dpToPx(this.context, 76.0F)) / 2;
    }

    /**
     * Both dispatch methods ignore the view argument and do nothing while no listener is set.
     */
    private void dispatchVipAdd(int position, View view) {
        if (listener != null) {
            listener.onItemVipAdd(position);
        }
    }

    private void dispatchJoinVip(int position, View view) {
        if (listener != null) {
            listener.onItemJoinVip(position);
        }
    }


    /**
     * Replaces the list reference and redraws every row. A null list shows as zero rows through
     * getItemCount.
     */
    public void updateSpareModels(List<SpareModel> userSpareModels) {
        this.spareModels = userSpareModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (spareModels == null) {
            return 0;
        } else {
            return spareModels.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null getModel decides the type before the item type is checked. TextUtils.equals
        // handles a null item type, which falls through to VIEW_TYPE_ITEM.
        if (!CollectionUtils.isEmpty(spareModels)) {
            SpareModel model = spareModels.get(position);
            if (model.getModel() != null) {
                return VIEW_TYPE_MODEL;
            } else {
                if (TextUtils.equals("vip", model.getItemType())) {
                    return VIEW_TYPE_VIP;
                } else {
                    return VIEW_TYPE_ITEM;
                }

            }
        } else {
            // With an empty or null list, the type comes from the account: VIP users get the add
            // kind, and others get the join-VIP kind.
            if (AccountManager.getInstance().isVip()) {
                return VIEW_TYPE_ITEM;

            } else {
                return VIEW_TYPE_VIP;
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The type is recomputed for this position, so each cast below matches the holder that
        // onCreateViewHolder made for that type.
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_ITEM) {
            SpareManagerAddViewHolder temp = (SpareManagerAddViewHolder) holder;
            // Every row kind sets its square area's height from itemSize through
            // YuvUtil2.scaleDown with 1 and 1, the same call for each, so tiles of different kinds
            // line up in the grid.
            temp.mAddSpareAddLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 1, 1);
            // The lambda keeps the position from this bind.
            temp.parLayout.setOnClickListener(view -> dispatchVipAdd(position, view));
        } else if (itemViewType == VIEW_TYPE_VIP) {
            SpareManagerJoinVipViewHolder temp = (SpareManagerJoinVipViewHolder) holder;
            temp.mJoinVipTopLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 1, 1);
            temp.parLayout.setOnClickListener(view -> dispatchJoinVip(position, view));
        } else {
            SpareManagerViewHolder spareManagerViewHolder = (SpareManagerViewHolder) holder;
            SpareModel spareModel = spareModels.get(position);
            spareManagerViewHolder.mModelImg.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 1, 1);
            spareManagerViewHolder.mSpareFailTopLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 1, 1);
            spareManagerViewHolder.mSpareGeneratingTopLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 1, 1);
            // A tap anywhere on the item passes the bound SpareModel and the position from this
            // bind.
            spareManagerViewHolder.itemRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(spareModel, position);
                    }
                }
            });
            // This branch runs only when getModel was non-null, so model is non-null here.
            // "GENERATING" shows the generating panel, "FAILED" shows the failure panel, and any
            // other status, including null, shows the image.
            UserSpareModel model = spareModel.getModel();
            String status = model.getStatus();
            if (TextUtils.equals(status, "GENERATING")) {
                // Each branch hides the other two panels, so a recycled holder never keeps a panel
                // from an earlier status.
                ViewUtils.setVisibility(View.GONE, spareManagerViewHolder.mSpareFailLayout, spareManagerViewHolder.mSpareModelLayout);
                ViewUtils.setVisibility(View.VISIBLE, spareManagerViewHolder.mSpareGeneratingLayout);
            } else if (TextUtils.equals(status, "FAILED")) {
                ViewUtils.setVisibility(View.GONE, spareManagerViewHolder.mSpareModelLayout, spareManagerViewHolder.mSpareGeneratingLayout);
                ViewUtils.setVisibility(View.VISIBLE, spareManagerViewHolder.mSpareFailLayout);
            } else {
                ViewUtils.setVisibility(View.GONE, spareManagerViewHolder.mSpareFailLayout, spareManagerViewHolder.mSpareGeneratingLayout);
                ViewUtils.setVisibility(View.VISIBLE, spareManagerViewHolder.mSpareModelLayout);
                // The image loads only in this branch, so generating and failed rows issue no
                // image request.
                ImageLoader.loadPlaceholderImageWithReferer(context, model.getHeadImageUrl(), spareManagerViewHolder.mModelImg);
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_ITEM or VIEW_TYPE_VIP inflates the model layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_spare_manager_add, parent, false);
            SpareManagerAddViewHolder addViewHolder = new SpareManagerAddViewHolder(view);
            return addViewHolder;
        } else if (viewType == VIEW_TYPE_VIP) {
            View view = inflater.inflate(R.layout.item_manager_join_vip, parent, false);
            SpareManagerJoinVipViewHolder managerJoinVipViewHolder = new SpareManagerJoinVipViewHolder(view);
            return managerJoinVipViewHolder;
        } else {
            View view = inflater.inflate(R.layout.item_manager_my_spare, parent, false);
            SpareManagerViewHolder viewHolder = new SpareManagerViewHolder(view);
            return viewHolder;

        }
    }

    static class SpareManagerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_relative_layout)
        RelativeLayout itemRelative;
        @BindView(R.id.rl_spare_model_layout)
        LinearLayout mSpareModelLayout;
        @BindView(R.id.iv_model_manager_my_spare)
        CshRoundImageView mModelImg;
        @BindView(R.id.rl_spare_model_generating_fail_layout)
        LinearLayout mSpareFailLayout;
        @BindView(R.id.rl_fail_layout_top)
        RelativeLayout mSpareFailTopLayout;
        @BindView(R.id.tv_model_fail_retry)
        TextView mFailRetry;
        @BindView(R.id.rl_spare_model_generating_layout)
        LinearLayout mSpareGeneratingLayout;
        @BindView(R.id.rl_generating_layout_top)
        RelativeLayout mSpareGeneratingTopLayout;


        public SpareManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the add row; the same item height is applied to mAddSpareAddLayout, and taps on
     * parLayout go to onItemVipAdd.
     */
    static class SpareManagerAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_add_spare_top_layout)
        RelativeLayout mAddSpareAddLayout;
        @BindView(R.id.add_relative)
        RelativeLayout parLayout;

        public SpareManagerAddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the join-VIP row; mJoinVipTopLayout gets the square height, and taps on parLayout
     * go to onItemJoinVip.
     */
    static class SpareManagerJoinVipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_join_vip_top_layout)
        RelativeLayout mJoinVipTopLayout;
        @BindView(R.id.rl_join_vip_layout)
        RelativeLayout parLayout;

        public SpareManagerJoinVipViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until setListener is called; every click path checks for null before using it.
     */
    private OnItemViewClickListener listener;

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick is used for model rows, onItemVipAdd for add rows and onItemJoinVip for join-VIP
     * rows. Each gets the position from the row's last bind.
     */
    public interface OnItemViewClickListener {
        void onItemClick(SpareModel spareModel, int position);

        void onItemVipAdd(int position);

        void onItemJoinVip(int position);
    }

}
