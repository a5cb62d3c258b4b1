/*
 * Adds horizontal pixel spacing around items of the wallpaper preview list, using the activity's
 * photoList size to find the row after the last photo.
 */
package app.clicks;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;

public final class PreviewSpacingDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperWallPreviewActivity activity;

    public PreviewSpacingDecoration(@NonNull WallpaperWallPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The first item gets left 20 and right 10; other photo rows get 10 on each side; rows at
        // or past photoList.size() get right 20. With 3 photos, position 3 is that last row.
        final int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = 20;
        } else {
            if (position >= activity.photoList.size()) {
                outRect.left = 10;
                outRect.right = 20;
                return;
            } else {
                outRect.left = 10;
            }
        }
        outRect.right = 10;
    }
}
