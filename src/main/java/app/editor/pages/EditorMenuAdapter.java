/*
 * Builds a horizontally scrolling strip of editor menu buttons whose width is derived from the
 * screen width. setupLayout must run before any binding. It computes cellWidth and halfSpacing,
 * attaches this adapter and the grid manager, adds a paging snap helper, and adds a decoration
 * that pads the two ends. A tap passes the item and its position to itemClickListener. A long
 * press toasts the item's labelRes string.
 */
package app.editor.pages;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.App;
import com.galvania.file.R;

import app.image.ScreenUtils;

import snaphelper.PagingSnapHelper;
import snaphelper.SnapPosition;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class EditorMenuAdapter extends RecyclerView.Adapter<EditorMenuAdapter.MenuHolder> {
    public ArrayList<MenuItem> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public GridLayoutManager gridLayoutManager;
    /**
     * The number of buttons meant to fit across the screen; setupLayout splits the leftover width
     * into columns + 1 equal gaps.
     */
    public int columns = 5;
    public int screenWidth;
    public int cellWidth, spacing, halfSpacing;
    public float density = 1.f;
    /**
     * Button width in pixels; setupLayout replaces the default 50 with 50 times the dp_unit
     * dimension.
     */
    public int itemSize = 50;
    /**
     * The span lookup returns this for every position; because it equals the grid's span count of
     * 2, each item fills the whole cross axis.
     */
    public int spanSize = 2;

    /**
     * One menu entry: iconRes is the drawable on the button, label is the text resource shown
     * under it, and labelRes is the string toasted on a long press.
     */
    public static class MenuItem {
        public final int labelRes;
        public final int iconRes;
        public final int label;

        /**
         * The arguments come in the order icon, label, labelRes, which differs from the order the
         * fields are declared in.
         */
        public MenuItem(int iconRes, int label, int labelRes) {
            this.iconRes = iconRes;
            this.label = label;
            this.labelRes = labelRes;
        }
    }

    public void setupLayout(RecyclerView recyclerView) {
        screenWidth = ScreenUtils.getScreenSize(recyclerView.getContext())[0];
        density = recyclerView.getResources().getDimension(R.dimen.dp_unit);
        itemSize = (int) (density * 50.0F);
        // fit the columns across the screen with equal gaps between them
        spacing = (screenWidth - columns * itemSize) / (columns + 1);
        // For example, a 1080-pixel screen with 150-pixel items gives spacing (1080 - 750) / 6 =
        // 55, cellWidth 205 and halfSpacing 27 after integer division.
        cellWidth = itemSize + spacing;
        halfSpacing = spacing / 2;
        recyclerView.setAdapter(this);
        // Two spans on the cross axis, but spanSize is also 2, so every item takes both spans and
        // the list shows a single line of buttons.
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.HORIZONTAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        new PagingSnapHelper(SnapPosition.CENTER, 5, 100.0F).attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final int pos = parent.getChildLayoutPosition(view);
                // Only the first and last items get an outer half gap. With a single item, only
                // the left gap is set, because the else-if branch is skipped.
                if (pos == 0) {
                    outRect.left = halfSpacing;
                } else if (pos + 1 == getItemCount()) {
                    outRect.right = halfSpacing;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        MenuItem item = items.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Every cell is widened to cellWidth, which stays 0 until setupLayout has run.
        layoutParams.width = cellWidth;
        holder.getAdapterPosition();
        holder.title.setText(item.label);
        holder.icon.setImageResource(item.iconRes);
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_document_editor, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView icon;
        public TextView title;

        public MenuHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press shows the item's labelRes string as a short toast, and returning true
            // consumes the event so no click follows it.
            Context context = App.getInstance();
            int labelRes = items.get(getAdapterPosition()).labelRes;
            Typeface typeface = Toasty.LOADED_TOAST_TYPEFACE;
            Toasty.normal(context, context.getString(labelRes), Toast.LENGTH_SHORT, null, false).show();
            return true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem item, int pos);
    }
}
