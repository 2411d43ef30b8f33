/*
 * Lists the frames of AppState.selectedCategory in two places: a horizontal row of frames already
 * saved in the category's local folder, and a grid of frames from the category URL that are not
 * yet saved. onCreate calls initViews and then loadFolders, which fills the saved row and starts
 * FrameListTask only when online. Tapping a grid frame reads it from disk or downloads it with
 * FrameDownloadTask into AppState.frameBitmap. The screen then opens Editing_FrameActivity when
 * AppState.launchEditorOnPick is set, or else finishes with RESULT_OK. Back is ignored while the
 * download overlay is visible.
 */
package com.solneza.allinoneframe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solneza.allinoneframe.view.ExpandableHeightGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.FolderAdapter;
import adapter.FrameAdapter;
import model.FrameItem;
import http.HttpClient;
import utils.AppState;
import utils.DeviceUtils;
import utils.FileUtils;

public class Frame_List_Activity extends AppCompatActivity {

    RecyclerView folderRecycler;
    FolderAdapter folderAdapter;
    ExpandableHeightGridView frameGrid;
    FrameAdapter frameAdapter;
    ArrayList<String> folderNames;
    ProgressBar frameProgress;
    LinearLayout folderContainer;
    private ScrollView folderScroll;
    LinearLayout loadingLayout;
    /**
     * Incremented after every finished download, successful or not; being static, it keeps
     * counting across instances of this screen.
     */
    public static int loadCount = 0;


    private void loadFolders() {
        // If the folder exists but holds no saved frames, the container is shown but the recycler
        // gets no adapter.
        if (FileUtils.folderExists(this, AppState.selectedCategory.name)) {
            folderContainer.setVisibility(View.VISIBLE);
            folderNames = FileUtils.getSavedFrames(this, AppState.selectedCategory.name);
            if (folderNames.size() > 0) {
                folderAdapter = new FolderAdapter(this, folderNames);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                folderRecycler.setLayoutManager(linearLayoutManager);
                folderRecycler.setAdapter(folderAdapter);
                // The row height is half the screen width; on a 1080 px wide screen the row is 540
                // px tall.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getScreenWidth(this) / 2);
                folderRecycler.setLayoutParams(layoutParams);
            }
        }else {
            folderContainer.setVisibility(View.GONE);
        }
        // Offline, only the saved row is shown and the grid stays empty with its progress bar
        // untouched.
        if (MainActivity.isNetworkConnected(this)) {
            FrameListTask frameListTask = new FrameListTask();
            frameListTask.execute();
        }

    }

    private void initViews() {
        loadingLayout = findViewById(R.id.linear_progress);
        folderScroll = findViewById(R.id.scroll_dir);
        folderRecycler = findViewById(R.id.recy_folder);
        frameProgress = findViewById(R.id.pro_frame);
        frameGrid = findViewById(R.id.grid_frames);
        frameGrid.setExpanded(true);
        folderContainer = findViewById(R.id.linear_folderdata);
        // Starts non-null so it is usable even when loadFolders never replaces it.
        folderNames = new ArrayList<>();
        frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The position indexes AppState.frames, the list the grid adapter was built over.
                // The list holds frames missing when it loaded, but one found on disk by the time
                // of the tap is read from there instead of downloaded.
                if (FileUtils.frameExists(Frame_List_Activity.this, AppState.selectedCategory.getName(),AppState.frames.get(position).getName())) {
                    AppState.frameBitmap = FileUtils.loadFrame(Frame_List_Activity.this, AppState.selectedCategory.getName(),AppState.frames.get(position).getName());
                    // The category list sets launchEditorOnPick. Otherwise this screen was opened for a
                    // result and returns RESULT_OK with AppState.frameBitmap set.
                    if (AppState.launchEditorOnPick) {
                        Intent intent = new Intent(Frame_List_Activity.this, Editing_FrameActivity.class);
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                    else {
                        setResult(RESULT_OK);
                        finish();
                    }


                } else {
                    // A new task per tap; the index travels through the constructor, so execute
                    // gets no parameters and doInBackground ignores its own.
                    FrameDownloadTask frameDownloadTask = new FrameDownloadTask(position);
                    frameDownloadTask.execute();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // loadingLayout is visible from onPreExecute to onPostExecute of a download, so back
        // presses are dropped for that span.
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelist_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        // Must follow initViews, since it uses the views found there.
        loadFolders();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class FrameDownloadTask extends AsyncTask<Integer, Void, Void> {
        public int frameIndex;

        public FrameDownloadTask(int frameIndex) {
            this.frameIndex = frameIndex;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                // OutOfMemoryError is caught so a large frame does not crash the app. The frame is
                // then cleared, and onPostExecute neither opens the editor nor returns a result.
                AppState.frameBitmap = FileUtils.downloadFrame(Frame_List_Activity.this,AppState.frames.get(frameIndex).getUrl(),AppState.selectedCategory.getName(),AppState.frames.get(frameIndex).getName());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                AppState.frameBitmap = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hidden before the failure check, so back works again even when the download failed.
            loadingLayout.setVisibility(View.GONE);
            loadCount++;
            // A null bitmap, whether from the download or from the out-of-memory handler, shows a
            // toast and keeps the user on this screen.
            if (AppState.frameBitmap == null) {
                Toast.makeText(Frame_List_Activity.this, "Unable to load frame", Toast.LENGTH_SHORT).show();
                return;
            }
            if (AppState.launchEditorOnPick) {
                Intent intent = new Intent(Frame_List_Activity.this, Editing_FrameActivity.class);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                // No result Intent is attached; the caller gets the frame from
                // AppState.frameBitmap.
                setResult(RESULT_OK);
                finish();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }


    private class FrameListTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Uses the url that Category_List_Activity copied into selectedCategory.
            HttpClient.request("", AppState.selectedCategory.getUrl(), false, new HttpClient.ResponseCallback() {
                @Override
                public void onResponse(int code, String response) {
                    System.out.println("Response-" + response);
                    System.out.println("Code-" + code);

                    try {
                        // A JSONException ends parsing at the failing element; frames added before
                        // it are kept.
                        JSONArray jArray = new JSONArray(response);
                        System.out.println("JSON==name" + jArray.length());

                        for (int j = 0; j < jArray.length(); j++) {

                            FrameItem frameItem = new FrameItem();

                            JSONObject json = jArray.getJSONObject(j);
                            String str_name = json.getString("frame_name");
                            String str_url = json.getString("frame_url");
                            // frames already saved locally are not listed again
                            if (!FileUtils.frameExists(Frame_List_Activity.this, AppState.selectedCategory.name, str_name)) {
                                frameItem.setName(str_name);
                                frameItem.setUrl(str_url);
                                AppState.frames.add(frameItem);
                                System.out.println("JSON==name" + str_name);
                                System.out.println("JSON==url" + str_url);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(int code, String response) {

                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("SIZE==" + AppState.frames.size());
            frameProgress.setVisibility(View.GONE);
            // Once the grid is filled, the scroll view is brought back to its top.
            folderScroll.smoothScrollTo(0, 0);
            frameAdapter = new FrameAdapter(Frame_List_Activity.this, AppState.frames);
            frameGrid.setAdapter(frameAdapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the UI thread before the request, so reloading does not duplicate frames.
            AppState.frames.clear();
            frameProgress.setVisibility(View.VISIBLE);
        }
    }
}
