/*
 * Shows a privacy page bundled with the app in a WebView below a toolbar, with a top spacer view
 * whose height is set from a size the base fragment supplies.
 */
package app.ui.document;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galvania.file.R;

public class PrivacyFragment extends BaseLayoutFragment {
    public View statusBar;
    public Toolbar toolbar;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy;
    }

    @Override
    public void onSetStatusBarMargin(int size) {
        ((ViewGroup.MarginLayoutParams) statusBar.getLayoutParams()).height = size;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBar = view.findViewById(R.id.status_bar);
        toolbar = view.findViewById(R.id.toolbar);
        webView = view.findViewById(R.id.web_view);

        // Toolbar navigation taps go to a PrivacyNavigationListener that holds this fragment.
        toolbar.setNavigationOnClickListener(new PrivacyNavigationListener(this));
        webView.loadUrl( "file:///android_asset/privacy.html");
    }
}
