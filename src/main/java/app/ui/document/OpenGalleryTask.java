package app.ui.document;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Asks the fragment to open the gallery (handleRequest with the gallery request code 188).
 */
public class OpenGalleryTask implements Runnable {

    public final HomeFragment fragment;

    public OpenGalleryTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handleRequest(PictureConfig.CHOOSE_REQUEST);
    }
}
