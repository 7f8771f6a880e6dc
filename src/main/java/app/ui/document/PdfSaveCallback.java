/*
 * Takes a chosen file name and saves the document at a fixed adapter position as a PDF. Below
 * Android 11 it writes into the app's storage directory and asks before overwriting an existing
 * file. From Android 11 on, it stores the position on the home fragment and opens the system
 * create-document picker, leaving the write to whoever handles that result.
 */
package app.ui.document;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.galvania.file.ui.fragments.DocumentAdapter;

import ads.admob.InterstitialAdManager;
import app.image.StoragePaths;
import com.galvania.file.listeners.PathCallback;

import java.io.File;

public class PdfSaveCallback implements PathCallback {
    public final DocumentAdapter adapter;
    public final int position;

    public PdfSaveCallback(DocumentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPathSelected(final String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            String dir = StoragePaths.getStorageDirPath();
            // path is a bare name with ".pdf" appended, so "scan1" becomes scan1.pdf in the
            // storage directory.
            File out = new File(dir, path + ".pdf");
            // An existing file needs confirmation. OverwritePdfListener does the overwrite, and
            // Cancel only closes the dialog.
            if (out.exists()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DocumentAdapter.hostFragment.getActivity());
                builder.setMessage("The file already exists. Are you sure you want to override it?");
                builder.setPositiveButton("Yes", new OverwritePdfListener(PdfSaveCallback.this,
                        position, out));
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // The interstitial is requested as soon as the dialog shows, before the user
                // answers.
                InterstitialAdManager.getInstance(DocumentAdapter.hostFragment.getActivity()).showIfReady();
            } else {
                // No file of that name exists yet, so savePdf writes straight to out with no
                // prompt.
                adapter.savePdf(position, out, null);
            }
        } else {
            // The adapter's exportListener must be a HomeFragment.ExportHandler. Its owner keeps
            // pendingPosition so the picker result can be tied to this document.
            HomeFragment.ExportHandler handler = (HomeFragment.ExportHandler) adapter.exportListener;
            handler.owner.pendingPosition = position;
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_TITLE, path + ".pdf");
            // Request code 1 marks this create-document result when it returns to the owner
            // fragment.
            handler.owner.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onScanFinished() {

    }
}
