/*
 * Lists the saved documents from the shared static items list and binds each one's title, size and
 * a thumbnail of its 0.jpg page. Every row uses the one adapter-wide viewType, so all entries are
 * either list rows or grid cards. Holders report export taps by position to exportListener, and
 * they play a scale animation before handing a row tap to AnimateHolderTask or
 * TwoRowHolderClickTask. savePdf collects a document's numbered page files through pageFiles,
 * decodes them off the main thread and passes them to a file or Uri PDF task.
 */
package com.galvania.file.ui.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.galvania.file.R;

import app.image.BitmapsToPdfFileTask;
import app.image.BitmapsToPdfUriTask;
import app.model.DocumentInfo;
import app.ui.document.AnimateHolderTask;
import app.ui.document.TwoRowHolderClickTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The saved documents on the home screen, as list rows (viewType 0) or grid cards (viewType 1).
 * Each entry has an export button that hands its position to exportListener.
 */
public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the adapter lists; DocumentInfo is the only kind. */
    public interface Item {
    }

    public interface OnItemClickListener {
    }

    public interface ExportListener {
        void onExportClicked(int position);
    }

    /**
     * Both fields are static and shared by every adapter instance; each constructor call replaces
     * hostFragment, which savePdf and onBindViewHolder both use.
     */
    public static List<DocumentInfo> items = new ArrayList<>();
    public static Fragment hostFragment;

    public int viewType;
    public OnItemClickListener itemClickListener;
    public ExportListener exportListener;

    public DocumentAdapter(Fragment host) {
        hostFragment = host;
    }

    /** The page files of a document folder, in page order (0.jpg, 1.jpg, ...). */
    public static File[] pageFiles(String dirPath) {
        // Only names made of digits plus ".jpg" count as pages; any other file in the folder is
        // ignored.
        File[] files = new File(dirPath).listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
        // listFiles gives null when the folder is missing or unreadable; an empty array then makes
        // savePdf decode zero bitmaps.
        if (files == null) return new File[0];
        // The sort is numeric, so 2.jpg, 9.jpg, 10.jpg keep page order, where sorting by name
        // would put "10.jpg" before "2.jpg".
        Arrays.sort(files, (a, b) -> Integer.parseInt(a.getName().replace(".jpg", ""))
                - Integer.parseInt(b.getName().replace(".jpg", "")));
        return files;
    }

    /**
     * Writes the document at position as a PDF with one page per document page: to file when uri
     * is null, otherwise to uri.
     */
    public void savePdf(int position, File file, Uri uri) {
        FragmentActivity activity = hostFragment.getActivity();
        // The page list is built on the calling thread from items at the moment of the call,
        // before any background work starts.
        File[] pages = pageFiles(items.get(position).path);
        // The dialog is indeterminate and can't be cancelled; the PDF task receives it.
        ProgressDialog progressDialog = ProgressDialog.show(activity, null, "Saving PDF…", true, false);
        // Decoding and PDF writing both run on AsyncTask's background executor; the task's run()
        // is called there directly, not posted.
        AsyncTask.execute(() -> {
            Bitmap[] bitmaps = new Bitmap[pages.length];
            for (int i = 0; i < pages.length; i++) {
                // decodeFile returns null for a file it can't decode, and that entry is passed to
                // the task unchanged.
                bitmaps[i] = BitmapFactory.decodeFile(pages[i].getPath());
            }
            if (uri == null) {
                new BitmapsToPdfFileTask(bitmaps, file, progressDialog, false, activity).run();
            } else {
                new BitmapsToPdfUriTask(bitmaps, activity, uri, progressDialog, false).run();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type; 1 selects grid cards and any other value selects
        // list rows.
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new TwoRowDocumentHolder(inflater.inflate(R.layout.item_home_document_grid, parent, false), this);
        }
        return new DocumentHolder(inflater.inflate(R.layout.item_home_document, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DocumentInfo info = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates BaseHolder subclasses.
        BaseHolder baseHolder = (BaseHolder) holder;
        baseHolder.titleView.setText(info.title);
        baseHolder.sizeView.setText(info.sizeText);
        // The key changes when the document is saved again, so the thumbnail is not stale.
        Glide.with(hostFragment).load(new File(info.path, "0.jpg")).signature(new ObjectKey(info.modified))
                .into(baseHolder.thumbnailView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final DocumentAdapter adapter;
        public final ImageView thumbnailView;
        public final TextView titleView;
        public final TextView sizeView;

        public BaseHolder(View itemView, DocumentAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            thumbnailView = itemView.findViewById(R.id.iv_document_thumb);
            titleView = itemView.findViewById(R.id.tv_document_title);
            sizeView = itemView.findViewById(R.id.tv_document_size);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.tv_document_export).setOnClickListener(v -> {
                if (adapter.exportListener != null) {
                    // The position is read when the button is tapped, not when the row was bound,
                    // and nothing is reported while exportListener is null.
                    adapter.exportListener.onExportClicked(getLayoutPosition());
                }
            });
        }

        /**
         * Does nothing here; each row kind overrides it with its own tap animation.
         */
        @Override
        public void onClick(View v) {
        }
    }

    /** A list row; a tap shrinks it, and AnimateHolderTask restores it and opens the document. */
    public static class DocumentHolder extends BaseHolder {
        public DocumentHolder(View itemView, DocumentAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            // Shrinks the row to 95% over 100 ms and then runs AnimateHolderTask.
            itemView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100)
                    .withEndAction(new AnimateHolderTask(this)).start();
        }
    }

    /** A grid card, two to a row. */
    public static class TwoRowDocumentHolder extends BaseHolder {
        public TwoRowDocumentHolder(View itemView, DocumentAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            // Shrinks the card over 100 ms, then grows it back to full size over 200 ms with
            // deceleration; the click task only runs after both steps finish.
            itemView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).withEndAction(() ->
                    itemView.animate().scaleX(1).scaleY(1).setDuration(200)
                            .setInterpolator(new DecelerateInterpolator())
                            .withEndAction(new TwoRowHolderClickTask(this)).start()).start();
        }
    }
}
