package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;

/**
 * Every callback is empty, and the fragment argument is not kept.
 */
public class AdListenerNoop implements g.d.a.c.a_2 {

    public AdListenerNoop(DocumentEditorFragment fragment) {
    }

    @Override
    public void k() {
    }

    @Override
    public void l() {
    }

    @Override
    public void m() {
    }

    @Override
    public void onAdClicked() {
    }
}
