/*
 * Lists the offline frame folders from folderNames and folders in AppState, one inflated row per
 * folder with its name and a grid of its images. If those are already filled, the rows are built
 * at once. Otherwise LoadFoldersTask scans storage first and then starts BuildFolderViewsTask.
 * Picking an image decodes it into AppState.frameBitmap, then either opens the editor or returns
 * RESULT_OK, depending on AppState.launchEditorOnPick.
 */
package com.solneza.allinoneframe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solneza.allinoneframe.view.ExpandableHeightGridView;

import java.io.File;

import adapter.FolderImageAdapter;
import model.FolderModel;
import utils.AppState;
import utils.FileUtils;

public class OfflineFolder_Activity extends AppCompatActivity {

	public 	int folderCount;
	FolderImageAdapter imageAdapter;
	/**
	 * These three arrays are sized together in onPreExecute and indexed by folder position.
	 */
	TextView[] folderNameViews;
	ExpandableHeightGridView[] folderGridViews;
	LinearLayout container;
	View[] folderViews;

	public class BuildFolderViewsTask extends AsyncTask<Void, Void, Void> {


		public BuildFolderViewsTask() {
		}

		protected Void doInBackground(Void... voids) {
			System.out.println("ASY== DO"  );

			// The loop runs off the UI thread but only queues work: each addFolderView posts its
			// inflation to the UI thread, and the posts run in order. With three folders, rows 0,
			// 1 and 2 are added top to bottom.
			for (int i = 0; i < folderCount; i++) {
				addFolderView(i);
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the loop, fixing folderCount from folderNames so the
			// arrays and the loop agree in length.
			folderCount = AppState.folderNames.size();
			folderNameViews = new TextView[folderCount];
			folderGridViews = new ExpandableHeightGridView[folderCount];
			folderViews = new View[folderCount];
		}
	}

	private void addFolderView(final int index) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Inflated without attaching, because the row is added to the container explicitly
				// at the end of this runnable.
				folderViews[index] = LayoutInflater.from(OfflineFolder_Activity.this).inflate(R.layout.custom_view, container, false);
				folderNameViews[index] = folderViews[index].findViewById(R.id.txt_framename);
				folderGridViews[index] = folderViews[index].findViewById(R.id.grid_folderimage);
				folderNameViews[index].setText("" + AppState.folderNames.get(index));

				// A new adapter is made for each folder; each grid keeps its own, while this field
				// holds only the last.
				imageAdapter = new FolderImageAdapter(OfflineFolder_Activity.this, AppState.folders.get(index).getImages());
				folderGridViews[index].setAdapter(imageAdapter);
				folderGridViews[index].setExpanded(true);
				folderGridViews[index].setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// index is captured per row, so each grid reads the images of its own
						// folder.
						String path   = 	AppState.folders.get(index).getImages().get(position);
						AppState.frameBitmap = BitmapFactory.decodeFile(path);
						// With launchEditorOnPick the decoded bitmap goes to the editor. Otherwise the
						// caller gets RESULT_OK and reads the bitmap from AppState.
						if(AppState.launchEditorOnPick) {
							Intent intent = new Intent(OfflineFolder_Activity.this, Editing_FrameActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							OfflineFolder_Activity.this.startActivity(intent);
						}else{
							setResult(RESULT_OK);
							finish();
						}
						System.out.println("PATH==" + path);
					}
				});
				System.out.println("NAME==" +AppState.folderNames.get(index));
				container.addView(folderViews[index]);
			}
		});
	}

	private void bindContainer(){
		container = findViewById(R.id.linear_main);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_folder_activity);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		bindContainer();
		System.out.println("ASY== PRE"  + folderCount);
		// Non-empty names mean the scan in MainActivity already ran, so the views are built
		// without scanning again.
		if(AppState.folderNames.size() > 0) {
			new OfflineFolder_Activity.BuildFolderViewsTask().execute();
		}else{
			new LoadFoldersTask().execute();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	private class LoadFoldersTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... strings) {
			{
				File file = new File(getFilesDir() + File.separator + FileUtils.rootFolderName);
				AppState.folderNames = FileUtils.listFolders(OfflineFolder_Activity.this, file);
				if (AppState.folderNames.size() > 0) {
					for (int i = 0; i < AppState.folderNames.size(); i++) {
						FolderModel folderModel = new FolderModel();
						folderModel.setImages(FileUtils.listImagePaths(OfflineFolder_Activity.this, AppState.folderNames.get(i)));
						System.out.println("SIZE==" + folderModel.getImages().size());
						AppState.folders.add(folderModel);
					}
					System.out.println("SIZE==" + AppState.folderNames.size());
				}else{
					System.out.println("SIZE==0");
				}
				return null;
			}
		}
		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// Chained here so rows are built only after the scan has filled AppState.
			new BuildFolderViewsTask().execute();

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared on the UI thread before the scan, so the rescan replaces earlier folders
			// rather than adding to them.
			AppState.folders.clear();
		}
	}
}
