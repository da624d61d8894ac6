/*
 * Reads image paths from the media store, filters them through accept and groups them into
 * folders, all on the thread that calls run. It then posts the finished list to the callback on
 * the main looper. Subclasses change the result by overriding accept and withAllPhotosFolder.
 */
package picker;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belriria.animix.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the device's photos from the media store, newest first, and groups them by folder. The
 * first folder holds all photos. The callback runs on the main thread.
 */
public class LoadAllPhotosTask implements Runnable {

    private final Context context;
    private final FolderLoadCallback callback;

    public LoadAllPhotosTask(Context context, FolderLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<PhotoFolder> folders = groupByFolder(queryPhotos());
        // The list is complete before it is posted, so the callback never sees a partial result.
        // An empty list is still delivered.
        new Handler(Looper.getMainLooper()).post(() -> callback.onFoldersLoaded(folders));
    }

    /**
     * Whether a photo of the media store is listed.
     */
    protected boolean accept(String path) {
        // Null and empty paths are skipped. ForceVerifyTask runs this check before its own file
        // check.
        return !TextUtils.isEmpty(path);
    }

    /**
     * Whether the folder of all photos comes first.
     */
    protected boolean withAllPhotosFolder() {
        return true;
    }

    private List<PhotoItem> queryPhotos() {
        List<PhotoItem> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null, for example when the provider is unavailable; in that case the
        // result is an empty list.
        if (cursor == null) {
            return photos;
        }
        try {
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                if (accept(path)) {
                    PhotoItem item = new PhotoItem();
                    item.setPath(path);
                    photos.add(item);
                }
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws.
            cursor.close();
        }
        return photos;
    }

    private List<PhotoFolder> groupByFolder(List<PhotoItem> photos) {
        List<PhotoFolder> folders = new ArrayList<>();
        // With no photos there are no folders at all, not even the folder of all photos.
        if (photos.isEmpty()) {
            return folders;
        }
        if (withAllPhotosFolder()) {
            PhotoFolder allPhotos = new PhotoFolder(context.getString(R.string.all_photo));
            // The same PhotoItem objects appear in both the all-photos folder and the folder of
            // their own directory.
            allPhotos.getPhotoItems().addAll(photos);
            folders.add(allPhotos);
        }
        // Keyed by the folder's path, so two folders of the same name stay apart.
        Map<String, PhotoFolder> byDir = new LinkedHashMap<>();
        for (PhotoItem photo : photos) {
            File dir = new File(photo.getPath()).getParentFile();
            // A path with no parent, such as a bare file name, is grouped under the empty key with
            // an empty folder name.
            String dirPath = dir == null ? "" : dir.getPath();
            PhotoFolder folder = byDir.get(dirPath);
            if (folder == null) {
                folder = new PhotoFolder(dir == null ? "" : dir.getName());
                byDir.put(dirPath, folder);
            }
            folder.getPhotoItems().add(photo);
        }
        // LinkedHashMap keeps folders in first-seen order, so the folder holding the newest photo
        // comes right after the all-photos folder.
        folders.addAll(byDir.values());
        return folders;
    }
}
