/*
 * Shows a drawing pad in a dialog where the user draws a signature in one of seven colors, saves
 * it as an image file, and hands the file path back through a StringResultCallback. In
 * onViewCreated, previously kept signature paths are read from preferences and loaded as bitmaps
 * into the parallel lists paths and bitmaps, which fill a horizontal strip. Tapping a strip item
 * returns its path, and its close icon asks before deleting. ColorAdapter and SignatureAdapter are
 * inner classes that read and write the dialog's fields directly. onStop writes the path list back
 * to preferences and logs how many entries there are.
 */
package com.galvania.file.ui.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.luck.picture.lib.tools.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galvania.file.App;
import com.galvania.file.R;
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView;

import app.common.file.io.FileUtils;
import app.image.AppPreferences;
import app.image.BitmapLoader;
import app.ui.dialogs.EmptyClickListener;
import app.ui.dialogs.FileDeleteClickListener;
import app.ui.dialogs.StringOrderComparator;
import app.ui.dialogs.StringResultCallback;
import app.ui.dialogs.TextSignatureDismissListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TextSignatureDialog extends DialogFragment {
    public static final String TAG = "TextSignatureDialog";

    /**
     * Static, so every instance shares the last saved path; the keep button in the save flow reads
     * it when pressed, not when its alert is built.
     */
    public static String savedSignaturePath;
    /**
     * Holds color resource IDs, not color values; indexes here are the positions in the color
     * strip and the values of selectedColorIndex.
     */
    public final int[] colors = new int[]{
            R.color.black,
            R.color.red,
            R.color.blue,
            R.color.green,
            R.color.yellow,
            R.color.cyan,
            R.color.magenta,
    };
    @BindView(R.id.custom_paint_view)
    public CustomPaintView custom_paint_view;
    @BindView(R.id.tv_clear)
    public TextView clear;
    @BindView(R.id.iv_save)
    public ImageView save;
    @BindView(R.id.iv_cancel)
    public ImageView cancel;
    public RecyclerView colorRecycler;
    public RecyclerView signatureRecycler;
    public DisplayMetrics displayMetrics;
    public int dialogWidth;
    public SignatureAdapter signatureAdapter;
    /**
     * Set true in onCreate; when false, the signature strip shows an extra lock tile and saving
     * skips the keep prompt once two paths exist.
     */
    public boolean isSubscribed;
    public Context context;
    public StringResultCallback listener;
    /**
     * The set written to preferences; replaced by a copy of the stored set in onViewCreated and
     * rebuilt from paths in onStop.
     */
    public Set<String> storedPaths = new HashSet<>();
    /**
     * paths and bitmaps are parallel: index i of each is the same signature, and SignatureAdapter
     * positions index both, so any removal must hit both lists.
     */
    public List<String> paths = new ArrayList<>();
    public List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * -1 means no color has been picked; the click handlers treat it as index 0, the color that
     * ColorAdapter marks selected at start.
     */
    public int selectedColorIndex = -1;

    /**
     * The only constructor that sets context and listener; the save and delete alerts are built on
     * this context.
     */
    public TextSignatureDialog(Context context, StringResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For the system, which rebuilds a shown dialog after a rotation or a process restore. */
    public TextSignatureDialog() {
    }

    @Override
    public void onStop() {
        // Rebuilds storedPaths from paths, so this write keeps the signatures still in the list;
        // as a HashSet it drops duplicates, so three distinct entries in paths give sign_num 3. A
        // path added to storedPaths by the keep button after this runs is saved again by that
        // button.
        super.onStop();
        storedPaths.clear();
        storedPaths.addAll(paths);
        int size = storedPaths.size();
        Bundle params = new Bundle();
        params.putInt("sign_num", size);
        FirebaseAnalytics.getInstance(App.appContext).logEvent("sign", params);
        AppPreferences.getInstance().savePathSet(storedPaths);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view exists, so both adapters and the save handler see it as true.
        isSubscribed = true;
        // A rebuilt dialog has neither the context nor the listener it was given, so it closes.
        if (listener == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the two RecyclerViews are found here; the ButterKnife fields stay null until
        // onViewCreated binds them.
        View view = inflater.inflate(R.layout.dialog_text_signature, container, false);

        colorRecycler = view.findViewById(R.id.rv_color);
        signatureRecycler = view.findViewById(R.id.rv_signature);

        // Each RecyclerView needs a layout manager of its own, which is why a second one is
        // created below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(linearLayoutManager);
        ColorAdapter adapter = new ColorAdapter();
        colorRecycler.setAdapter(adapter);
        //去掉弹出圆角窗口的下角
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signatureRecycler.setLayoutManager(linearLayoutManager);
        // Starts empty; onViewCreated, which runs after this method returns, gives it the loaded
        // bitmaps.
        signatureAdapter = new SignatureAdapter();
        signatureRecycler.setAdapter(signatureAdapter);

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 110) {
            int grantResult = grantResults[0];
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and sizing is skipped
        // then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The dialog takes 80% of the screen width and its height follows the content; for
            // example 1080 px gives 864 after the int cast truncates.
            dialogWidth = (int) (displayMetrics.widthPixels * 0.8);
            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: the paint view and the three buttons used below are null until
        // it runs.
        ButterKnife.bind(this, view);
        custom_paint_view.setWidth(14);
        // If either storage permission is missing, write access is requested with code 110; the
        // request does not block, so the loading below runs before any answer arrives.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        }
        // The stored set is copied: the set getStringSet returns must not be changed, or the
        // changes are never written back.
        storedPaths = new HashSet<>(AppPreferences.getInstance().preferences.getStringSet("path_list", new HashSet<>()));
        // The stored paths are sorted with StringOrderComparator, so the strip has a fixed order
        // instead of the set's iteration order.
        if (storedPaths != null && storedPaths.size() > 0) {
            paths.addAll(storedPaths);
            Collections.sort(paths, StringOrderComparator.INSTANCE);
            // Example: with paths [a, b, c] and b failing to load, at i = 1 b is removed and i
            // drops to 0, then the loop's i++ brings it back to 1, now pointing at c, so no entry
            // is skipped.
            for (int i = 0; i < paths.size(); i++) {
                Bitmap bitmap = BitmapLoader.loadBitmap(paths.get(i));
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                } else {
                    // A missing or unreadable signature leaves paths too, so both lists keep the
                    // adapter's positions.
                    paths.remove(i--);
                }

            }
            // The adapter is handed this list itself rather than a copy, so it shows whatever
            // bitmaps holds at the next notify.
            signatureAdapter.bitmaps = bitmaps;
            signatureAdapter.notifyDataSetChanged();
        } else {
            storedPaths = new HashSet<>();
        }
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipe the drawing and reset the paint to its default color
                CustomPaintView paintView = custom_paint_view;
                Canvas canvas = paintView.d;
                if (canvas != null) {
                    paintView.i = false;
                    paintView.a.setColor(paintView.h);
                    paintView.d.drawColor(0, PorterDuff.Mode.CLEAR);
                    paintView.invalidate();
                }
                // A selectedColorIndex of -1 falls back to index 0, so with no pick the pen
                // returns to the first color after the wipe.
                custom_paint_view.setColor(getResources().getColor(colors[selectedColorIndex == -1 ? 0 : selectedColorIndex]));
            }
        });
        cancel.setOnClickListener(new TextSignatureDismissListener(this));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSigstatus() gates saving; when it is false, only the no_signature toast shows
                // and nothing is written.
                if (custom_paint_view.getSigstatus()) {
                    // The Signature folder is resolved before saving so that notifyFileChanged can
                    // be called for it once the bitmap is written.
                    final File file = FileUtils.getFolder(getActivity(), "Signature");
                    try {
                        // On an argument or state error while saving, nothing is added or kept
                        // and the dialog stays open.
                        savedSignaturePath = FileUtils.saveBitmap(custom_paint_view.getPaintBit()).getAbsolutePath();
                        // The caller gets the path as soon as the file exists, before the keep
                        // prompt; declining the prompt does not take the path back.
                        listener.onResult(savedSignaturePath);
                        FileUtils.notifyFileChanged(getContext(), file);
                    } catch (IllegalArgumentException ignored) {
                        return;
                    } catch (IllegalStateException ignored) {
                        return;
                    }
                    // When not subscribed and two or more signatures are already listed, the
                    // dialog closes without offering to keep the new one; the caller still has its
                    // path.
                    if (!isSubscribed && paths.size() >= 2) {
                        dismiss();
                        Log.d(TAG, "need Subsctiption");
                    } else {
                        // The prompt is built on the constructor's context and shown before
                        // dismiss(), so it stays on screen after this dialog has closed.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.signature_builder_message);
                        builder.setPositiveButton(R.string.signature_builder_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Only the keep button adds the path, and it goes into
                                // storedPaths, not paths, so it appears in the strip the next time
                                // the dialog loads.
                                storedPaths.add(savedSignaturePath);
                                AppPreferences.getInstance().savePathSet(storedPaths);
                            }
                        });
                        builder.setNegativeButton(R.string.signature_builder_nagative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        // Not cancelable, so the user must choose keep or discard.
                        builder.setCancelable(false);
                        builder.show();
                        dismiss();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_signature, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Paints one swatch per entry of colors and tracks the selection in selectedStates; exactly
     * one entry is true, starting at index 0.
     */
    public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public boolean[] selectedStates = new boolean[colors.length];

        public ColorAdapter() {
            for (int i = 0; i < colors.length; i++) {
                if (i == 0) {
                    selectedStates[i] = true;
                } else {
                    selectedStates[i] = false;
                }

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_siganture_color, parent, false);
            return new ColorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ColorViewHolder colorHolder = (ColorViewHolder) holder;
            // getColor turns the resource ID into the drawn color, while the tag keeps the
            // resource ID itself.
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(colors[position]));
            colorHolder.colorView.setImageDrawable(drawable);
            colorHolder.colorView.setTag(colors[position]);
            // The selected swatch's border uses the theme's skin_startColor, resolved from the
            // activity theme on every bind; the others use black_alpha.
            if (selectedStates[position]) {
                TypedValue value = new TypedValue();
                getActivity().getTheme().resolveAttribute(R.attr.skin_startColor, value, true);
                colorHolder.colorView.setBorderColor(value.data);
            } else {
                colorHolder.colorView.setBorderColor(getResources().getColor(R.color.black_alpha));
            }

            colorHolder.colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the previous index first keeps a single true entry, and -1 maps to
                    // 0 to match the constructor's default. notifyDataSetChanged then rebinds
                    // every swatch, so both the old and the new borders update.
                    selectedStates[selectedColorIndex == -1 ? 0 : selectedColorIndex] = false;
                    selectedColorIndex = position;
                    selectedStates[position] = true;
                    custom_paint_view.setColor(getResources().getColor(colors[position]));
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return colors.length;
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView colorView;

            public ColorViewHolder(View view) {
                super(view);
                colorView = view.findViewById(R.id.iv_color);
            }
        }
    }

    /**
     * Shows stored signature bitmaps and maps a tapped position back to paths, so it relies on the
     * dialog keeping paths and bitmaps aligned.
     */
    public class SignatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Replaced by the dialog's own bitmaps list in onViewCreated.
         */
        public List<Bitmap> bitmaps = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_siganture_picture, parent, false);
            return new SignatureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SignatureViewHolder signatureHolder = (SignatureViewHolder) holder;
            // When subscribed, every position is a signature; otherwise the last position, equal
            // to bitmaps.size(), is the lock tile.
            if (isSubscribed) {
                final Bitmap bitmap = bitmaps.get(position);
                signatureHolder.imageView.setImageBitmap(bitmap);
                signatureHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns the stored path for this position and closes the dialog through
                        // getDialog(), without saving a new file.
                        listener.onResult(paths.get(position));
                        TextSignatureDialog.this.getDialog().dismiss();
                    }
                });
                signatureHolder.closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(position);
                    }
                });
            } else {
                // Position equals bitmaps.size() only for the extra slot that getItemCount adds
                // when not subscribed; for example, two bitmaps give three items, with the lock at
                // position 2.
                if (position == bitmaps.size()) {
                    signatureHolder.lockView.setVisibility(View.VISIBLE);
                    signatureHolder.closeView.setVisibility(View.GONE);
                    signatureHolder.imageView.setVisibility(View.GONE);
                    signatureHolder.lockView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the lock only shows a subscription hint.
                            ToastUtils.s(context, getString(R.string.sign_lock_tips_subscription));
                        }
                    });
                } else {
                    final Bitmap bitmap = bitmaps.get(position);
                    signatureHolder.imageView.setImageBitmap(bitmap);
                    signatureHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onResult(paths.get(position));
                            TextSignatureDialog.this.getDialog().dismiss();
                        }
                    });
                    signatureHolder.closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDelete(position);
                        }
                    });
                }
            }


        }

        @Override
        public int getItemCount() {
            // The extra item when not subscribed is the lock tile.
            return isSubscribed ? bitmaps.size() : bitmaps.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        /**
         * Exposes the enclosing dialog to code that holds only the adapter.
         */
        public TextSignatureDialog getOwner() {
            return TextSignatureDialog.this;
        }

        /**
         * Asks before deleting; the work for this position runs in FileDeleteClickListener, given
         * this adapter and the position, and the alert cannot be cancelled without choosing a
         * button.
         */
        public void confirmDelete(final int position) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.signature_delete_message);
            builder.setPositiveButton(R.string.signature_builder_positive, new FileDeleteClickListener(this, position));
            builder.setNegativeButton(R.string.signature_builder_nagative, new EmptyClickListener(this));
            builder.setCancelable(false);
            builder.show();
        }

        /**
         * One holder serves both signature and lock tiles; the lock branch hides the image and
         * close icons and shows lockView.
         */
        public class SignatureViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ImageView closeView;
            public ImageView lockView;

            public SignatureViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.iv_history);
                closeView = view.findViewById(R.id.iv_close);
                lockView = view.findViewById(R.id.lock_view);
            }
        }
    }
}
