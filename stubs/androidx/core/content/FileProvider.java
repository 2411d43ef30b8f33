// Stand-in for the AndroidX Core library's FileProvider: a platform ContentProvider that hands
// out content URIs for files under the public Downloads directory and serves them back.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shares files under the public Downloads directory (saved images live in its
 * &lt;app name&gt;/ folder) as content://&lt;authority&gt;/&lt;path below that directory&gt;.
 */
public class FileProvider extends ContentProvider {

    /** The content URI of the file; IllegalArgumentException if it lies outside the shared directory. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        // Unlike AndroidX, there is no XML paths meta-data and no root-name segment, only the one
        // fixed Downloads root.
        return new Uri.Builder().scheme("content").authority(authority).path(pathBelowRoot(file)).build();
    }

    /** The file's canonical path below the shared directory, starting with "/". */
    private static String pathBelowRoot(File file) {
        try {
            String root = root().getCanonicalPath();
            String path = file.getCanonicalPath();
            if (!path.startsWith(root + "/")) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            return path.substring(root.length());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }

    private static File root() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Opens the file the URI names, read-only. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(root(), uri.getPath());
        pathBelowRoot(file); // a path that climbs out of the directory is refused
        // The mode is ignored; AndroidX FileProvider opens the file in the requested mode.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /** The MIME type for the file's extension, application/octet-stream when unknown. */
    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // AndroidX returns a cursor with the display name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // AndroidX throws UnsupportedOperationException for insert and update, while this stub
        // returns null and 0.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // AndroidX deletes the file.
        return 0;
    }
}
