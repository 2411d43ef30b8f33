/*
 * Builds the saved-frames root under the app's private files directory. mkdirs also creates
 * missing parents and does nothing when the folder already exists, so init can run on every start.
 */
package manager;

import android.content.Context;

import java.io.File;

import utils.FileUtils;

/** Prepares the app's local storage for saved frames. */
public class FrameManager {
    private final Context context;

    public FrameManager(Context context) {
        this.context = context;
    }

    /** Creates the saved-frames root folder if it is missing. */
    public void init() {
        new File(context.getFilesDir(), FileUtils.rootFolderName).mkdirs();
    }
}
