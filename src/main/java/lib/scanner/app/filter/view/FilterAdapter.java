/*
 * Binds the filter strip. Each row is a filter number, taken from the quick view's filterOrder by
 * position, and is shown with its preview bitmap and name. quickView.selectedIndex holds the
 * selection as a position in that order, not as a filter number. A tap stores the position, puts
 * the matching preview into mImageView and rebinds every row, so only the tapped row is drawn
 * selected.
 */
package lib.scanner.app.filter.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.R;
import com.galvania.file.controller.filter.FilterImageQuickView;

/**
 * The rv_filter list: one entry per filter in the quick view's filterOrder, each with its preview
 * and name. Tapping an entry selects it and shows its preview in the big image.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    /** Names by filter number: 0 original, 1 greyscale, 2 black and white, 3 magic colour. */
    public static final int[] NAMES = {R.string.filter_original, R.string.filter_grey, R.string.filter_bw, R.string.filter_magic};

    public final FilterImageQuickView quickView;
    /** Previews by filter number. */
    public final Bitmap[] previews;

    /**
     * previews is indexed by filter number, so it needs an entry for every number that filterOrder
     * holds. For example, filterOrder {3, 0} with selectedIndex 0 shows previews[3] first, and
     * that row is selected.
     */
    public FilterAdapter(FilterImageQuickView quickView, Bitmap[] previews) {
        this.quickView = quickView;
        this.previews = previews;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        int filter = quickView.filterOrder[position];
        holder.preview.setImageBitmap(previews[filter]);
        holder.name.setText(NAMES[filter]);
        // The selected state and the name colour both compare the position with selectedIndex, so
        // one row is highlighted when selectedIndex is in range.
        holder.itemView.setSelected(position == quickView.selectedIndex);
        holder.name.setTextColor(position == quickView.selectedIndex ? 0xFFFF8F00 : 0xFFFFFFFF);
    }

    @Override
    public int getItemCount() {
        // The row count follows filterOrder, not previews or NAMES, so a shorter order shows fewer
        // filters.
        return quickView.filterOrder.length;
    }

    public class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView preview;
        public final TextView name;

        public FilterHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.filter_preview);
            name = itemView.findViewById(R.id.filter_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder with no adapter position, such as one being removed, reports NO_POSITION.
            // Returning here keeps selectedIndex from becoming -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            quickView.selectedIndex = position;
            quickView.mImageView.setImageBitmap(previews[quickView.filterOrder[position]]);
            // A full refresh is needed because the previously selected row must also lose its
            // highlight.
            notifyDataSetChanged();
        }
    }
}
