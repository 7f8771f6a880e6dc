package app.editor.pages;

import com.galvania.file.ui.editor.DocumentEditorFragment;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Moves the pager to the page the user drags the seek bar to (the bar counts pages from 1).
 */
public class PageSeekListener implements g.r.a.f_2 {

    public final DocumentEditorFragment fragment;

    public PageSeekListener(DocumentEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeeking(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.mViewPager.setCurrentItem(progress - 1);
        }
    }
}
