package wallpapertiles;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.model.s10.launcher.R;

import java.io.File;

/** A tile of the wallpaper picker: a saved picture, or, without one, the tile that picks a photo. */
public class TileInfo {
    public File file;

    /** A square tile view, as the pickers' strips and grids show them. */
    public static ImageView newView(Context context) {
        ImageView view = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.wallpaper_tile_size);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
