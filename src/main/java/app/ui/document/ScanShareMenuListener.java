/*
 * Saves the fragment's scanned images for sharing or download. Below Android R the legacy save
 * gets the documents list directly. On R and above the scoped save reports the chosen path back
 * through DocumentsFragment.handlePath. shareMode is set before either save because the later path
 * handling reads it, and every item, handled or not, returns true.
 */
package app.ui.document;

import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.galvania.file.R;

import app.image.ImageUtils;
import com.galvania.file.listeners.PathCallback;

/**
 * Handles the share and download toolbar items for DocumentsFragment. shareMode tells later path
 * handling which of the two started the save.
 */
public class ScanShareMenuListener implements Toolbar.OnMenuItemClickListener {

    public final DocumentsFragment fragment;

    public ScanShareMenuListener(DocumentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share: {
                fragment.shareMode = true;
                // Below Android R (API 30) the images are saved straight from the documents list,
                // and the last argument true marks a share.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    ImageUtils.saveImages(fragment.getActivity(), fragment.settings.path, fragment.documents, true);
                    break;
                } else {
                    // The scoped save gets only the directory, and the chosen path comes back
                    // through handlePath. The finish callback is empty.
                    ImageUtils.saveImagesScoped(fragment.getActivity(), fragment.settings.path, true, new PathCallback() {
                        @Override
                        public void onPathSelected(String path) {
                            DocumentsFragment.handlePath(fragment, path);
                        }

                        @Override
                        public void onScanFinished() {

                        }
                    });
                    break;
                }
            }
            case R.id.download: {
                fragment.shareMode = false;
                // Q is the release just before R, so this test picks the same versions as the
                // share branch.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    ImageUtils.saveImages(fragment.getActivity(),
                            fragment.settings.path, fragment.documents, false);
                } else {
                    ImageUtils.saveImagesScoped(fragment.getActivity(), fragment.settings.path,
                            false, new PathCallback() {
                                @Override
                                public void onPathSelected(String path) {
                                    DocumentsFragment.handlePath(fragment, path);
                                }

                                @Override
                                public void onScanFinished() {

                                }
                            });
                }
                // This break ends the switch for both branches, and other item ids drop through to
                // return true.
                break;
            }
        }
        return true;
    }
}
