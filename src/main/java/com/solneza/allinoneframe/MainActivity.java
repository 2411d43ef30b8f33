/*
 * Home screen that sets up the frame manager, wires its buttons, loads a native ad into the layout
 * and preloads the shared interstitial. The gallery button routes by state. Without storage
 * permission it asks for it. When online it opens the category list. When offline it scans the
 * saved frame folders into AppState in a background task, then opens OfflineFolder_Activity. With
 * neither, it shows a toast. The album button needs the same permission before it opens
 * MyAlbum_Activity.
 */
package com.solneza.allinoneframe;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import manager.FrameManager;
import model.FolderModel;
import utils.AppState;
import utils.DeviceUtils;
import utils.FileUtils;

import java.io.File;

public class MainActivity extends AppCompatActivity{


	FrameManager frameManager;
	//-------------Ad-------------
	private NativeAd nativeAd;
	ImageView smallBanner;
	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Asks for READ_MEDIA_IMAGES on API 33 and up, and for write plus read external storage below
	 * that, the same set hasStoragePermissions checks. The click handlers only ask here and do not
	 * go on to their action, so the user taps again after granting.
	 */
	private void requestPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			androidx.core.app.ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    1);
        else
			androidx.core.app.ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
	}

	private void setupClickListeners() {
		findViewById(R.id.llStartGallery).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					// Set before any branch so that a pick on the offline folder screen opens the
					// editor rather than returning a result.
					AppState.launchEditorOnPick = true;
					if (!MainActivity.this.hasStoragePermissions()) {
						MainActivity.this.requestPermissions();
					} else if (MainActivity.isNetworkConnected(MainActivity.this)) {
						Intent intent = new Intent(MainActivity.this, Category_List_Activity.class);
						// CLEAR_TOP reuses an instance already in the task by closing the
						// activities above it.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						MainActivity.this.startActivity(intent);
					} else if (FileUtils.hasOfflineFolders(MainActivity.this)) {
						new MainActivity.OpenOfflineTask().execute();
					} else {
						Toast.makeText(MainActivity.this, "please start internet connection", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		findViewById(R.id.llStartCamera).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Opens this app's own listing in a store app; the catch shows a toast when no
				// installed app handles that scheme.
				Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					MainActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MainActivity.this.getApplicationContext(), " Unable to find market app", Toast.LENGTH_SHORT).show();
				}
			}
		});
		findViewById(R.id.llStartCreation).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (!MainActivity.this.hasStoragePermissions()) {
					MainActivity.this.requestPermissions();
				}else{

						Intent intent = new Intent(MainActivity.this, MyAlbum_Activity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						MainActivity.this.startActivity(intent);
				}

			}
		});
		findViewById(R.id.linPolicy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.privacy-policy.example/app/index.html");

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// The first attempt opens the policy page as a separate document with no history.
				// If nothing handles that, a plain view intent is tried once more before the
				// toast.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT
						| Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(intent);

				}catch (ActivityNotFoundException ex){

					intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.privacy-policy.example/app/index.html"));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException retryEx) {
						Toast.makeText(MainActivity.this.getApplicationContext(), "Unable to find browser app", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * Returns true when the active network is connected or connecting, and false when there is no
	 * active network at all.
	 */
	public static boolean isNetworkConnected(Activity activity){
		ConnectivityManager connectivityManager
				= (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	private void loadNativeAd() {

		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_native_id));
		builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd) {
				// Destroys the ad from any earlier load before replacing it, so only one native ad
				// is held at a time.
				if (MainActivity.this.nativeAd != null) {
					MainActivity.this.nativeAd.destroy();
				}
				MainActivity.this.nativeAd = nativeAd;
				LinearLayout adView = findViewById(R.id.native_ad_container);

				adView.setVisibility(View.VISIBLE);
				// The small banner image stays visible until an ad arrives; then it is hidden and
				// the ad container shown.
				smallBanner.setVisibility(View.GONE);
				NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
				TemplateView template = findViewById(R.id.my_template);
				template.setStyles(styles);
				template.setNativeAd(nativeAd);

			}
		});

		AdLoader adLoader = builder.build();

		adLoader.loadAd(new AdRequest.Builder().build());

	}

	/**
	 * The write result is read on every API level but only counts below 33.
	 */
	public boolean hasStoragePermissions() {
        int write = ContextCompat.checkSelfPermission(
                getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean granted = true;
        // On 33 and up only READ_MEDIA_IMAGES decides. Below that both write and read must be
        // granted, so a single denial gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                granted = (ContextCompat.checkSelfPermission(
                        getApplicationContext(),
                        Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED);
		else {
				int read = ContextCompat.checkSelfPermission(
                        getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);
				granted = ((write == PackageManager.PERMISSION_GRANTED) && (read == PackageManager.PERMISSION_GRANTED));
            }
		return granted;
	}

	/**
	 * Back finishes this screen directly, with no further step.
	 */
	public void onBackPressed() {
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		frameManager = new FrameManager(this);
		frameManager.init();
		setupClickListeners();
		smallBanner = findViewById(R.id.img_smallbanner);
		loadNativeAd();
        // Loads the interstitial early so it may already be ready when another screen calls
        // showAd.
        InterstitialAdManager.getInstance().loadAd(MainActivity.this);

	}

	private class OpenOfflineTask extends AsyncTask<String, String, String> {
		OpenOfflineTask() {
		}

		protected String doInBackground(String... params) {
			// folderNames and folders share indexes: folders.get(i) holds the image paths of
			// folderNames.get(i). OfflineFolder_Activity relies on this pairing.
			File file = new File(MainActivity.this.getFilesDir() + File.separator + FileUtils.rootFolderName);

			// Cleared here, not on the UI thread: AsyncTask runs the scans one at a time, so a
			// repeated tap can neither pile up duplicate folder entries nor clear a scan midway.
			AppState.folders.clear();
			AppState.folderNames = FileUtils.listFolders(MainActivity.this, file);
			if (AppState.folderNames.size() > 0) {
				for (int i = 0; i < AppState.folderNames.size(); i++) {
					FolderModel folderModel = new FolderModel();
					folderModel.setImages(FileUtils.listImagePaths(MainActivity.this, AppState.folderNames.get(i)));
					System.out.println("SIZE==" + folderModel.getImages().size());
					AppState.folders.add(folderModel);
				}
				System.out.println("SIZE==" + AppState.folderNames.size());
			}else{
				System.out.println("SIZE==0");
			}
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread after the scan, so the next screen finds folderNames already
			// filled and builds its rows without scanning again.
			Intent intent = new Intent(MainActivity.this, OfflineFolder_Activity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			MainActivity.this.startActivity(intent);
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
