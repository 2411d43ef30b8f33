/*
 * Robolectric tests of the frame-picking flow: how the home button routes, the online category
 * list, the frame list for one category, and the offline folder screen. Each test runs against a
 * FramesServer on a free port that serves the stubs/framesserver/frames tree.
 * ApiUrls.categoryListUrl points at that server and the shared AppState is emptied, so nothing
 * carries over between tests. AsyncTask work runs inline and idle() drains the paused main looper,
 * so after open(), tap() or a click plus idle(), both the background work and the UI updates have
 * finished. Saved frames are simulated by copying PNGs from the served tree into the app's files
 * folder.
 */
package com.solneza.allinoneframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.ApiUrls;
import framesserver.FramesServer;
import model.CategoryItem;
import utils.AppState;
import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /**
     * Served tree with one folder per category holding <frame>.png files; save copies from here,
     * so saved and served frames always match.
     */
    private static final File FRAMES = new File("stubs/framesserver/frames");
    private static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";
    /**
     * Field initializers run before setUp overwrites the static, so this keeps the real URL for
     * tearDown to restore.
     */
    private final String defaultUrl = ApiUrls.categoryListUrl;
    private Application app;
    private FramesServer server;

    @Before
    public void setUp() throws Exception {
        // AsyncTask background work runs at once on the test thread instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // AppState is static and outlives a test, so every field the screens read or fill is reset
        // here; otherwise an earlier test's results could satisfy an assertion.
        AppState.launchEditorOnPick = false;
        AppState.frameBitmap = null;
        AppState.categories.clear();
        AppState.frames.clear();
        AppState.folderNames.clear();
        AppState.folders.clear();
        AppState.selectedCategory = new CategoryItem();
        // Port 0 lets the OS pick a free port, and the URL is then read back from the server.
        server = FramesServer.start(FRAMES, 0);
        ApiUrls.categoryListUrl = server.categoryListUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiUrls.categoryListUrl = defaultUrl;
        // Clears the executor overrides set in setUp or by a test.
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File folder(String category) {
        // Saved frames live at <files dir>/<FileUtils.rootFolderName>/<category>/.
        return new File(new File(app.getFilesDir(), FileUtils.rootFolderName), category);
    }

    private void save(String category, String frame) throws Exception {
        folder(category).mkdirs();
        // Files.copy throws if the target already exists, so a frame can be saved only once per
        // test.
        Files.copy(new File(new File(FRAMES, category), frame + ".png").toPath(),
                new File(folder(category), frame + ".png").toPath());
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing more was started. An implicit intent, such as the permission request,
        // is named by its action and an explicit one by its target class. Each call consumes one
        // intent from the queue.
        return intent == null ? null
                : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static void tap(AdapterView<?> grid, int position) {
        // A fresh item view is built for the position, and the position also serves as the item
        // id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() drives create, start and resume; idle() then runs what those steps posted.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ViewGroup item = (ViewGroup) grid.getAdapter().getView(i, null, grid);
            // Relies on each grid item being a ViewGroup whose second child is the name TextView.
            names.add(((TextView) item.getChildAt(1)).getText().toString());
        }
        return names;
    }

    private List<String> categoriesFrom(int status, String body) throws Exception {
        // A one-off server that answers every path with the given status and body, for feeding the
        // category screen bad answers.
        HttpServer own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        own.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        own.start();
        try {
            ApiUrls.categoryListUrl = "http://127.0.0.1:" + own.getAddress().getPort() + "/";
            return names(open(Category_List_Activity.class).findViewById(R.id.grid_categoryData));
        } finally {
            // The URL is left pointing here, but tearDown restores it.
            own.stop(0);
        }
    }

    @Test
    public void homeFramesButtonRoutesByGrantNetworkAndSavedFolders() throws Exception {
        shadowOf(app).denyPermissions(MEDIA);
        MainActivity home = open(MainActivity.class);
        View button = home.findViewById(R.id.llStartGallery);
        button.performClick();
        // With the permission denied, the tap only requests it. That request shows up as one
        // started intent with the permission action, and nothing follows it.
        assertArrayEquals(new String[]{MEDIA}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(home));
        assertNull(next(home));

        shadowOf(app).grantPermissions(MEDIA);
        button.performClick();
        assertEquals(Category_List_Activity.class.getName(), next(home));
        // With the permission granted and the network up, the tap opens the category list and sets
        // the flag that sends a picked frame to the editor.
        assertTrue(AppState.launchEditorOnPick);

        // With no active network and no saved folders, the tap only shows a toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        button.performClick();
        idle();
        assertEquals("please start internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));

        // Once a folder is saved, the same offline tap opens the offline screen instead.
        save("Love", "Red");
        button.performClick();
        idle();
        assertEquals(OfflineFolder_Activity.class.getName(), next(home));

        // A second tap before the first scan has run must not pile up folder entries.
        List<Runnable> scans = new ArrayList<>();
        // Scans are queued rather than run, so both taps' scans are pending before either runs.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        button.performClick();
        button.performClick();
        scans.forEach(Runnable::run);
        idle();
        assertEquals(AppState.folderNames.size(), AppState.folders.size());
    }

    @Test
    public void categoryListShowsServerCategoriesAndOpensTheTappedOne() {
        Category_List_Activity list = open(Category_List_Activity.class);
        GridView grid = list.findViewById(R.id.grid_categoryData);
        // Categories appear in the served order, and each one listed also gets its folder created.
        assertEquals(List.of("Birthday", "Love", "Nature"), names(grid));
        for (String category : names(grid)) {
            assertTrue(folder(category).isDirectory());
        }
        tap(grid, 1);
        assertEquals("Love", AppState.selectedCategory.getName());
        // A category's URL is the list URL with /<name> appended.
        assertEquals(server.categoryListUrl() + "/Love", AppState.selectedCategory.getUrl());
        assertEquals(Frame_List_Activity.class.getName(), next(list));
    }

    @Test
    public void categoryListKeepsOnlyUncheckedAndStaysEmptyOnBadAnswers() throws Exception {
        // An entry whose check field is non-empty is dropped and gets no folder, so only A
        // remains.
        String json = "[{\"frame_name\":\"A\",\"thum\":\"\",\"frame_url\":\"\",\"data\":\"\",\"check\":\"\"},"
                + "{\"frame_name\":\"B\",\"thum\":\"\",\"frame_url\":\"\",\"data\":\"\",\"check\":\"1\"}]";
        assertEquals(List.of("A"), categoriesFrom(200, json));
        assertTrue(folder("A").isDirectory());
        assertFalse(folder("B").exists());
        // A non-JSON body and a 500 status both leave the grid empty.
        assertEquals(List.of(), categoriesFrom(200, "<html>busy</html>"));
        assertEquals(List.of(), categoriesFrom(500, json));
    }

    private Frame_List_Activity frameList(String category, boolean editor) {
        // Sets what the screen reads when it opens: whether a pick opens the editor, and which
        // category to load.
        AppState.launchEditorOnPick = editor;
        AppState.selectedCategory.setName(category);
        AppState.selectedCategory.setUrl(server.categoryListUrl() + "/" + category);
        return open(Frame_List_Activity.class);
    }

    @Test
    public void frameListDownloadsOnlineFramesAndPicksSavedOnes() throws Exception {
        save("Love", "Red");
        Frame_List_Activity list = frameList("Love", true);
        ViewGroup strip = list.findViewById(R.id.recy_folder);
        GridView grid = list.findViewById(R.id.grid_frames);
        // Red is served and already saved, so it appears only in the saved strip, and the online
        // grid holds just Purple.
        assertEquals(View.VISIBLE, list.findViewById(R.id.linear_folderdata).getVisibility());
        assertEquals(1, strip.getChildCount());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Purple", AppState.frames.get(0).getName());

        // Tapping an online frame downloads it into the category folder, loads it into frameBitmap
        // and opens the editor.
        tap(grid, 0);
        assertTrue(new File(folder("Love"), "Purple.png").isFile());
        assertNotNull(AppState.frameBitmap);
        assertEquals(Editing_FrameActivity.class.getName(), next(list));

        AppState.frameBitmap = null;
        // A saved strip pick loads the bitmap again and also opens the editor.
        strip.getChildAt(0).performClick();
        assertNotNull(AppState.frameBitmap);
        assertEquals(Editing_FrameActivity.class.getName(), next(list));

        // Nature has nothing saved, so its strip is gone. Tapping position 1 saves Green, and with
        // the editor off the screen returns RESULT_OK and finishes.
        Frame_List_Activity forResult = frameList("Nature", false);
        assertEquals(View.GONE, forResult.findViewById(R.id.linear_folderdata).getVisibility());
        tap(forResult.findViewById(R.id.grid_frames), 1);
        assertTrue(new File(folder("Nature"), "Green.png").isFile());
        assertEquals(Activity.RESULT_OK, shadowOf(forResult).getResultCode());
        assertTrue(forResult.isFinishing());

        Frame_List_Activity again = frameList("Love", false);
        ((ViewGroup) again.findViewById(R.id.recy_folder)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
        assertNull(next(again));
    }

    @Test
    public void offlineScreenShowsEachSavedFolderAndPicksAnImage() throws Exception {
        save("Love", "Red");
        save("Nature", "Blue");
        save("Nature", "Green");
        AppState.launchEditorOnPick = true;
        OfflineFolder_Activity offline = open(OfflineFolder_Activity.class);
        ViewGroup sections = offline.findViewById(R.id.linear_main);
        // One section per saved folder, with Love at index 0 and Nature at index 1; each grid
        // counts that folder's images.
        assertEquals(2, sections.getChildCount());
        View nature = sections.getChildAt(1);
        assertEquals("Nature", ((TextView) nature.findViewById(R.id.txt_framename)).getText().toString());
        GridView images = nature.findViewById(R.id.grid_folderimage);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(1, ((GridView) sections.getChildAt(0).findViewById(R.id.grid_folderimage)).getAdapter().getCount());

        // The same grid tap opens the editor when the flag is set, and returns a result and
        // finishes when it is not.
        tap(images, 1);
        assertNotNull(AppState.frameBitmap);
        assertEquals(Editing_FrameActivity.class.getName(), next(offline));

        AppState.launchEditorOnPick = false;
        tap(images, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(offline).getResultCode());
        assertTrue(offline.isFinishing());
    }
}
