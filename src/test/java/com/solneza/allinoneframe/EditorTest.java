/*
 * Exercises the frame editor screen under Robolectric: picking and dragging a photo, adding,
 * selecting and deleting stickers and text, the colour, contrast, opacity and rotation controls,
 * changing the frame online or offline, going back, saving a JPEG, and the banner. Each test
 * starts from a freshly built Editing_FrameActivity with a small frame bitmap in AppState.
 * AsyncTask work runs inline, so results can be checked right after a click. Actions that need a
 * permission are tried twice, once to see the request and once after granting it.
 */
package com.solneza.allinoneframe;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.solneza.allinoneframe.view.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import sticker.StickerImageView;
import sticker.StickerTextView;
import utils.AppState;
import utils.StickerLists;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Editing_FrameActivity a;
    /**
     * The container that stickers are added to, whose size the saved image must match.
     */
    private FrameLayout frm;

    @Before
    public void setUp() {
        // Runs AsyncTask background work on the calling thread, so work started by a click
        // finishes before the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the ad manager's static instance so that no state carries over from another test.
        InterstitialAdManager.instance = null;
        AppState.selectedImagePath = null;
        AppState.launchEditorOnPick = true;
        // AppState.frameBitmap is the frame the editor shows, so one is set before the activity is
        // built.
        AppState.frameBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        a = Robolectric.buildActivity(Editing_FrameActivity.class).setup().get();
        frm = v(R.id.main_frm);
        idle();
    }

    @After
    public void tearDown() {
        // Undoes the executor override, which is static and would otherwise carry into other
        // tests.
        ShadowPausedAsyncTask.reset();
    }

    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at view-local x, y with equal down and event times, delivered the
        // way a real touch would be.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES);
    }

    private void assertAsksPermission() {
        // A denied action records the permission request and starts the system request activity
        // for a result.
        assertArrayEquals(new String[] {READ_MEDIA_IMAGES},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void photoAsksPermissionThenPicksLoadsAndDrags() throws Exception {
        v(R.id.linear_camera).performClick();
        assertAsksPermission();

        grant();
        v(R.id.linear_camera).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery pick uses request code 6, and the results below are delivered against this
        // intent.
        assertEquals(6, pick.requestCode);

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File file = new File(downloads, "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView photo = v(R.id.img_img);
        // A content URI that gives no file path (its provider answers no query) loads as it is.
        Uri content = FileProvider.getUriForFile(a, a.getPackageName() + ".provider", file);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(content));
        assertNull(Editing_FrameActivity.imagePath);
        waitForPhoto(photo);

        // Clearing the drawable first makes waitForPhoto detect the second load rather than the
        // first.
        photo.setImageDrawable(null);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A file: URI resolves straight to its path.
        assertEquals(file.getPath(), Editing_FrameActivity.imagePath);
        waitForPhoto(photo);

        // Worked drag: down at (10, 10) then a move to (30, 40) shifts the photo by (20, 30).
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 30, 40);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(30f, photo.getTranslationY(), 0.01f);
    }

    private static void waitForPhoto(ImageView photo) throws InterruptedException {
        // Photo loading is asynchronous, so the looper is idled in 20 ms steps for up to 10
        // seconds before the assertion.
        long end = System.currentTimeMillis() + 10000;
        while (photo.getDrawable() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(photo.getDrawable());
    }

    private static boolean controlsShown(View sticker) {
        // Child 2 of a sticker view holds its delete control, and that control's visibility shows
        // whether the sticker is selected.
        return ((ViewGroup) sticker).getChildAt(2).getVisibility() == View.VISIBLE;
    }

    @Test
    public void stickerSetsAddSelectHideAndRemove() {
        HorizontalListView list = v(R.id.hori_stickers);
        // The set-3 button fills the sticker strip with exactly StickerLists.getStickerSet3, in
        // order.
        v(R.id.img_s3).performClick();
        ArrayList<Integer> set = StickerLists.getStickerSet3(a);
        assertEquals(set.size(), list.getAdapter().getCount());
        for (int i = 0; i < set.size(); i++) assertEquals(set.get(i), list.getAdapter().getItem(i));

        int before = frm.getChildCount();
        // Each item click adds one StickerImageView to main_frm after its existing children.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(before + 2, frm.getChildCount());
        View s1 = frm.getChildAt(before), s2 = frm.getChildAt(before + 1);
        assertTrue(s1 instanceof StickerImageView && s2 instanceof StickerImageView);
        idle();

        // A tap is a down and an up at the sticker's centre; it selects that sticker and leaves
        // the other unselected.
        touch(s1, MotionEvent.ACTION_DOWN, s1.getWidth() / 2f, s1.getHeight() / 2f);
        touch(s1, MotionEvent.ACTION_UP, s1.getWidth() / 2f, s1.getHeight() / 2f);
        assertTrue(controlsShown(s1));
        assertFalse(controlsShown(s2));

        // Clicking the container clears every selection.
        frm.performClick();
        assertFalse(controlsShown(s1) || controlsShown(s2));

        touch(s2, MotionEvent.ACTION_DOWN, s2.getWidth() / 2f, s2.getHeight() / 2f);
        touch(s2, MotionEvent.ACTION_UP, s2.getWidth() / 2f, s2.getHeight() / 2f);
        View delete = ((ViewGroup) s2).getChildAt(2);
        // Two pixels inside the delete control's top-left corner, in sticker coordinates, so the
        // tap lands on the control rather than on the body.
        float x = delete.getLeft() + 2, y = delete.getTop() + 2;
        touch(s2, MotionEvent.ACTION_DOWN, x, y);
        touch(s2, MotionEvent.ACTION_UP, x, y);
        // Deleting removes only that sticker from main_frm.
        assertNull(s2.getParent());
        assertSame(frm, s1.getParent());
    }

    @Test
    public void textAddsStickerRejectsBlankAndCancels() {
        View panel = v(R.id.linear_Text);
        EditText input = v(R.id.edit_new_text_dialog);
        v(R.id.linear_text).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        int before = frm.getChildCount();

        // Whitespace-only text is rejected with an error on the field and adds nothing.
        input.setText("   ");
        v(R.id.done_text).performClick();
        assertEquals("Please enter text.", String.valueOf(input.getError()));
        assertEquals(before, frm.getChildCount());

        input.setText("Hello");
        v(R.id.done_text).performClick();
        View sticker = frm.getChildAt(before);
        assertTrue(sticker instanceof StickerTextView);
        // A text sticker holds its text in child 0, and adding it also hides the text panel.
        assertEquals("Hello", ((TextView) ((ViewGroup) sticker).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, panel.getVisibility());

        v(R.id.linear_text).performClick();
        v(R.id.cancle_text).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void textStaysWithinTwoLines() {
        EditText input = v(R.id.edit_new_text_dialog);
        v(R.id.linear_text).performClick();
        idle();
        // Typing three lines keeps only the first two, so the text stops at "a\nb".
        input.setText("a\nb\nc");
        assertEquals(2, input.getLayout().getLineCount());
        assertEquals("a\nb", input.getText().toString());
    }

    @Test
    public void adjustmentsActOnPhotoAndFrame() {
        ImageView photo = v(R.id.img_img), frame = v(R.id.img_frm);
        // Each rotate click turns the photo by 90 degrees, so two clicks give 180.
        v(R.id.linear_rotate).performClick();
        v(R.id.linear_rotate).performClick();
        assertEquals(180f, photo.getRotation(), 0f);

        ((SeekBar) v(R.id.seekBarContrast)).setProgress(90);
        // Reads back the contrast matrix: at progress 90 the colour scales are 1.5 and the offsets
        // -63.75, which is (1 - 1.5) x 127.5, so mid-grey stays where it is; alpha is untouched.
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(m);
        float[] e = m.getArray();
        for (int i : new int[] {0, 6, 12}) assertEquals(1.5f, e[i], 1e-4f);
        for (int i : new int[] {4, 9, 14}) assertEquals(-63.75f, e[i], 1e-3f);
        assertEquals(1f, e[18], 0f);
        assertEquals("90", ((TextView) v(R.id.txtContrastP)).getText().toString());

        SeekBar tint = v(R.id.seekBarColor), filter = v(R.id.seekBarColorfilter);
        // Any non-zero tint puts a PorterDuff filter on the frame and zero removes it; the filter
        // bar does the same on the photo.
        tint.setProgress(5);
        assertTrue(frame.getColorFilter() instanceof PorterDuffColorFilter);
        tint.setProgress(0);
        assertNull(frame.getColorFilter());
        filter.setProgress(5);
        assertTrue(photo.getColorFilter() instanceof PorterDuffColorFilter);
        filter.setProgress(0);
        assertNull(photo.getColorFilter());

        ((SeekBar) v(R.id.seekBarOpacity)).setProgress(100);
        ((SeekBar) v(R.id.seekBarIOpacity)).setProgress(50);
        // Opacity progress is the image alpha itself: 100 on the frame, 50 on the photo.
        assertEquals(100, frame.getImageAlpha());
        assertEquals(50, photo.getImageAlpha());
    }

    @Test
    public void changeFrameOpensListThenShowsPickedFrame() {
        v(R.id.linear_gallery).performClick();
        // Changing the frame sets the picker to return a result instead of opening a new editor.
        assertFalse(AppState.launchEditorOnPick);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Frame_List_Activity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(2, r.requestCode);

        Bitmap picked = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        AppState.frameBitmap = picked;
        // On RESULT_OK the editor shows whatever AppState.frameBitmap holds; the result intent
        // carries no data.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertSame(picked, ((BitmapDrawable) ((ImageView) v(R.id.img_frm)).getDrawable()).getBitmap());

        // With no active network the same button opens the offline folders instead, still under
        // request code 2.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        v(R.id.linear_gallery).performClick();
        r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OfflineFolder_Activity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(2, r.requestCode);
    }

    @Test
    public void backFinishesAndOpensFrameList() {
        AppState.launchEditorOnPick = false;
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Back restores launchEditorOnPick to true, opens the frame list and finishes.
        assertTrue(AppState.launchEditorOnPick);
        assertEquals(Frame_List_Activity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWritesTrimmedJpegAndContinuesToShare() throws Exception {
        shadowOf(a).clickMenuItem(R.id.menu_save);
        assertAsksPermission();
        // Without the permission, no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        grant();
        shadowOf(a).clickMenuItem(R.id.menu_save);
        idle();
        String dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                a.getString(R.string.app_name)).getPath() + "/";
        assertTrue(AppState.selectedImagePath, AppState.selectedImagePath.startsWith(dir));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(AppState.selectedImagePath, o);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(AppState.selectedImagePath)) {
            assertEquals(2, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker, so the saved file is a JPEG whatever its name.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
        // The saved image matches main_frm's size exactly.
        assertEquals(frm.getWidth(), o.outWidth);
        assertEquals(frm.getHeight(), o.outHeight);

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // After a save the dialog shows card2 and hides card1; its button dismisses it and opens
        // the share screen.
        assertEquals(View.VISIBLE, d.findViewById(R.id.card2).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.card1).getVisibility());
        d.findViewById(R.id.btnSave).performClick();
        assertFalse(d.isShowing());
        assertEquals(Share_Image_Activity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveThatCannotWriteIsNotShownAsSaved() throws Exception {
        grant();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A plain file where the album folder should be stops the folder from being created, so
        // the save fails; the dialog must close and a toast must report it.
        assertTrue(new File(downloads, a.getString(R.string.app_name)).createNewFile());
        shadowOf(a).clickMenuItem(R.id.menu_save);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerHoldsAdView() {
        ViewGroup banner = v(R.id.gBanner);
        // The banner container holds exactly one child, an AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
