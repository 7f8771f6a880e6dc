/*
 * Lists the ".pdf" files in the app storage directory, newest first, opens one on tap, and offers
 * rename, share and delete from a bottom sheet. onViewCreated wires the toolbar and the adapter
 * with its open and options listeners, scans the directory on a background thread below Android R,
 * and loads a native ad. A tap on a row's options reaches OptionSheetClickListener, which fills
 * the shared OptionMenuHandler's context and position and stores the sheet in optionSheet. The
 * handler then reads pdfFiles at that position. On Android R and above no scan runs here, so
 * pdfFiles stays empty.
 */
package app.ui.document;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvania.file.App;
import com.galvania.file.R;

import ads.admob.AdUnitIds;
import ads.admob.NativeAdController;
import app.image.ImageUtils;
import app.image.StoragePaths;
import app.model.DocumentInfo;
import app.ui.dialogs.OptionBottomSheet;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PdfListFragment extends BaseLayoutFragment {

    public View statusBarView;
    public Toolbar toolbar;
    public RecyclerView pdfList;
    public PdfItemAdapter pdfListAdapter;
    public FrameLayout adContainer;
    /**
     * The whole list is replaced by each posted scan result, and the adapter is pointed at the
     * same list.
     */
    public List<DocumentInfo> pdfFiles = new ArrayList<>();
    /**
     * These are the sheet's entries, in order. Each value is also the option code
     * OptionMenuHandler switches on, and the divider entry has no case there.
     */
    public int[] optionLabels = {R.string.rename, R.string.share, R.string.dangerous_divider, R.string.delete};
    public OptionBottomSheet optionSheet;
    /**
     * One instance serves the fragment's whole lifetime. Its context and position are set on each
     * tap before the sheet opens.
     */
    public OptionMenuHandler optionListener = new OptionMenuHandler();

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_pdf_list;
    }

    @Override
    public void onSetStatusBarMargin(int px) {
        // Sizes the status bar spacer view to the inset height px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statusBarView.getLayoutParams();
        params.height = px;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarView = view.findViewById(R.id.status_bar);
        toolbar = view.findViewById(com.luck.picture.lib.R.id.toolbar);
        pdfList = view.findViewById(R.id.rv_pdf_list);
        adContainer = view.findViewById(R.id.ad_container);
        toolbar.setNavigationOnClickListener(new PdfListCloseListener(this));
        pdfListAdapter = new PdfItemAdapter();
        pdfListAdapter.optionsListener = new PdfListOptionsListener(this);
        pdfList.setAdapter(pdfListAdapter);
        pdfListAdapter.openListener = new PdfListOpenListener(this);
        // The directory scan runs only below Android R (API 30). On newer versions the list is
        // left as created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // The scan runs off the main thread into its own list. pdfFiles and the adapter are
            // only touched inside pdfList.post, so UI updates stay on the main thread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // A new list each scan stops a repeated onViewCreated from adding every file
                    // twice.
                    List<DocumentInfo> found = new ArrayList<>();
                    try {
                        File dir = new File(StoragePaths.getStorageDirPath());
                        if (dir.exists()) {
                            File[] files = dir.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File file, String s) {
                                    // Filters by name. The loop repeats the check and also drops
                                    // directories whose names end in ".pdf". The match is
                                    // case-sensitive, so "A.PDF" is not listed.
                                    return s.endsWith(".pdf");
                                }
                            });
                            if (files != null) {
                                for (File file : files) {
                                    if (file.isFile() && file.getName().endsWith(".pdf")) {
                                        DocumentInfo document = new DocumentInfo(file.getName(), file.getAbsolutePath());
                                        document.size = file.length();
                                        document.modified = file.lastModified();
                                        document.updateSizeText(getContext());
                                        found.add(document);
                                        // The list is sorted again after every file so each posted
                                        // snapshot is newest first. For n files this sorts n times
                                        // and posts n updates.
                                        Collections.sort(found, ModifiedDateComparator.INSTANCE);
                                        int pdfNumber = found.size();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("pdf_num", pdfNumber);
                                        // Logs an analytics event "pdf" with the running count, so
                                        // a directory of three PDFs logs counts 1, 2 and 3.
                                        FirebaseAnalytics.getInstance(App.appContext).logEvent("pdf", bundle);
                                        // The main thread gets a copy, which the scan no longer
                                        // changes.
                                        List<DocumentInfo> shown = new ArrayList<>(found);
                                        pdfList.post(() -> {
                                            pdfFiles = shown;
                                            pdfListAdapter.items = pdfFiles;
                                            pdfListAdapter.notifyDataSetChanged();
                                        });
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure ends the scan, and items posted before it stay shown.
                        Log.e("PdfListFragment", " error : " + ex);
                    }
                }
            });
        }
        NativeAdController controller = new NativeAdController();
        // The ad starts loading whatever the Android version or the scan result, and its listener
        // ignores every event.
        controller.loadAd(getActivity(), AdUnitIds.nativeUnitId, adContainer, new PdfListAdListener(this));
    }

    /**
     * Acts on the option picked in the bottom sheet for the row at position. The context and
     * position must be set first, as OptionSheetClickListener does.
     */
    public class OptionMenuHandler implements OptionBottomSheet.OptionSelectListener {

        public final PdfListFragment fragment = PdfListFragment.this;
        public Context context;
        public int position;

        @Override
        public boolean onOptionSelected(int option) {
            switch (option) {
                case R.string.delete:
                    // Each option first dismisses the sheet unless it is hidden.
                    if (!optionSheet.isHidden()) {
                        optionSheet.dismiss();
                    }
                    // Delete checks position against the current list, so a row that is gone since
                    // the tap opens no dialog.
                    if (position < pdfFiles.size()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Delete this file, are you sure?");
                        // The file is resolved now, from the path at position when the option was
                        // picked, and handed to DeleteFileListener for the "Yes" button.
                        File file = new File(pdfFiles.get(position).path);
                        Log.d("PdfListFragment", pdfFiles.get(position).title);
                        builder.setPositiveButton("Yes", new DeleteFileListener(this, file));
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                    break;
                case R.string.rename:
                    if (!optionSheet.isHidden()) {
                        optionSheet.dismiss();
                    }
                    EditText editText = new EditText(context);
                    editText.setMaxLines(1);
                    String oldTitle = pdfFiles.get(position).title;
                    // replace drops every ".pdf" in the name, not only the ending: "a.pdf" shows
                    // "a", and "x.pdf.pdf" shows "x".
                    editText.setText(oldTitle.replace(".pdf", ""));
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Please enter a new name");
                    builder.setView(editText);
                    // The dialog is not cancelable, so it closes only through Ok or Cancel.
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new RenameFileListener(this, editText));
                    builder.setNegativeButton("Cancel", DismissListener.instance);
                    builder.show();
                    break;
                case R.string.share:
                    if (!optionSheet.isHidden()) {
                        optionSheet.dismiss();
                    }
                    // Shares by path, taken from the current list at the stored position.
                    ImageUtils.shareFile(context, pdfFiles.get(position).path);
                    break;
            }
            // Returns false for every option, including codes that have no case.
            return false;
        }
    }
}
