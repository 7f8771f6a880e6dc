/*
 * Animates a document row back to full scale over 200 ms with deceleration, then runs a
 * DocumentHolderClickTask for the same holder once the animation ends.
 */
package app.ui.document;

import android.view.animation.DecelerateInterpolator;

import com.galvania.file.ui.fragments.DocumentAdapter;

public final class AnimateHolderTask implements Runnable {
    public final DocumentAdapter.DocumentHolder holder;

    @Override
    public final void run() {
        holder.itemView.animate()
                .scaleX(1)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .scaleY(1)
                .withEndAction(new DocumentHolderClickTask(holder))
                .start();
    }

    public AnimateHolderTask(DocumentAdapter.DocumentHolder documentHolder) {
        this.holder = documentHolder;
    }
}
