/*
 * Holds a SignatureFragment as a HomeFragment.Listener and declares no methods of its own.
 */
package app.ui.document;

import com.galvania.file.ui.fragments.SignatureFragment;

public class SignatureCallback implements HomeFragment.Listener {
    public final SignatureFragment fragment;

    public SignatureCallback(SignatureFragment fragment) {
        this.fragment = fragment;
    }
}
