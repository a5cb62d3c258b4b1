/*
 * A tab whose whole content is a new LiveWallpaperFeedView, built in code each time the view is
 * made; inflater and container go unused.
 */
package theme.store.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

public class LiveWallpaperTabFragment extends TabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new LiveWallpaperFeedView(requireContext(), null);
    }
}
