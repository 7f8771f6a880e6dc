/*
 * Hosts a fragment in fl_my_container and turns a result string into this activity's result. The
 * string can arrive through resultListener, which is handed to that fragment, or from a picture
 * picked with PictureSelector. Either way the same callback body puts result_type 1 and
 * result_string into an Intent, sets RESULT_OK and finishes. onCreate binds the views, installs
 * the fragment and wires the back and gallery buttons. onStart and onRequestPermissionsResult both
 * call updatePermissionScreen, which lays a full-size permission layout over mRoot or removes it,
 * depending on whether the camera permission is granted.
 */
package com.galvania.file.ui.widget;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvania.file.R;

import app.capture.ui.CloseActivityClickListener;
import app.capture.ui.CodeCameraPermissionClickListener;
import app.capture.ui.GalleryPickClickListener;

import java.util.List;

public class CodeActivity extends AppCompatActivity {

    public static final int DEFAULT_RESULT_TYPE = 0;

    /**
     * Non-null exactly while the permission layout is attached to mRoot; updatePermissionScreen
     * uses it to avoid inflating a second copy and to know what to remove.
     */
    public View permissionView = null;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which nulls the bound
     * view fields.
     */
    public Unbinder unbinder;

    @BindView(R.id.back_button)
    public ImageView back_button;
    @BindView(R.id.root)
    public FrameLayout mRoot;
    @BindView(R.id.pick_photo)
    public ImageView pick_photo;


    // Shows the camera permission screen while the permission is missing, removes it once granted
    public final void updatePermissionScreen() {
        // Checked on every call rather than cached, so each call reflects the current grant state.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            if (permissionView != null) {
                // The listener was built with this activity, so it is detached before the view is
                // dropped.
                permissionView.findViewById(R.id.button_keepscanner).setOnClickListener(null);
                mRoot.removeView(permissionView);
                permissionView = null;
            }
        } else {
            Log.e("CodeActivity", " showPermissionScreen ");
            if (permissionView == null) {
                Log.e("CodeActivity", " mPermissionView ");
                try {
                    // Inflated with attachToRoot false so it can be added explicitly below;
                    // passing mRoot as parent lets the layout's root get FrameLayout params.
                    permissionView = LayoutInflater.from(this).inflate(R.layout.camera_ask_permission, mRoot, false);
                    View button = permissionView.findViewById(R.id.button_keepscanner);
                    if (button != null) {
                        button.setOnClickListener(new CodeCameraPermissionClickListener(this));
                    }
                    mRoot.addView(permissionView);
                    permissionView.requestLayout();
                    // After addView the view carries FrameLayout params; forcing both dimensions
                    // to MATCH_PARENT makes the overlay cover the whole root whatever the layout
                    // file sets.
                    ViewGroup.LayoutParams layoutParams = permissionView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    permissionView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("CodeActivity", " error : " + e.toString());
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // Binds against the decor view after setContentView, so the ids exist;
        // CodeActivity_ViewBinding throws for any required view it cannot find.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        // The listener is stored on the new instance before the transaction commits it.
        g.q.a.c.a_2 fragment = new g.q.a.c.a_2();
        fragment.j = resultListener;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment the container already holds.
        transaction.replace(R.id.fl_my_container, fragment, null);
        transaction.commit();


        back_button.setOnClickListener(new CloseActivityClickListener(this));
        pick_photo.setOnClickListener(new GalleryPickClickListener(this));
    }


    /**
     * a() shows a "Failed" toast and leaves the activity open; b() ignores the bitmap and hands
     * the string back to the caller.
     */
    public g.q.a.c.b resultListener = new g.q.a.c.b() {
        @Override
        public void a() {
            Toast.makeText(CodeActivity.this, "Failed", Toast.LENGTH_LONG).show();
        }

        @Override
        public void b(Bitmap bitmap, String result) {
            Intent intent = new Intent();
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("result_type", 1);
            resultBundle.putString("result_string", result);
            intent.putExtras(resultBundle);
            // setResult has to come before finish so the caller receives RESULT_OK with these
            // extras.
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful PictureSelector choice is handled; other request codes, null data or a
        // cancelled pick fall through with no effect.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
                // onResult Callback
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // Only the first selection is used, through its real file path; an empty list
                // makes get(0) throw, the catch below prints it, and no result is set.
                try {
                    // This callback repeats resultListener's behaviour, so a gallery pick and the
                    // hosted fragment return results in the same form.
                    g.q.a.a_2.a(selectList.get(0).getRealPath(), new g.q.a.c.b() {

                        @Override
                        public void a() {
                            Toast.makeText(CodeActivity.this, "Failed", Toast.LENGTH_LONG).show();
                        }

                        @Override
                           public void b(Bitmap bitmap, String result) {
                               Intent intent = new Intent();
                               Bundle resultBundle = new Bundle();
                               resultBundle.putInt("result_type", 1);
                               resultBundle.putString("result_string", result);
                               intent.putExtras(resultBundle);
                               setResult(RESULT_OK, intent);
                               finish();
                           }
                       });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the ButterKnife-bound fields after the superclass teardown.
        unbinder.unbind();
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-evaluates the overlay whatever the request code, so a grant removes the permission
        // layout at once.
        updatePermissionScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a permission granted while the activity was hidden removes the
        // overlay when it returns.
        updatePermissionScreen();
    }
}
