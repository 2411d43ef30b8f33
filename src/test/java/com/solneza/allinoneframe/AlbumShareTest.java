/*
 * Drives the home, album and share screens under Robolectric: the permission request, the album
 * grid built from JPEGs in the app's Downloads folder, delete on long press, the share and set-as
 * intents, and the home screen's outside links. Tests write real JPEG files into the folder the
 * album reads, then build each next activity from the intent the previous one started. The main
 * looper is idled by hand wherever views, dialogs or images must settle.
 */
package com.solneza.allinoneframe;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.GridView;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppState;

@RunWith(RobolectricTestRunner.class)
public class AlbumShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void setUp() {
        // AppState is static and outlives each test, so the share path that one test sets must be
        // cleared before the next.
        AppState.selectedImagePath = null;
        // Downloads/<app name> is the folder the album lists and the editor saves into.
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name));
    }

    private File jpeg(String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // A 4x3 RGB image is enough to make a valid, decodable JPEG.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    private void idle() {
        // Runs queued main-thread work, such as grid layout, so the grid has child views to click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Builds the next screen from the very intent the previous one started, so its extras
        // reach it unchanged.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private MyAlbum_Activity album() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.llStartCreation).performClick();
        return next(home, MyAlbum_Activity.class);
    }

    private void answer(GridView grid, int pos, int button) {
        idle();
        // A long press on a grid cell must raise the delete confirmation; the chosen button's
        // effect is checked after the looper settles.
        grid.getChildAt(pos).performLongClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete ?", shadowOf(d).getMessage());
        d.getButton(button).performClick();
        idle();
    }

    @Test
    public void albumAsksPermissionThenListsImagesAndTapOpensShare() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the permission granted, the click is expected to request READ_MEDIA_IMAGES.
        home.findViewById(R.id.llStartCreation).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MyAlbum_Activity empty = album();
        // An empty folder shows the no-file text and hides the grid.
        assertEquals(VISIBLE, empty.findViewById(R.id.txt_nofile).getVisibility());
        assertEquals(GONE, empty.findViewById(R.id.grid_album).getVisibility());

        jpeg("a.jpg");
        File b = jpeg("b.jpg");
        MyAlbum_Activity album = album();
        GridView grid = album.findViewById(R.id.grid_album);
        assertEquals(GONE, album.findViewById(R.id.txt_nofile).getVisibility());
        assertEquals(2, grid.getCount());
        idle();
        // a.jpg sorts before b.jpg, so position 1 is expected to be b.jpg, and tapping it stores
        // that path for the share screen.
        grid.getChildAt(1).performClick();
        assertEquals(b.getAbsolutePath(), AppState.selectedImagePath);
        next(album, Share_Image_Activity.class);
    }

    @Test
    public void longPressDeletesOnYesOnlyWhileTheFileExists() throws Exception {
        File a = jpeg("a.jpg");
        File b = jpeg("b.jpg");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MyAlbum_Activity album = album();
        GridView grid = album.findViewById(R.id.grid_album);

        // Answering no keeps both the file and the grid entry.
        answer(grid, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        assertEquals(2, grid.getCount());

        answer(grid, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(1, grid.getCount());
        assertEquals(1, grid.getChildCount());
        assertEquals(VISIBLE, grid.getVisibility());

        // b.jpg is removed outside the album: confirming a delete for a missing file leaves the
        // grid's entry and the visible grid as they are.
        assertTrue(b.delete());
        answer(grid, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, grid.getCount());
        assertEquals(GONE, album.findViewById(R.id.txt_nofile).getVisibility());

        // Once the file exists again, yes deletes it, and the now empty album switches to the
        // no-file text.
        jpeg("b.jpg");
        answer(grid, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(0, grid.getCount());
        assertEquals(GONE, grid.getVisibility());
        assertEquals(VISIBLE, album.findViewById(R.id.txt_nofile).getVisibility());
    }

    private void assertServes(File f, Uri uri) throws Exception {
        // The URI must be content:, and reading it through the content resolver must give the
        // file's exact bytes.
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(f.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void shareShowsImageAndSendsContentUris() throws Exception {
        File f = jpeg("s.jpg");
        AppState.selectedImagePath = f.getAbsolutePath();
        Share_Image_Activity share = Robolectric.buildActivity(Share_Image_Activity.class).setup().get();
        ImageView image = share.findViewById(R.id.img_shareImag);
        // The image loads asynchronously, so the test polls the looper for up to 10 seconds
        // instead of asserting at once.
        long end = SystemClock.uptimeMillis() + 10_000;
        while (image.getDrawable() == null && SystemClock.uptimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());

        share.findViewById(R.id.img_share).performClick();
        // Share goes through a chooser that wraps an ACTION_SEND carrying the image as
        // EXTRA_STREAM.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertServes(f, send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.img_dp).performClick();
        IntentForResult set = shadowOf(share).getNextStartedActivityForResult();
        // Set-as starts for a result with request code 7575 and wraps an ACTION_ATTACH_DATA whose
        // data is the image.
        assertEquals(7575, set.requestCode);
        Intent attach = set.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertServes(f, attach.getData());
    }

    @Test
    public void homeOpensStoreListingOrToastsAndOpensPolicy() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.llStartCamera).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.solneza.allinoneframe", store.getDataString());

        home.findViewById(R.id.linPolicy).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://www.privacy-policy.example/app/index.html", policy.getDataString());

        // With activity checks on, nothing resolves the view intents, so each click must fall back
        // to a toast instead of throwing.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.llStartCamera).performClick();
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.linPolicy).performClick();
        assertEquals("Unable to find browser app", ShadowToast.getTextOfLatestToast());
    }
}
