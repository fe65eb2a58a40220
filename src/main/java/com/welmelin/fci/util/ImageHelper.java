/*
 * Writes a file into the shared image collection through MediaStore and tells the registered
 * callback whether it worked. The callback is static, so setCallback must run before
 * shareToSystemAlbum.
 */
package com.welmelin.fci.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/** Copies images into the system's picture album and reports the outcome to one callback. */
public class ImageHelper {

    public interface Callback {
        void onSuccess();

        void onFailure(String msg);
    }

    private static Callback sCallback;

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public static void shareToSystemAlbum(Activity activity, String path) {
        File file = new File(path);
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // The MIME type comes from the file extension, so share.png gives image/png.
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
        // The file is opened first, so a missing file fails before any album entry is inserted.
        try (InputStream in = new FileInputStream(file)) {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KiB chunks until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            // Any failure, including one from insert or write, sends the exception text and skips
            // onSuccess.
            sCallback.onFailure(e.toString());
            return;
        }
        sCallback.onSuccess();
    }
}
