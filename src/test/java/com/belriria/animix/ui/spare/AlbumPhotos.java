package com.belriria.animix.ui.spare;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/**
 * The device's photo album for the job tests: real small JPEG files in the camera folder, listed by
 * a media store (MediaStore.Images, column _data, newest first) registered with Robolectric's
 * content resolver.
 */
public final class AlbumPhotos {

    private AlbumPhotos() {
    }

    /** The media store's images: one row per path, in the order given. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                for (String path : paths) {
                    cursor.addRow(new Object[]{path});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Writes count different 320x320 photos (each over 10 KiB, as the pickers require) into the
     * camera folder and lists them in the media store; returns their paths, newest first.
     */
    public static List<String> fill(int count) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "IMG_" + (1000 + i) + ".jpg");
            BufferedImage image = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
            Random random = new Random(i + 1);
            for (int y = 0; y < 320; y++) {
                for (int x = 0; x < 320; x++) {
                    image.setRGB(x, y, random.nextInt(0x1000000));
                }
            }
            try {
                ImageIO.write(image, "jpg", file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            paths.add(0, file.getPath());
        }
        MediaStoreProvider.paths.clear();
        MediaStoreProvider.paths.addAll(paths);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        return paths;
    }
}
