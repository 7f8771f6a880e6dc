package com.galvania.file;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvania.file.ui.MainActivity;
import com.galvania.file.ui.editor.DocumentEditorFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.image.StoragePaths;
import app.ui.document.DocumentsFragment;

/** What the tests share: a user who allowed the permissions, drawn documents, waiting for work. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Grants the camera and storage permissions, as a user who allowed them. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** MainActivity started with the permissions granted, its home screen shown. */
    public static MainActivity startMain() {
        grantPermissions();
        // Singletons a previous test left, holding that test's folders and preferences.
        app.image.AppPreferences.instance = null;
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Turns the phone: the system rebuilds the activity from its saved state; the new activity. */
    public static MainActivity rebuild(MainActivity activity) {
        activity.recreate();
        idle();
        return ((ActivityController<MainActivity>) ReflectionHelpers.getField(shadowOf(activity), "controller")).get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and lets worker threads go on until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A picture of a document: a light quadrilateral (given as x0,y0..x3,y3) on a dark background. */
    public static Bitmap drawDocument(int width, int height, float... quad) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 30, 30));
        Path path = new Path();
        path.moveTo(quad[0], quad[1]);
        for (int i = 2; i < 8; i += 2) path.lineTo(quad[i], quad[i + 1]);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(240, 240, 235));
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public static File writeJpeg(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A saved document: a folder holding its pages as 0.jpg, 1.jpg, ... each a plain colour. */
    public static File makeDocument(File parent, String name, int... colors) throws IOException {
        File folder = new File(parent, name);
        for (int i = 0; i < colors.length; i++) {
            Bitmap page = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            page.eraseColor(colors[i]);
            writeJpeg(page, new File(folder, i + ".jpg"));
        }
        return folder;
    }

    /** The editor on the first page of a saved document of plain pages, opened from the home list. */
    public static DocumentEditorFragment openEditor(int... colors) throws IOException {
        return openEditor(makeDocument(new File(StoragePaths.getCacheDirPath()), "Doc", colors));
    }

    /** The editor on the first page of the saved document in the folder, the only one: tapped on home, then its page. */
    public static DocumentEditorFragment openEditor(File folder) {
        int count = folder.list().length;
        MainActivity main = startMain();
        waitFor(() -> main.homeFragment.documents.size() == 1);
        holder(main.homeFragment.recyclerView, 0).itemView.performClick();
        idle();
        DocumentsFragment pages = (DocumentsFragment) main.navigationController.getTopFragment();
        waitFor(() -> pages.adapter.getItemCount() == count + 1);
        holder(pages.recyclerView, 0).itemView.performClick();
        idle();
        DocumentEditorFragment editor = (DocumentEditorFragment) main.navigationController.getTopFragment();
        waitFor(() -> editor.adapter != null && editor.adapter.getItemCount() == count);
        return editor;
    }

    /** The list's holder at the position, scrolled into view. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** One finger on the view: down at the first x,y, moving to the next ones, up at the last. */
    public static void touch(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int at = Math.min(i, xy.length - 2);
            MotionEvent event = MotionEvent.obtain(time, time + i, action, xy[at], xy[at + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** What the view shows, drawn into a bitmap of its size. */
    public static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
