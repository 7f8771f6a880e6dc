/*
 * Runs as a Runnable that dismisses the given progress dialog and then, only when sendable is
 * true, opens a share chooser for fileUri. It builds an ACTION_SEND intent that carries the URI
 * both as the stream extra and as data. The MIME type comes from the context's ContentResolver,
 * and the intent is launched from the context cast to an Activity. Failures end in an error toast
 * and a log entry instead of propagating.
 */
package app.image;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.galvania.file.App;

public class ShareFileTask implements Runnable {
    public final ProgressDialog dialog;
    public final boolean sendable;
    public final Context context;
    public final Uri fileUri;


    public ShareFileTask(ProgressDialog dialog, boolean sendable, Context context, Uri fileUri) {
        this.dialog = dialog;
        this.sendable = sendable;
        this.context = context;
        this.fileUri = fileUri;
    }

    @Override
    public void run() {
        // Dismissed first, so the dialog closes even when sending is skipped or fails.
        dialog.dismiss();

        if (sendable) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                ContentResolver resolver = context.getContentResolver();
                String type = resolver.getType(fileUri);

                shareIntent.setDataAndType(fileUri, type);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                ((Activity) context).startActivityForResult(shareIntent, 13);
            } catch (ActivityNotFoundException ex) {
                es.dmoral.toasty.Toasty.error(App.getInstance(), "Sorry, couldn't found any app that be able to use this file").show();
                Log.e("Util", " error : " + ex.getMessage());
            } catch (Exception e) {
                es.dmoral.toasty.Toasty.error(App.getInstance(), "Sorry, something went wrong :((").show();
                Log.e("Util", "An exception when trying to send file: " + e.getMessage());
            }
        }
    }
}
