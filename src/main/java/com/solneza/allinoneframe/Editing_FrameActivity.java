/*
 * Runs a photo-frame editor screen: the user's photo and a frame image sit in mainFrame, and
 * sticker and text views are added on top of them. The toolbar buttons go through onClick, which
 * calls hidePanels first and then shows one control panel. The seek bars change the photo's
 * contrast, tint and alpha and the frame's tint and alpha. Saving copies mainFrame's drawing
 * cache, trims its transparent border, and writes a JPEG from SaveImageTask. A dialog then shows
 * the result and leads on to the share screen. Sticker ids are shared through viewIds, and images
 * are shared with other screens through AppState fields, so onCreate must bind views before any
 * listener or panel code touches them.
 */
package com.solneza.allinoneframe;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.solneza.allinoneframe.stickerview.StickerView;
import com.solneza.allinoneframe.view.HorizontalListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import adapter.StickerAdapter;

import sticker.StickerImageView;
import sticker.StickerTextView;

import touch.MultiTouchListener;

import utils.AppState;
import utils.DeviceUtils;
import utils.FileUtils;
import utils.Fonts;
import utils.StickerLists;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class Editing_FrameActivity extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * Toolbar buttons; each one is routed to onClick, which hides every panel before it shows the
	 * panel that button owns.
	 */
	private LinearLayout stickerButton, textButton, photoButton, frameButton, rotateButton,
			contrastButton, colorButton, opacityButton, colorFilterButton, imageOpacityButton;

	private LinearLayout stickerLayout, textLayout;

	/**
	 * The user's photo; contrast, colour-filter, alpha, rotation and multi-touch changes all apply
	 * to this view.
	 */
	private ImageView photoImage;
	private LinearLayout contrastSeekLayout, colorSeekLayout, opacitySeekLayout,
			colorFilterSeekLayout, imageOpacitySeekLayout;
	private TextView contrastLabel;

	LinearLayout mainLayout;

	/**
	 * Reused for each contrast change; setContrast overwrites all 20 entries, so no earlier value
	 * carries over between slider moves.
	 */
	ColorMatrix colorMatrix = new ColorMatrix();

	// Identity Matrix
	public float[] identityMatrix = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0,
			0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, };

	/**
	 * Trimmed capture of mainFrame, set in onPreExecute on the UI thread and read by
	 * doInBackground.
	 */
	Bitmap bitmap;
	Dialog saveDialog;
	CardView savingCard, savedCard;
	ImageView savedImageView;

	private FrameLayout mainFrame;

	/**
	 * Counts presses of the rotate button; the photo's rotation itself is read back from the view,
	 * not from this count.
	 */
	int rotationCount;
	private int lastTextId, imageStickerId, savedState;
	AppCompatButton saveButton;
	private boolean initialized;
	StickerAdapter stickerAdapter;
	ImageView[] stickerButtons;
	HorizontalListView stickerList;

	/**
	 * Ids of every sticker and text view added to mainFrame; hideAllControls and the selection
	 * listeners look up each view by id from this list.
	 */
	ArrayList<Integer> viewIds = new ArrayList<Integer>();
	ImageView cancelTextButton, doneTextButton;
	EditText textInput;

	int textColor;
	/**
	 * Index 0 is a placeholder: choosing it leaves currentFontName unchanged, and no typeface
	 * branch matches it.
	 */
	String[] fontNames = { "Select font", "Black Jar", "BLK CHCRY", "Constanb",
			"Sans serif", "Monospace", "Serif", "Normal", "Themi_head",
			"hotpizza", "RINGM", "SFSportsNightNS", "ShindlerFont",
			"Font Style1", "Font Style2", "Font Style3", "Font Style4",
			"Font Style5", "Font Style6", "Font Style7", "Font Style8",
			"Font Style9", "Font Style10", "Font Style11" };

	Spinner fontSpinner;
	/**
	 * Default name, not in fontNames, so no typeface branch matches it until the user picks a real
	 * font; addTextSticker receives this name.
	 */
	String currentFontName = "NexaLight";

	/**
	 * Nine sticker categories, filled by loadStickerSets and shown by the matching img_s1 to
	 * img_s9 buttons.
	 */
	ArrayList<Integer> stickerSet1 = new ArrayList<Integer>();

	ArrayList<Integer> stickerSet2 = new ArrayList<Integer>();

	ArrayList<Integer> stickerSet3 = new ArrayList<Integer>();

	ArrayList<Integer> stickerSet4 = new ArrayList<Integer>();

	ArrayList<Integer> stickerSet5 = new ArrayList<Integer>();

	ArrayList<Integer> stickerSet6 = new ArrayList<Integer>();

	ArrayList<Integer> stickerSet7 = new ArrayList<Integer>();

	ArrayList<Integer> stickerSet8 = new ArrayList<Integer>();

	ArrayList<Integer> stickerSet9 = new ArrayList<Integer>();

	private AdView adView;

	private Bundle extras;
	/**
	 * Path resolved from the last gallery pick; it is static, so it outlives this activity
	 * instance.
	 */
	public static String imagePath;

	private void pickFromGallery() {
		// The result comes back to onActivityResult under request code 6.
		Intent callGalleryIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(callGalleryIntent, 6);
	}

	private void hideAllControls() {
		// An id whose view is no longer in mainFrame yields null from findViewById, and both
		// instanceof checks then skip it.
		for (int i = 0; i < viewIds.size(); i++) {
			View view = mainFrame.findViewById(viewIds.get(i).intValue());
			if (view instanceof StickerImageView) {
				((StickerImageView) view).setControlItemsHidden(true);
			}
			if (view instanceof StickerTextView) {
				((StickerTextView) view).setControlItemsHidden(true);
			}
		}
	}

	private void setupSaveDialog() {
		// Built once in onCreate and reused for every save; SaveImageTask toggles its two cards.
		saveDialog = new Dialog(this, R.style.Theme_Dialog);

		// requesting to remove title
		saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The dialog cannot be dismissed by back or outside taps, so the user must press the save
		// button to close it.
		saveDialog.setCancelable(false);
		saveDialog.setContentView(R.layout.save_dialog);
		savingCard = saveDialog.findViewById(R.id.card1);
		savedCard = saveDialog.findViewById(R.id.card2);
		savedImageView = saveDialog.findViewById(R.id.savedImage);

		saveButton = saveDialog.findViewById(R.id.btnSave);

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is closed before the interstitial shows, and the share screen starts
				// only from the ad listener's onFinished callback.
				saveDialog.dismiss();

				InterstitialAdManager.getInstance().showAd(Editing_FrameActivity.this, new InterstitialAdManager.AdCompletionListener() {
				    @Override
				    public void onFinished() {
						Intent i = new Intent(Editing_FrameActivity.this,Share_Image_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
				    }
				});
			}
		});
	}

	private ImageView frameImage;

	private void saveImage() {
		Log.v("TAG", "saveImageInCache is called");

		new SaveImageTask().execute();
	}

	private static void setContrast(ColorMatrix cm, float contrast) {
		// Scales each RGB channel around mid-grey. For example, slider progress 90 gives contrast
		// 0.5, scale 1.5 and translate (-0.75 + 0.5) * 255 = -63.75, so value 127.5 stays fixed
		// while 200 becomes 236.25. Progress 0 gives scale 1 and translate 0, which leaves the
		// image unchanged.
		float scale = contrast + 1.f;
		float translate = (-.5f * scale + .5f) * 255.f;
		cm.set(new float[] { scale, 0, 0, 0, translate, 0, scale, 0, 0,
				translate, 0, 0, scale, 0, translate, 0, 0, 0, 1, 0 });
	}

	private void addTextSticker(String text, int color, String fromFile) {
		// The view is added to mainFrame before colour and font are set, and the chosen font is
		// passed on by name.
		StickerTextView stickerView = new StickerTextView(this);
		stickerView.setText(text);
		mainFrame.addView(stickerView);
		stickerView.setColor(color);
		stickerView.setFont(fromFile);
		Random generator = new Random();
		lastTextId = generator.nextInt();

		// Turns a negative random id positive: for example, -7 - (-14) = 7. The id is then used
		// for findViewById lookups.
		if (lastTextId < 0)
			lastTextId = lastTextId - lastTextId * 2;
		stickerView.setId(lastTextId);

		// Registering the id lets hideAllControls and the selection listeners find this view
		// later.
		viewIds.add(lastTextId);
		stickerView.setOnStickerSelectedListener(new StickerView.OnStickerSelectedListener() {

			@Override
			public void onStickerSelected(int stickerId) {
				// Hides the handles of every sticker, then shows them again only on the text
				// sticker whose id matches; image stickers stay hidden here.
				try {
					for (int i = 0; i < viewIds.size(); i++) {
						View view = mainFrame.findViewById(viewIds.get(i)
								.intValue());
						if (view instanceof StickerTextView) {
							((StickerTextView) view).setControlItemsHidden(true);
						}
						if (view instanceof StickerImageView) {
							((StickerImageView) view).setControlItemsHidden(true);
						}
						// The inner catch swallows the NullPointerException from an id whose view
						// has left mainFrame, so the loop goes on to the next id.
						try {
							if (view.getId() == stickerId) {
								if (view instanceof StickerTextView) {
									((StickerTextView) view).setControlItemsHidden(false);
								}
							}
						} catch (Exception ae) {
						}
					}

				} catch (Exception e) {
				}

			}
		});
	}

	private void requestStoragePermission() {
		// On API 33 and above only the media-images read permission is asked for; below that, both
		// external read and write are requested, under request code 1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_MEDIA_IMAGES}, 1);
		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
		}
	}

	/** Return the size of the ad. */
	private AdSize getAdSize() {
		
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		// Screen width in pixels is divided by density to get dp: for example, 1080 px at density
		// 2.625 gives 411 dp for the adaptive banner.
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Determine the ad size to request from AdMob to match the banner size.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private Bitmap getTrimmedBitmap() {
		// The cache is copied with createBitmap before caching is turned off, so the pixels
		// survive after the cache is released.
		mainFrame.setDrawingCacheEnabled(true);
		Bitmap toBeTrimmed = Bitmap.createBitmap(mainFrame.getDrawingCache());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			toBeTrimmed.setConfig(Bitmap.Config.ARGB_8888);
		}
		mainFrame.setDrawingCacheEnabled(false);
		
		// Bounds start at the full size so any non-transparent pixel pulls them in. Left and top
		// hold the smallest coordinate seen; right and bottom hold how many columns or rows lie
		// past the largest coordinate seen.
		int top = toBeTrimmed.getHeight();
		int bottom = toBeTrimmed.getHeight();
		int left = toBeTrimmed.getWidth();
		int right = toBeTrimmed.getWidth();
		int width = toBeTrimmed.getWidth();
		int height = toBeTrimmed.getHeight();
		
		// Reads every pixel with getPixel on the calling thread: a 1080 by 1080 frame means about
		// 1.17 million calls.
		for(int x = 0; x < width; x++){
			for(int y = 0; y < height; y++){
				int color = toBeTrimmed.getPixel(x, y);
				// If every pixel is transparent, the bounds stay at full size, so the crop width
				// becomes width minus twice the width, and createBitmap rejects that with an
				// exception.
				if(color != Color.TRANSPARENT){
					if(x < left){
						left = x;
					}
					if(width - x - 1 < right){
						right = width - x - 1;
					}
					if(y < top){
						top = y;
					}
					if(height - y - 1 < bottom){
						bottom = height - y - 1;
					}
				}
			}
		}
		Log.d("Trimed bitmap", "left:"+left+" right:"+right+" top:"+top+" bottom:" + bottom);
		// Crop box from the scan. For example, width 100 with opaque pixels in columns 10 to 89
		// gives left 10, right 100 - 89 - 1 = 10, and a crop width of 100 - 10 - 10 = 80 starting
		// at column 10. Top and bottom follow the same arithmetic.
		Bitmap trimmedBitmap = Bitmap.createBitmap(toBeTrimmed, left, top, width - left - right, height - top - bottom);
		return trimmedBitmap;
	}

	/**
	 * Its steps run in order: onPreExecute captures and shows the dialog, doInBackground writes
	 * the file, and onPostExecute updates the dialog.
	 */
	private class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			// Saves into a folder named after the app inside the public Downloads directory;
			// mkdirs does nothing if the folder already exists.
			File path = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

			File dir = new File(path.getAbsolutePath() + "/"
					+ getString(R.string.app_name));

			dir.mkdirs();

			// Names the file by the second it was saved, so two saves in the same second share a
			// name, and the later FileOutputStream truncates the earlier file.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String format = simpleDateFormat.format(new Date());
			String fileName = "" + format + ".jpeg";
			File file = new File(dir, fileName);
			file.renameTo(file);

			// The assignment sits inside the log argument and is always evaluated, so
			// AppState.selectedImagePath is set here for onPostExecute and later screens. Moving or
			// removing the log call must keep it.
			Log.d("cache uri=",
					AppState.selectedImagePath = path.getAbsolutePath() + "/"
							+ getString(R.string.app_name) + "/" + fileName);
			// A failed write is printed and reported as false; onPostExecute then closes the dialog
			// instead of showing the saved card.
			try {
				OutputStream fOut = new FileOutputStream(file);
				// Quality 100 is the highest JPEG setting. The boolean from compress becomes the
				// task result, so a failed encode is handled like an exception.
				boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
				fOut.close();
				return written;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		// once the image is saved then show thumbnail in the dialog box
		@Override
		protected void onPostExecute(Boolean saved) {
			super.onPostExecute(saved);
			// On failure the saving card would otherwise stay up, and the dialog cannot be
			// cancelled, so it is closed here and a toast is shown.
			if (!saved) {
				saveDialog.dismiss();
				Toast.makeText(Editing_FrameActivity.this, "Unable to save image", Toast.LENGTH_SHORT).show();
				return;
			}

			savedCard.setVisibility(View.VISIBLE);
			savingCard.setVisibility(View.GONE);
			// Loads the thumbnail from the path stored in AppState.selectedImagePath during
			// doInBackground.
			Glide.with(Editing_FrameActivity.this)
					.load(AppState.selectedImagePath)
					.into(savedImageView);

		};

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// mainFrame's drawing cache is read here, on the UI thread; only the file write runs
			// in the background.
			bitmap = getTrimmedBitmap();
			// The dialog opens on the saving card; onPostExecute swaps to the saved card once the
			// write succeeds.
			saveDialog.show();
			// Both cards are reset on every save, because the dialog is reused and the previous
			// save left the saved card visible.
			savingCard.setVisibility(View.VISIBLE);
			savedCard.setVisibility(View.GONE);
		}
	}

	private void loadStickerSets() {
		// Each set is replaced by the list StickerLists builds from this context, so the empty
		// lists made at the field declarations are discarded.
		stickerSet1 = StickerLists.getStickerSet1(Editing_FrameActivity.this);

		stickerSet2 = StickerLists.getStickerSet2(Editing_FrameActivity.this);

		stickerSet3 = StickerLists.getStickerSet3(Editing_FrameActivity.this);

		stickerSet4 = StickerLists.getStickerSet4(Editing_FrameActivity.this);

		stickerSet5 = StickerLists.getStickerSet5(Editing_FrameActivity.this);

		stickerSet6 = StickerLists.getStickerSet6(Editing_FrameActivity.this);

		stickerSet7 = StickerLists.getStickerSet7(Editing_FrameActivity.this);

		stickerSet8 = StickerLists.getStickerSet8(Editing_FrameActivity.this);

		stickerSet9 = StickerLists.getStickerSet9(Editing_FrameActivity.this);
	}

	private void setupBanner() {
		// Create an ad.
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(
				R.string.admob_banner));

		RelativeLayout innerLayout = findViewById(R.id.gBanner);
		// Clears the container first, so only the newly created ad view sits inside it.
		innerLayout.removeAllViews();

		((RelativeLayout) findViewById(R.id.gBanner)).addView(adView);

		// Start loading the ad.
		loadAd();
	}

	private void setClickListeners() {
		// Each of these views must already be bound by bindViews, or setOnClickListener throws on
		// null.
		stickerButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		frameButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
		contrastButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		colorFilterButton.setOnClickListener(this);
		opacityButton.setOnClickListener(this);
		imageOpacityButton.setOnClickListener(this);
		mainFrame.setOnClickListener(this);
		// All nine category buttons share the activity's onClick, which tells them apart by view
		// id.
		stickerButtons[0].setOnClickListener(this);
		stickerButtons[1].setOnClickListener(this);
		stickerButtons[2].setOnClickListener(this);
		stickerButtons[3].setOnClickListener(this);
		stickerButtons[4].setOnClickListener(this);
		stickerButtons[5].setOnClickListener(this);
		stickerButtons[6].setOnClickListener(this);
		stickerButtons[7].setOnClickListener(this);
		stickerButtons[8].setOnClickListener(this);
	}

	private void bindViews() {
		mainLayout = findViewById(R.id.linear_main);

		mainFrame = findViewById(R.id.main_frm);

		frameImage = findViewById(R.id.img_frm);

		photoImage = findViewById(R.id.img_img);

		stickerButton = findViewById(R.id.linear_sticker);
		textButton = findViewById(R.id.linear_text);
		photoButton = findViewById(R.id.linear_camera);
		frameButton = findViewById(R.id.linear_gallery);
		rotateButton = findViewById(R.id.linear_rotate);
		contrastButton = findViewById(R.id.linear_contrast);
		colorButton = findViewById(R.id.linear_colorfilter);
		colorFilterButton = findViewById(R.id.linear_colorfilter1);
		opacityButton = findViewById(R.id.linear_opacity);

		contrastSeekLayout = findViewById(R.id.llSeek);
		colorSeekLayout = findViewById(R.id.llSeekColor);
		colorFilterSeekLayout = findViewById(R.id.llSeekColorfilter);
		opacitySeekLayout = findViewById(R.id.llSeekOpacity);

		stickerLayout = findViewById(R.id.llSticker);

		textLayout = findViewById(R.id.linear_Text);
		
		imageOpacityButton = findViewById(R.id.linear_Iopacity);
		
		imageOpacitySeekLayout = findViewById(R.id.llSeekIOpacity);
		
		stickerList = findViewById(R.id.hori_stickers);
		
		// The array order matches stickerSet1 to stickerSet9 in onClick.
		stickerButtons = new ImageView[9];
		stickerButtons[0] = findViewById(R.id.img_s1);
		stickerButtons[1] = findViewById(R.id.img_s2);
		stickerButtons[2] = findViewById(R.id.img_s3);
		stickerButtons[3] = findViewById(R.id.img_s4);
		stickerButtons[4] = findViewById(R.id.img_s5);
		stickerButtons[5] = findViewById(R.id.img_s6);
		stickerButtons[6] = findViewById(R.id.img_s7);
		stickerButtons[7] = findViewById(R.id.img_s8);
		stickerButtons[8] = findViewById(R.id.img_s9);
	}

	private void setupSeekBars() {
		SeekBar seekBarContrast = findViewById(R.id.seekBarContrast);
		contrastLabel = findViewById(R.id.txtContrastP);
		seekBarContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				// Progress is divided by 180, so progress 180 gives contrast 1.0, which doubles
				// the spread around mid-grey.
				setContrast(colorMatrix, progress / 180f);
				photoImage.setColorFilter(new ColorMatrixColorFilter(
						colorMatrix));
				contrastLabel.setText("" + progress);
			}
		});

		SeekBar seekBarColor = findViewById(R.id.seekBarColor);

		SeekBar seekBarColorFilter = findViewById(R.id.seekBarColorfilter);

		seekBarColor
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
												  int progress, boolean fromUser) {

						// Any non-zero progress picks a fresh random tint on every change, with
						// each channel from 0 to 254; progress 0 removes the tint. MULTIPLY
						// darkens the frame by the tint.
						Random rand = new Random();

						if (progress == 0) {
							frameImage.clearColorFilter();

						} else {
							frameImage.setColorFilter(
									new PorterDuffColorFilter(Color.rgb(
											rand.nextInt(255),
											rand.nextInt(255),
											rand.nextInt(255)),
											PorterDuff.Mode.MULTIPLY));
						}
					}
				});

		seekBarColorFilter
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
												  int progress, boolean fromUser) {
						Random rand = new Random();

						// Same rule as the frame tint, but on the photo with OVERLAY blending.
						if (progress == 0) {
							photoImage.clearColorFilter();

						} else {
							photoImage.setColorFilter(new PorterDuffColorFilter(
									Color.rgb(rand.nextInt(255),
											rand.nextInt(255), rand
											.nextInt(255)),
									PorterDuff.Mode.OVERLAY));
						}
					}
				});

		SeekBar seekbarOpacity = findViewById(R.id.seekBarOpacity);
		// Range 0 to 255 matches ImageView.setAlpha(int); starting at 255 means the frame is fully
		// opaque.
		seekbarOpacity.setMax(255);
		seekbarOpacity.setProgress(255);
		
		seekbarOpacity
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
												  int progress, boolean fromUser) {
						frameImage.setAlpha(progress);
					}
				});

		SeekBar seekbarIOpacity = findViewById(R.id.seekBarIOpacity);
		// Same 0 to 255 alpha range, applied to the photo rather than the frame.
		seekbarIOpacity.setMax(255);
		seekbarIOpacity.setProgress(255);
		seekbarIOpacity
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
												  int progress, boolean fromUser) {
						photoImage.setAlpha(progress);
					}
				});
	}

	private void showStickerList(final ArrayList<Integer> stickers) {
		// Replaces the adapter and click listener each time; the listener captures this category's
		// list, so positions index into the set shown.
		stickerAdapter = new StickerAdapter(Editing_FrameActivity.this, stickers);
		stickerList.setAdapter(stickerAdapter);
		
		stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Handles on existing stickers are hidden before the new one is added.
				hideAllControls();
				addImageSticker(stickers.get(position));
			}
		});
	}

	private void setupTextEditor() {
		textInput = findViewById(R.id.edit_new_text_dialog);
		fontSpinner = findViewById(R.id.font);
		cancelTextButton = findViewById(R.id.cancle_text);
		doneTextButton = findViewById(R.id.done_text);
		// Used if the colour picker never fires, even though the picker shows white as its
		// starting selection.
		textColor = 0xFF4488CC;

		LineColorPicker picker = findViewById(R.id.lineColorPicker);
		picker.setSelectedColor(Color.WHITE);
		picker.setOnColorChangedListener(new OnColorChangedListener() {
			@Override
			public void onColorChanged(int color) {
				textInput.setTextColor(color);
				textColor = color;
			}
		});

		doneTextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input is rejected, and the error shows on the field; the panel
				// stays open.
				if (hasTextInput()) {
					String txt = textInput.getText().toString();
					addTextSticker(txt, textColor, currentFontName);
					hidePanels();
				} else
					textInput.setError("Please enter text.");
			}
		});

		cancelTextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePanels();
			}
		});

		textInput.setText("");
		textInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Keeps the input to two lines: once the layout has more than two, the last
				// character is deleted.
				if (textInput.getLayout() != null
						&& textInput.getLayout().getLineCount() > 2)
					textInput.getText().delete(
							textInput.getText().length() - 1,
							textInput.getText().length());

			}
		});

		FontAdapter fontAdapter = new FontAdapter(
				Editing_FrameActivity.this, R.layout.dropdown_item, fontNames, "Sample Text");

		fontSpinner.setAdapter(fontAdapter);

		fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

				// The placeholder at index 0 keeps the previous font name, so reselecting it
				// re-applies that font to the input.
				if(!fontNames[position].equalsIgnoreCase("Select font")) {
					currentFontName = fontNames[position];
				}
				// Only the preview typeface of the input field is set here; the sticker gets the
				// font by name when it is created.
				if (currentFontName.equalsIgnoreCase("Black Jar"))
					textInput.setTypeface(Fonts
							.blackJar(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("BLK CHCRY"))
					textInput.setTypeface(Fonts
							.blkChcry(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Constanb"))
					textInput.setTypeface(Fonts
							.constanb(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Sans serif"))
					textInput.setTypeface(Typeface.SANS_SERIF);

				if (currentFontName.equalsIgnoreCase("Monospace"))
					textInput.setTypeface(Typeface.MONOSPACE);

				if (currentFontName.equalsIgnoreCase("Serif"))
					textInput.setTypeface(Typeface.SERIF);

				if (currentFontName.equalsIgnoreCase("Normal"))
					textInput.setTypeface(Typeface.DEFAULT);

				if (currentFontName.equalsIgnoreCase("Themi_head"))
					textInput.setTypeface(Fonts
							.themiHead(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("hotpizza"))
					textInput.setTypeface(Fonts
							.hotPizza(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("RINGM"))
					textInput.setTypeface(Fonts
							.ringm(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("SFSportsNightNS"))
					textInput.setTypeface(Fonts
							.sfSportsNight(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("ShindlerFont"))
					textInput.setTypeface(Fonts
							.shindler(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style1"))
					textInput.setTypeface(Fonts
							.fontStyle1(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style2"))
					textInput.setTypeface(Fonts
							.fontStyle2(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style3"))
					textInput.setTypeface(Fonts
							.fontStyle3(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style4"))
					textInput.setTypeface(Fonts
							.fontStyle4(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style5"))
					textInput.setTypeface(Fonts
							.fontStyle5(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style6"))
					textInput.setTypeface(Fonts
							.fontStyle6(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style7"))
					textInput.setTypeface(Fonts
							.fontStyle7(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style8"))
					textInput.setTypeface(Fonts
							.fontStyle8(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style9"))
					textInput.setTypeface(Fonts
							.fontStyle9(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style10"))
					textInput.setTypeface(Fonts
							.fontStyle10(Editing_FrameActivity.this));

				if (currentFontName.equalsIgnoreCase("Font Style11"))
					textInput.setTypeface(Fonts
							.fontStyle11(Editing_FrameActivity.this));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private boolean hasTextInput() {
		// The trim check makes an all-space entry count as empty.
		return textInput.getText().toString() != null
				&& textInput.getText().toString().trim().length() > 0;
	}

	private void loadAd() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().
				build();

		// The size must be set before loadAd; getAdSize uses the current orientation and screen
		// width.
		AdSize adSize = getAdSize();

		// Set the adSize (width and height).
		adView.setAdSize(adSize);

		// Initiate a generic request to load it with an ad.
		adView.loadAd(adRequest);
	}

	public void addImageSticker(Integer ids) {
		// The field keeps only the latest image sticker; earlier ones are reached through viewIds.
		imageSticker = new StickerImageView(this);
		imageSticker.setImageResource(ids);

		Random generator = new Random();
		imageStickerId = generator.nextInt();

		// The same sign flip as addTextSticker, for example -7 becomes 7, so the id suits setId
		// and findViewById.
		if (imageStickerId < 0)
			imageStickerId = imageStickerId - imageStickerId * 2;
		imageSticker.setId(imageStickerId);

		viewIds.add(imageStickerId);

		imageSticker
				.setOnStickerSelectedListener(new StickerView.OnStickerSelectedListener() {

					@Override
					public void onStickerSelected(int stickerId) {
						// The same hide-all, show-one pass as the text listener, but only an image
						// sticker whose id matches has its handles shown again.
						try {
							for (int i = 0; i < viewIds.size(); i++) {
								View view = mainFrame.findViewById(viewIds
										.get(i).intValue());
								if (view instanceof StickerImageView) {
									((StickerImageView) view)
											.setControlItemsHidden(true);
								}

								if (view instanceof StickerTextView) {
									((StickerTextView) view)
											.setControlItemsHidden(true);
								}

								try {
									if (view.getId() == stickerId) {
										if (view instanceof StickerImageView) {
											((StickerImageView) view)
													.setControlItemsHidden(false);
										}
									}
								} catch (Exception ae) {
								}
							}

						} catch (Exception e) {
						}

					}
				});

		imageSticker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Added last, so it draws above the photo, the frame and any earlier stickers.
		mainFrame.addView(imageSticker);
	}

	private StickerImageView imageSticker;

	public boolean hasStoragePermission() {
		int permissionCheck = 0;
		int readPermCheck = 0;
		// On API 33 and above only READ_MEDIA_IMAGES decides the result; below that, both the
		// write and read storage permissions must be granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			readPermCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES);
			if (readPermCheck != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		} else {
			permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			readPermCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED || readPermCheck != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}

		return true;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	void loadImage(String fileLocation) {
		// Glide loads either a file path or a URI string into the photo view.
		Glide.with(this)
				.load(fileLocation)
				.into(photoImage);
		// Attaches a new multi-touch handler so the newly loaded photo can be dragged and scaled.
		photoImage.setOnTouchListener(new MultiTouchListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode){
				// Request code 2 comes from the frame button and re-reads the shared
				// AppState.frameBitmap.
				case 2:frameImage.setImageBitmap(AppState.frameBitmap);break;
				case 6:
					// The picked image's URI is turned into a file path by FileUtils.getPath.
					Uri selectedImage = data.getData();
					imagePath = FileUtils.getPath(this, selectedImage);
					// Any "file:/" prefix in the resolved path is stripped before loading. A URI
					// that gives no file path is loaded as it is.
					loadImage(imagePath == null ? selectedImage.toString() : imagePath.replace("file:/",""));
					break;
				case 20:
					// A result carrying ToHome set to true closes this screen; false leaves it
					// open.
					extras = data.getExtras();
					boolean tohome = extras.getBoolean("ToHome");
					if (tohome) {
						finish();
					}
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {

		// The base call finishes this activity first. The flag is then set to true, and the frame
		// list or offline folder opens with CLEAR_TOP, chosen by network state.
		super.onBackPressed();
		AppState.launchEditorOnPick = true;
		Intent intent;
		if (MainActivity.isNetworkConnected(this)) {
			intent = new Intent(this, Frame_List_Activity.class);
		} else {
			intent = new Intent(this, OfflineFolder_Activity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the bare frame closes any panel and every sticker's handles.
			case R.id.main_frm:hidePanels();hideAllControls();break;
			case R.id.linear_sticker:
				hidePanels();
				stickerLayout.setVisibility(View.VISIBLE);
				hideAllControls();
				break;

			case R.id.linear_text:
				hideAllControls();
				hidePanels();
				textLayout.setVisibility(View.VISIBLE);
				break;

			case R.id.linear_camera:
				hidePanels();
				try {
					// Without permission, a tap only triggers the request, and the user has to tap
					// again to open the gallery.
					if (hasStoragePermission()) {
						try {
							pickFromGallery();

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} else {
						requestStoragePermission();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			case R.id.linear_gallery:
				hidePanels();
				// The flag is false on this path and true on the back path; the screen opened here
				// returns its result under request code 2.
				AppState.launchEditorOnPick = false;
				Intent intent;
				if (MainActivity.isNetworkConnected(this)) {
					intent = new Intent(this, Frame_List_Activity.class);
				} else {
					intent = new Intent(this, OfflineFolder_Activity.class);
				}
				startActivityForResult(intent, 2);
				break;

			case R.id.linear_rotate:
				hidePanels();
				++rotationCount;
				// Adds 90 degrees to the current rotation each time, so values keep growing (90,
				// 180, 270, 360) instead of wrapping.
				photoImage.setRotation(photoImage.getRotation() + 90);
				break;

			case R.id.linear_contrast:
				hidePanels();
				contrastSeekLayout.setVisibility(View.VISIBLE);
				break;

			case R.id.linear_colorfilter:
				hidePanels();
				colorSeekLayout.setVisibility(View.VISIBLE);
				break;

			case R.id.linear_colorfilter1:
				hidePanels();
				colorFilterSeekLayout.setVisibility(View.VISIBLE);
				break;

			case R.id.linear_opacity:
				hidePanels();
				opacitySeekLayout.setVisibility(View.VISIBLE);
				break;

			case R.id.linear_Iopacity:
				hidePanels();
				imageOpacitySeekLayout.setVisibility(View.VISIBLE);
				break;
				
			case R.id.img_s1:
				// Category buttons only swap the list's contents; the sticker panel stays open.
				showStickerList(stickerSet1);
				break;
			case R.id.img_s2:
				showStickerList(stickerSet2);
				break;
			case R.id.img_s3:
				showStickerList(stickerSet3);
				break;
			case R.id.img_s4:
				showStickerList(stickerSet4);
				break;
			case R.id.img_s5:
				showStickerList(stickerSet5);
				break;
			case R.id.img_s6:
				showStickerList(stickerSet6);
				break;
			case R.id.img_s7:
				showStickerList(stickerSet7);
				break;
			case R.id.img_s8:
				showStickerList(stickerSet8);
				break;
			case R.id.img_s9:
				showStickerList(stickerSet9);
				break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editing_frame_activity);
		// Enables the up arrow, which onOptionsItemSelected sends to onBackPressed.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// get views and save for later reference
		bindViews();
		
		// assign click listener to different buttons
		setClickListeners();

		// load the sticker categories
		loadStickerSets();

		// setup the seek bars for the slider options
		setupSeekBars();

		// hide all the panels to launch the screen with frame image
		hidePanels();

		// show the sticker list to launch
		showStickerList(stickerSet1);

		// setup the text editor control panel
		setupTextEditor();

		// setup the dialog to go after saving the final image
		setupSaveDialog();

		// setup the banner to be loaded
		setupBanner();

		// The photo gets its touch handler here, and loadImage attaches a fresh one after each
		// gallery pick.
		photoImage.setOnTouchListener(new MultiTouchListener());

		// Shows the frame bitmap that AppState holds when the screen opens.
		frameImage.setImageBitmap(AppState.frameBitmap);

		rotationCount = 0;
		savedState = 0;
		initialized = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Ad resources are released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.menu_save) {
			// Panels and sticker handles are hidden before saving, so the drawing-cache capture
			// does not include them.
			hidePanels();
			hideAllControls();

			try {
				if (hasStoragePermission()) {

					try {
						saveImage();

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					requestStoragePermission();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (itemId == android.R.id.home) {
			onBackPressed();

		}
		// Every menu item is reported as handled, including ones that match neither branch.
		return true;
	}

	/**
	 * Shows each font name in its own typeface in the spinner, for both the closed view and the
	 * drop-down.
	 */
	public class FontAdapter extends ArrayAdapter<String> {
		String sampleText;
		String[] fontNames;

		public FontAdapter(Context ctx, int txtViewResourceId, String[] objects, String sampleText) {
			super(ctx, txtViewResourceId, objects);

			this.sampleText = sampleText;
			this.fontNames = objects;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return createItemView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return createItemView(position, convertView, parent);
		}

		public View createItemView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			// A new row is inflated on every call and convertView is never reused. The placeholder
			// "Select font" matches no branch and keeps the layout's typeface.
			View convertViewNew = inflater.inflate(R.layout.dropdown_item, parent, false);

			TextView tLabel = (TextView) convertViewNew.findViewById(R.id.ab_drop_menu_item_title);
			tLabel.setText(fontNames[position]);

			if (fontNames[position].equalsIgnoreCase("Black Jar")) {
				tLabel.setTypeface(Fonts
						.blackJar(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("BLK CHCRY")) {
				tLabel.setTypeface(Fonts
						.blkChcry(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Constanb")) {
				tLabel.setTypeface(Fonts
						.constanb(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Sans serif")) {
				tLabel.setTypeface(Typeface.SANS_SERIF);
			}

			if (fontNames[position].equalsIgnoreCase("Monospace")) {
				tLabel.setTypeface(Typeface.MONOSPACE);
			}

			if (fontNames[position].equalsIgnoreCase("Serif")) {
				tLabel.setTypeface(Typeface.SERIF);
			}

			if (fontNames[position].equalsIgnoreCase("Normal")) {
				tLabel.setTypeface(Typeface.DEFAULT);
			}

			if (fontNames[position].equalsIgnoreCase("Themi_head")) {
				tLabel.setTypeface(Fonts
						.themiHead(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("hotpizza")) {
				tLabel.setTypeface(Fonts
						.hotPizza(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("RINGM")) {
				tLabel.setTypeface(Fonts
						.ringm(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("SFSportsNightNS")) {
				tLabel.setTypeface(Fonts
						.sfSportsNight(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("ShindlerFont")) {
				tLabel.setTypeface(Fonts
						.shindler(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style1")) {
				tLabel.setTypeface(Fonts
						.fontStyle1(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style2"))
				tLabel.setTypeface(Fonts
						.fontStyle2(Editing_FrameActivity.this));

			if (fontNames[position].equalsIgnoreCase("Font Style3")) {
				tLabel.setTypeface(Fonts
						.fontStyle3(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style4")) {
				tLabel.setTypeface(Fonts
						.fontStyle4(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style5")) {
				tLabel.setTypeface(Fonts
						.fontStyle5(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style6")) {
				tLabel.setTypeface(Fonts
						.fontStyle6(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style7")) {
				tLabel.setTypeface(Fonts
						.fontStyle7(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style8")) {
				tLabel.setTypeface(Fonts
						.fontStyle8(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style9")) {
				tLabel.setTypeface(Fonts
						.fontStyle9(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style10")) {
				tLabel.setTypeface(Fonts
						.fontStyle10(Editing_FrameActivity.this));
			}

			if (fontNames[position].equalsIgnoreCase("Font Style11")) {
				tLabel.setTypeface(Fonts
						.fontStyle11(Editing_FrameActivity.this));
			}
			return convertViewNew;
		}
	}

	// hide all the panels to show final view
	public void hidePanels() {
		// Sets all seven panels to GONE; sticker handles are hidden separately by hideAllControls.
		contrastSeekLayout.setVisibility(View.GONE);
		colorSeekLayout.setVisibility(View.GONE);
		colorFilterSeekLayout.setVisibility(View.GONE);
		opacitySeekLayout.setVisibility(View.GONE);
		stickerLayout.setVisibility(View.GONE);
		textLayout.setVisibility(View.GONE);
		imageOpacitySeekLayout.setVisibility(View.GONE);
	}
}
