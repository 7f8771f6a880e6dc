/*
 * Shows each Page as a zoomable PhotoView, preferring the edited bitmap over the original, and
 * resets the zoom every time a page is bound. When callback is set, a tap casts callback to
 * DocumentEditorFragment and toggles that fragment's page note and seek bar, so callback must be
 * that fragment.
 */
package app.editor.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.galvania.file.R;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import app.model.Page;

import java.util.ArrayList;

public class PhotoPageAdapter extends RecyclerView.Adapter<PhotoPageAdapter.PhotoHolder> {
    public ArrayList<Page> pages = new ArrayList<>();
    public EditorCallback callback;

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root must itself be a PhotoView, because the holder casts itemView to that
        // type.
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        Page page = pages.get(position);
        holder.bindData(page);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }


    public class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PhotoView photoView;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            photoView = (PhotoView) itemView;
            // Pages start at the minimum scale of 0.85, which is below the medium scale of 1.
            photoView.setMinimumScale(0.85f);
            photoView.setMediumScale(1.f);
            photoView.setScale(0.85f);
            photoView.setOnClickListener(this);
        }

        private void bindData(Page page) {
            // The edited bitmap takes priority when one exists; otherwise the original is shown.
            if (page.editedBitmap != null) {
                photoView.setImageBitmap(page.editedBitmap);
            } else {
                photoView.setImageBitmap(page.original);
            }
            // A recycled holder may still carry the previous page's zoom; resetting to 0.85
            // without animation makes every page start at the same scale.
            photoView.setScale(0.85f, false);
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                getAdapterPosition();
                // tapping the page shows or hides the note and the seek bar
                DocumentEditorFragment fragment = (DocumentEditorFragment) callback;
                // The two views are toggled separately, so if only one of them was hidden, a tap
                // swaps which one is showing.
                if (fragment.mPageNote.getVisibility() == View.GONE) {
                    fragment.mPageNote.setVisibility(View.VISIBLE);
                } else {
                    fragment.mPageNote.setVisibility(View.GONE);
                }
                if (fragment.mIsb_seekbar.getVisibility() == View.GONE) {
                    fragment.mIsb_seekbar.setVisibility(View.VISIBLE);
                } else {
                    fragment.mIsb_seekbar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Declares no methods; onClick requires that the object assigned to callback is a
     * DocumentEditorFragment.
     */
    public interface EditorCallback {
    }
}
