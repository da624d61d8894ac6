// Stand-in for IndexableRecyclerView's IndexableLayout (me.yokeyword.indexablerv), which no
// registry here serves: a RecyclerView of entries grouped under their index letters (the first
// letter of their pinyin, worked out with the framework's ICU transliterator, "#" for anything
// else), with a letter bar at the right edge that scrolls to a letter and, with the centre
// overlay style, shows the touched letter in the middle.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The letter title does not stick to the top of the list while scrolling here, while the library's
 * IndexableLayout keeps the current letter's title pinned by default.
 */
public class IndexableLayout extends FrameLayout {
    /** Entries keep their given order under each letter. */
    public static final int MODE_FAST = 0;
    /** Entries are sorted by their whole pinyin under each letter. */
    public static final int MODE_ALL_LETTERS = 1;
    /** Entries keep their given order under each letter. */
    public static final int MODE_NONE = 2;

    private static final String INDEX_SIGN = "#";
    private static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE;

    private static Transliterator transliterator;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final RealAdapter realAdapter = new RealAdapter();
    private final List<Row> rows = new ArrayList<>();
    private TextView centerOverlay;
    private IndexableAdapter<?> adapter;
    private int compareMode = MODE_FAST;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are ignored here, so the bar's text size and colours are fixed, while the
     * library's IndexableLayout reads its indexBar attributes for text colour, size, spacing and
     * background.
     */
    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerView.setAdapter(realAdapter);
        onDatasChanged();
    }

    /**
     * MODE_FAST, MODE_ALL_LETTERS or MODE_NONE; applies from the next setDatas.
     */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
    }

    /**
     * While a letter of the bar is touched it is shown large in the middle of the layout.
     */
    public void setOverlayStyle_Center() {
        if (centerOverlay != null) {
            return;
        }
        Context context = getContext();
        centerOverlay = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        centerOverlay.setBackground(background);
        centerOverlay.setTextColor(Color.WHITE);
        centerOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        centerOverlay.setGravity(Gravity.CENTER);
        centerOverlay.setVisibility(View.GONE);
        int size = (int) dp(70);
        addView(centerOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    void onDatasChanged() {
        rows.clear();
        List<? extends IndexableEntity> datas = adapter == null ? null : adapter.getDatas();
        List<Row> entries = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String pinyin = toPinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                Row row = new Row();
                row.entity = entity;
                row.originalPosition = i;
                row.pinyin = pinyin;
                row.index = indexOf(pinyin);
                entries.add(row);
            }
        }
        // The sort is stable, so entries that compare equal keep their given order.
        Collections.sort(entries, (a, b) -> {
            int byIndex = compareIndex(a.index, b.index);
            if (byIndex != 0 || compareMode != MODE_ALL_LETTERS) {
                return byIndex;
            }
            return a.pinyin.compareToIgnoreCase(b.pinyin);
        });
        List<String> indexes = new ArrayList<>();
        List<Integer> titlePositions = new ArrayList<>();
        String current = null;
        for (Row entry : entries) {
            if (!entry.index.equals(current)) {
                current = entry.index;
                Row title = new Row();
                title.index = current;
                indexes.add(current);
                titlePositions.add(rows.size());
                rows.add(title);
            }
            rows.add(entry);
        }
        indexBar.setIndexes(indexes, titlePositions);
        realAdapter.notifyDataSetChanged();
    }

    private static int compareIndex(String a, String b) {
        boolean signA = INDEX_SIGN.equals(a);
        boolean signB = INDEX_SIGN.equals(b);
        if (signA || signB) {
            return signA == signB ? 0 : (signA ? 1 : -1);
        }
        return a.compareTo(b);
    }

    private static String indexOf(String pinyin) {
        if (pinyin.length() > 0) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return INDEX_SIGN;
    }

    /**
     * Chinese characters become their pinyin without tones or spaces; Latin text stays as it is.
     */
    private static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text).replace(" ", "");
        } catch (RuntimeException e) {
            return text;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void scrollToRow(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends IndexableEntity> void bindContent(IndexableAdapter<T> adapter, RecyclerView.ViewHolder holder, IndexableEntity entity) {
        adapter.onBindContentViewHolder(holder, (T) entity);
    }

    @SuppressWarnings("unchecked")
    private static <T extends IndexableEntity> void clickContent(IndexableAdapter<T> adapter, View v, int originalPosition, int currentPosition, IndexableEntity entity) {
        IndexableAdapter.OnItemContentClickListener<T> listener = adapter.getContentClickListener();
        if (listener != null) {
            listener.onItemClick(v, originalPosition, currentPosition, (T) entity);
        }
    }

    private static class Row {
        String index;
        // null for a title row
        IndexableEntity entity;
        int originalPosition = -1;
        String pinyin = "";
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || position >= rows.size()) {
                    return;
                }
                Row row = rows.get(position);
                clickContent(adapter, v, row.originalPosition, position, row.entity);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.entity == null) {
                adapter.onBindTitleViewHolder(holder, row.index);
            } else {
                bindContent(adapter, holder, row.entity);
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }
    }

    /**
     * The column of index letters; touching or sliding over it scrolls the list to that letter.
     */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> indexes = new ArrayList<>();
        private final List<Integer> positions = new ArrayList<>();
        private final float itemHeight;
        private final float padding;
        private int selected = -1;

        IndexBar(Context context) {
            super(context);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            itemHeight = paint.getTextSize() * 1.5F;
            padding = dp(6);
        }

        void setIndexes(List<String> indexes, List<Integer> positions) {
            this.indexes.clear();
            this.indexes.addAll(indexes);
            this.positions.clear();
            this.positions.addAll(positions);
            selected = -1;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = (int) (paint.measureText("W") + padding * 2);
            int height = (int) (indexes.size() * itemHeight + padding * 2);
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2F;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baselineOffset = (itemHeight - metrics.bottom - metrics.top) / 2;
            for (int i = 0; i < indexes.size(); i++) {
                paint.setColor(i == selected ? 0xFF333333 : 0xFF9E9E9E);
                canvas.drawText(indexes.get(i), x, padding + i * itemHeight + baselineOffset, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexes.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int i = (int) ((event.getY() - padding) / itemHeight);
                    i = Math.max(0, Math.min(indexes.size() - 1, i));
                    if (i != selected) {
                        selected = i;
                        scrollToRow(positions.get(i));
                        invalidate();
                    }
                    if (centerOverlay != null) {
                        centerOverlay.setText(indexes.get(i));
                        centerOverlay.setVisibility(View.VISIBLE);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (centerOverlay != null) {
                        centerOverlay.setVisibility(View.GONE);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
