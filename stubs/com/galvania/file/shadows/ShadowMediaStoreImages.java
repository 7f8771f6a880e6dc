package com.galvania.file.shadows;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in (a Robolectric shadow, named in robolectric.properties {@code shadows=}) for the host's
 * MediaStore.Images.Media.getBitmap, which Robolectric answers with a blank 100 x 100 bitmap
 * whatever the Uri. As Android's own: the picture at the Uri decoded with BitmapFactory, null when
 * it is not a picture.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
