/*
 * Binds saved frame files to square image cells and turns a tap into a pick. The tapped file is
 * decoded into the static AppState.frameBitmap before either branch runs, so whichever screen
 * comes next finds the frame there rather than in an intent.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solneza.allinoneframe.Editing_FrameActivity;

import java.io.File;
import java.util.ArrayList;

import utils.AppState;
import utils.DeviceUtils;

/**
 * The strip of frames saved for a category. A tap picks that frame: the editor opens, or the
 * screen returns RESULT_OK, as AppState.launchEditorOnPick says.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolderName> {
    private final Context context;
    private final ArrayList<String> savedFramePaths;

    public FolderAdapter(Context context, ArrayList<String> savedFramePaths) {
        this.context = context;
        this.savedFramePaths = savedFramePaths;
    }

    /** Holds one saved frame's image view. */
    public static class ViewHolderName extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolderName(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public ViewHolderName onCreateViewHolder(ViewGroup parent, int viewType) {
        // The strip is half the screen width tall.
        int size = DeviceUtils.getScreenWidth(context) / 2;
        // Each cell is size by size, so a 1080 px wide screen gives 540 px cells, and FIT_CENTER
        // keeps the whole frame visible inside.
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new ViewHolderName(image);
    }

    @Override
    public void onBindViewHolder(ViewHolderName holder, int position) {
        // The path is final so that the click handler below captures this position's file;
        // rebinding the holder to another position sets a new handler.
        final String path = savedFramePaths.get(position);
        Glide.with(context).load(new File(path)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.frameBitmap = BitmapFactory.decodeFile(path);
                // When this is false the context must be an Activity, since it is cast and
                // finished.
                if (AppState.launchEditorOnPick) {
                    Intent intent = new Intent(context, Editing_FrameActivity.class);
                    // CLEAR_TOP reuses an editor already in the back stack and drops the screens
                    // above it, instead of stacking a second editor.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    Activity activity = (Activity) context;
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return savedFramePaths.size();
    }
}
