/*
 * Shows the images saved in the app's album in a grid, or an empty-state text when there are none.
 * Tapping an image puts its path in AppState.selectedImagePath and opens Share_Image_Activity. A
 * long press asks for confirmation before deleting the file.
 */
package com.solneza.allinoneframe;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import adapter.AlbumAdapter;
import utils.AppState;
import utils.FileUtils;

	public class MyAlbum_Activity  extends AppCompatActivity {

		//------gridview----
		GridView gridView;
		AlbumAdapter imageAdapter;
		TextView emptyText;
		public ArrayList<String> imagePaths;
		/**
		 * Static, so the count of opened images carries across instances of this screen for the
		 * life of the process.
		 */
		public static int clickCount = 0;

		public void confirmDelete(final String  path) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure to delete ?");
			builder.setCancelable(true);
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int id) {
							System.out.println("DD-" +path);
							File file = new File(path);
							// If the file is already gone, its path stays in the list and the grid
							// is not refreshed.
							if(file.exists()) {
                                    // remove(Object) drops the first entry equal to the path.
                                    imagePaths.remove(path);
                                    file.delete();
                                    // Asks the media store to rescan the deleted path so other
                                    // apps stop listing the image.
                                    MediaScannerConnection.scanFile(MyAlbum_Activity.this, new String[]{path}, null, null);
							// After the last image is deleted, the grid is hidden and the empty
							// text shown, the same state onCreate sets for an empty album.
							if(imagePaths.size() > 0) {
								emptyText.setVisibility(View.GONE);
								gridView.setVisibility(View.VISIBLE);
							}else{
								emptyText.setVisibility(View.VISIBLE);
								gridView.setVisibility(View.GONE);
							}
                                    imageAdapter.notifyDataSetChanged();
                                }
						}
					});

			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myalbum_activity);

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			gridView = findViewById(R.id.grid_album);
			emptyText  = findViewById(R.id.txt_nofile);

			imagePaths=new ArrayList<String>();
			imagePaths.clear();
			imagePaths = FileUtils.listAlbumImages(getString(R.string.app_name));
			// The adapter and its listeners are created only when images exist; with none, only
			// the empty text is set up.
			if (imagePaths.size() > 0) {
				emptyText.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				imageAdapter = new AlbumAdapter(this, imagePaths, new AlbumAdapter.AlbumItemListener() {
					@Override
					public void onItemClick(int position) {
						// The position indexes imagePaths directly, so the adapter's item order
						// must match this list.
						AppState.selectedImagePath = imagePaths.get(position);

						clickCount++;
						Intent intent = new Intent(MyAlbum_Activity.this, Share_Image_Activity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						MyAlbum_Activity.this.startActivity(intent);
					}

					@Override
					public void onItemLongClick(int position) {
						confirmDelete(imagePaths.get(position));


					}
				});
				gridView.setAdapter(imageAdapter);

			}else{
				emptyText.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			}
		}


		@Override
		protected void onDestroy() {
			super.onDestroy();
		}


		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
				case android.R.id.home:
					finish();
					return true;

				default:
					return super.onOptionsItemSelected(item);
			}
		}
	}
