package app.image;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * ShareFileTask for a PDF written to a file: the file is offered through the app's FileProvider.
 */
public final class PdfFileCompletionTask extends ShareFileTask {

    public PdfFileCompletionTask(ProgressDialog dialog, boolean sendable, Context context, File file) {
        super(dialog, sendable, context, FileProvider.getUriForFile(context, "com.galvania.file.provider", file));
    }
}
