/*
 * Maps category and frame names onto files under the app's private files directory, lists what is
 * stored there, downloads frames into it and resolves picked image URIs to paths. Every frame path
 * is built by categoryFolder and frameFile, so the folder layout is defined in one place. The
 * listing methods share listFilePaths and return sorted absolute paths, so the same folder always
 * yields the same order. downloadFrame is the only writer of frames here, and it blocks on network
 * I/O.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * File helpers. Saved frames live in filesDir/rootFolderName/&lt;category&gt;/&lt;frameName&gt;.png;
 * each category folder is one offline folder.
 */
public class FileUtils {
    /**
     * Public and mutable: changing it moves every path built below, including the root that
     * hasOfflineFolders checks.
     */
    public static String rootFolderName = "Frames";

    private static File categoryFolder(Context ctx, String category) {
        return new File(new File(ctx.getFilesDir(), rootFolderName), category);
    }

    private static File frameFile(Context ctx, String category, String frameName) {
        // Adds the .png suffix here, so callers pass frame names without an extension; e.g.
        // category "Love" and frame "f1" give filesDir/Frames/Love/f1.png.
        return new File(categoryFolder(ctx, category), frameName + ".png");
    }

    /** Absolute paths of the files in dir, sorted by name; empty when dir is missing. */
    private static ArrayList<String> listFilePaths(File dir) {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when dir is missing or not a directory, and the null check turns
        // that into an empty list; subfolders are skipped.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        // Sorting compares whole paths as strings, so "10.png" comes before "2.png".
        Collections.sort(paths);
        return paths;
    }

    public static void createFolder(Context ctx, String category) {
        // mkdirs also creates the root folder when needed; its result is ignored, so a failure
        // shows up only when a file is written.
        categoryFolder(ctx, category).mkdirs();
    }

    public static boolean folderExists(Context ctx, String category) {
        return categoryFolder(ctx, category).isDirectory();
    }

    /** Names of the folders in root, sorted; empty when root is missing. */
    public static ArrayList<String> listFolders(Context ctx, File root) {
        ArrayList<String> names = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    public static boolean hasOfflineFolders(Context ctx) {
        // True only when the root holds at least one subfolder; loose files in the root do not
        // count.
        return listFolders(ctx, new File(ctx.getFilesDir(), rootFolderName)).size() > 0;
    }

    /** Absolute paths of the images in one category folder. */
    public static ArrayList<String> listImagePaths(Context ctx, String folderName) {
        return listFilePaths(categoryFolder(ctx, folderName));
    }

    /** Absolute paths of the frames saved for a category. */
    public static ArrayList<String> getSavedFrames(Context ctx, String category) {
        return listImagePaths(ctx, category);
    }

    public static boolean frameExists(Context ctx, String category, String frameName) {
        return frameFile(ctx, category, frameName).isFile();
    }

    public static Bitmap loadFrame(Context ctx, String category, String frameName) {
        return BitmapFactory.decodeFile(frameFile(ctx, category, frameName).getAbsolutePath());
    }

    /**
     * Fetches the image at url, saves it as the category's frame frameName (PNG) and returns it;
     * null when it cannot be fetched or decoded. Blocks: call it off the UI thread.
     */
    public static Bitmap downloadFrame(Context ctx, String url, String category, String frameName) {
        try {
            Bitmap bitmap;
            InputStream in = new URL(url).openStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            // Decoding happens before any folder or file is created, so a response that is not an
            // image leaves nothing on disk.
            if (bitmap == null) {
                return null;
            }
            createFolder(ctx, category);
            OutputStream out = new FileOutputStream(frameFile(ctx, category, frameName));
            try {
                // PNG is lossless, so the quality value 100 has no effect; the bitmap returned is
                // the decoded one, not a re-read of the saved file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Absolute paths of the images in Downloads/album, where the editor saves its JPEGs. */
    public static ArrayList<String> listAlbumImages(String album) {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return listFilePaths(new File(downloads, album));
    }

    /** A file path for a file: URI, or the MediaStore DATA column of a content: URI. */
    public static String getPath(Context ctx, Uri uri) {
        // For content: URIs the path comes from the provider's DATA column; the result is null
        // when the query gives no cursor or no rows.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = ctx.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }
}
