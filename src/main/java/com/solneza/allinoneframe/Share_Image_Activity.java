/*
 * Shows one saved image, read from AppState.selectedImagePath, and offers two actions on it: share
 * it to another app, or hand it to a "set as" chooser. Both pass the file as a FileProvider
 * content URI and grant read permission to the receiver. A native ad is loaded into a container
 * that stays hidden until an ad arrives.
 */
package com.solneza.allinoneframe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;

import utils.AppState;

public class Share_Image_Activity extends AppCompatActivity implements View.OnClickListener{

	//-----button------
	ImageView shareImageView, shareButton, setAsButton;
	ScrollView scrollView;
	LinearLayout adContainer;
	private String imagePath;

	//-------------Ad-------------
	private NativeAd nativeAd;
	private void setClickListeners(){
		shareButton.setOnClickListener(this);
		setAsButton.setOnClickListener(this);
	}

	private void bindViews(){
		adContainer = findViewById(R.id.native_ad_container);
		shareImageView = findViewById(R.id.img_shareImag);
		shareButton = findViewById(R.id.img_share);
		setAsButton = findViewById(R.id.img_dp);
		scrollView = findViewById(R.id.scroll);
	}

	private void loadNativeAd() {
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_native_id));
		builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd) {
				// The earlier ad is destroyed before the new one replaces it; onDestroy releases
				// whichever ad is held last.
				if (Share_Image_Activity.this.nativeAd != null) {
					Share_Image_Activity.this.nativeAd.destroy();
				}
				adContainer.setVisibility(View.VISIBLE);
				Share_Image_Activity.this.nativeAd = nativeAd;

				NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
				TemplateView template = findViewById(R.id.my_template);
				template.setStyles(styles);
				template.setNativeAd(nativeAd);

			}
		});

		AdLoader adLoader = builder.build();

		adLoader.loadAd(new AdRequest.Builder().build());

		}

	@Override
	protected void onDestroy() {
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}

	public void shareImage() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		// The authority is the package name plus ".provider" and must match a declared
		// FileProvider. getUriForFile throws IllegalArgumentException for a file outside that
		// provider's configured paths.
		Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
		intent.putExtra(Intent.EXTRA_STREAM, path);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){

			case R.id.img_share:
				shareImage();
				break;
			case R.id.img_dp:
				// ATTACH_DATA asks the chosen app to use the image, for example as a contact photo
				// or wallpaper; the mimeType extra gives the type alongside the data URI.
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				Uri path = FileProvider.getUriForFile(
						this,
						getApplicationContext().getPackageName()
								+ ".provider",
						new File(imagePath));
				intent.setData(path);
				intent.putExtra("mimeType", "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivityForResult(Intent.createChooser(intent, "Set as:"), 7575);

				break;

		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_image_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		bindViews();
		setClickListeners();
		// selectedImagePath must be set before this screen starts; MyAlbum_Activity sets it on
		// each tap.
		imagePath = AppState.selectedImagePath;

		imagePath = imagePath.replace("file://","");
		Glide.with(this).load(imagePath).into(shareImageView);
		loadNativeAd();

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


}
