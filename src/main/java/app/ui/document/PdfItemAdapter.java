/*
 * RecyclerView adapter that shows DocumentInfo rows, each with a title, size text and a more icon.
 * Each bind attaches fresh click listeners to the row and the icon, carrying the adapter and the
 * bound position. Both listener interfaces declared here have no methods.
 */
package app.ui.document;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.R;

import app.model.DocumentInfo;

import java.util.ArrayList;
import java.util.List;

public class PdfItemAdapter extends RecyclerView.Adapter {
    public interface OptionsListener {

    }

    public interface OpenListener {

    }

    /**
     * Caches the three child views of item_pdf so binding does no view lookups.
     */
    public class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView sizeView;
        public ImageView moreView;

        public PdfViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_pdf_name);
            sizeView = itemView.findViewById(R.id.tv_pdf_size);
            moreView = itemView.findViewById(R.id.iv_pdf_more);

        }


    }

    /**
     * Binding and getItemCount read this list directly, so after callers change it a notify call
     * is needed for the list on screen to follow.
     */
    public List<DocumentInfo> items = new ArrayList<>();
    public OpenListener openListener;
    public OptionsListener optionsListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PdfViewHolder viewHolder = (PdfViewHolder) holder;
        DocumentInfo info = items.get(position);
        viewHolder.titleView.setText(info.title);
        // Concatenating with an empty string turns sizeText into text whatever its type.
        viewHolder.sizeView.setText("" + info.sizeText);
        // The position is captured at bind time, so both listeners report the index this row had
        // when it was last bound.
        viewHolder.moreView.setOnClickListener(new OptionSheetClickListener(PdfItemAdapter.this, position));
        viewHolder.itemView.setOnClickListener(new PdfItemClickListener(PdfItemAdapter.this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_pdf, parent, false);
        return new PdfViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        Log.e("PdfItemAdapter", " info size : " + items.size());
        return items.size();

    }
}
