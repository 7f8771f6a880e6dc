/*
 * Background job that turns the editor's document files into pages. It shows the loading dialog,
 * decodes each file into crop bounds in the fragment's shared cropBounds list, and crops every
 * bound into a page. It then posts either ApplyLoadedPages or ShowMessageAndDismiss to the root
 * view, and hides the loading dialog before either exit. closeOnDone only decides whether a
 * failure message also dismisses the editor.
 */
package app.editor.pages;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import app.image.BitmapLoader;
import app.model.CropBounds;
import app.model.DocumentInfo;
import app.model.Page;
import com.galvania.file.R;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class LoadPagesTask implements Runnable {
    public final boolean closeOnDone;

    public final DocumentEditorFragment fragment;

    public LoadPagesTask(DocumentEditorFragment fragment, boolean closeOnDone) {
        this.fragment = fragment;
        this.closeOnDone = closeOnDone;
    }

    @Override
    public void run() {
        DocumentEditorFragment.showLoading(this.fragment);
        // Decodes every document image; unreadable ones get a placeholder picture
        if (!this.fragment.documents.isEmpty()) {
            for (DocumentInfo documentInfo : this.fragment.documents) {
                try {
                    // Each path is turned into a content URI through the app's file provider, so
                    // the content resolver can open it and the EXIF rotation can be read from it.
                    Uri uriForFile = FileProvider.getUriForFile(this.fragment.getActivity(), "com.galvania.file.provider", new File(documentInfo.path));
                    int exifRotation = BitmapLoader.getRotationDegrees(this.fragment.getContext(), uriForFile);
                    Bitmap bitmap;
                    try (InputStream in = this.fragment.getActivity().getContentResolver().openInputStream(uriForFile)) {
                        // decodeStream returns null for data it cannot decode, and the check below
                        // swaps in the placeholder in that case.
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.picture_loading_failed);
                    }
                    // Size is the oriented size. For example, a 4000x3000 image with an EXIF
                    // rotation of 90 gives 3000x4000. UNIT_CORNERS is passed as the starting crop.
                    CropBounds cropBounds = new CropBounds(bitmap, exifRotation, new float[]{(float) (exifRotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight()), (float) (exifRotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth())}, CropBounds.UNIT_CORNERS);
                    this.fragment.cropBounds.add(cropBounds);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The collection is cleared before the empty check, so with no readable documents it stays
        // empty and the failure is reported as for a page that cannot be cropped.
        this.fragment.pageCollection.clear();
        if (this.fragment.cropBounds.isEmpty()) {
            this.fragment.mRoot.postDelayed(new ShowMessageAndDismiss(this, "Failure to crop the document", this.closeOnDone), 350);
            DocumentEditorFragment.hideLoading(this.fragment);
            return;
        }
        // Crops each image into a page, stopping at the first failure
        ArrayList pages = new ArrayList();
        Iterator<CropBounds> it = this.fragment.cropBounds.iterator();
        String message = "";
        Page page = null;
        boolean failed = false;
        while (it.hasNext()) {
            CropBounds next = it.next();
            try {
                Page cropped = BitmapLoader.cropToPage(next);
                // page holds the result of the latest successful crop. It is only added when this
                // iteration succeeded, because a failure breaks out first.
                failed = false;
                page = cropped;
            } catch (Exception e) {
                message = "Failure to crop the document";
                failed = true;
            }
            if (failed) {
                break;
            }
            pages.add(page);
        }
        // On failure, pages cropped before the failing one are discarded and none of them reach
        // the collection.
        if (failed) {
            ViewGroup viewGroup = this.fragment.mRoot;
            ShowMessageAndDismiss showMessage = new ShowMessageAndDismiss(this, message, this.closeOnDone);
            viewGroup.postDelayed(showMessage, 350);
        } else {
            // Pages are handed over only after every crop has succeeded, so the collection
            // receives all of them together, 300 ms later.
            this.fragment.mRoot.postDelayed(new ApplyLoadedPages(this, pages), 300);
        }
        // The list is cleared on both outcomes so the next run starts empty. The early return
        // above skips this, but the list is already empty there.
        this.fragment.cropBounds.clear();
        DocumentEditorFragment.hideLoading(this.fragment);
    }
}
