/*
 * Binds a list of DocumentInfo pages to a RecyclerView. Entries titled "last" inflate the add-tile
 * layout and get only a click handler. Every other entry shows its page number and image file and
 * gets tap, long-press and preview handlers. Taps are posted as runnables that look up the
 * holder's current position and reach the PickerListener.
 */
package app.ui.document;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvania.file.R;

import app.model.DocumentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The page grid of DocumentsFragment: one thumbnail per page, and the add tile (the "last" entry)
 * at the end.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.ViewHolder> {

    /**
     * The caller fills and reorders this list, and every bound position indexes straight into it.
     */
    public List<DocumentInfo> items = new ArrayList<>();
    public PickerListener listener;
    public ItemTouchHelper.Callback callback;
    public final FragmentManager fragmentManager;

    public DocumentsAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Marker type. The tap runnables cast it to PageClickHandler. */
    public interface PickerListener {
    }

    /**
     * equals is called on the constant, so a null title counts as a page and is not an error.
     */
    public static boolean isAddTile(DocumentInfo item) {
        return "last".equals(item.title);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the add tile and 0 a page, and onCreateViewHolder picks the layout
        // from it.
        return isAddTile(items.get(position)) ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_document_add : R.layout.item_document_page;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DocumentInfo item = items.get(position);
        if (isAddTile(item)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, not taken from the bound position,
                    // so a tile that moved after binding reports where it is now. post runs the
                    // task after the click event returns.
                    v.post(new AddTileClickTask(DocumentsAdapter.this, holder.getAdapterPosition()));
                }
            });
            // Add-tile holders stop here, so their image, page number and preview fields are never
            // used.
            return;
        }
        // Numbers count from one: position 0 shows "1" and position 4 shows "5".
        holder.pageNumber.setText(String.valueOf(position + 1));
        // Pages are renumbered in place when reordered, so a path's picture can change: no cache.
        Glide.with(holder.image).load(new File(item.path)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.post(new PageClickTask(DocumentsAdapter.this, holder.getAdapterPosition()));
            }
        });
        holder.itemView.setOnLongClickListener(new ItemTouchLongClickListener(this, holder));
        holder.preview.setOnClickListener(new ImagePreviewClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView pageNumber;
        public final View preview;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_page);
            pageNumber = itemView.findViewById(R.id.tv_page_number);
            preview = itemView.findViewById(R.id.iv_preview);
        }
    }
}
