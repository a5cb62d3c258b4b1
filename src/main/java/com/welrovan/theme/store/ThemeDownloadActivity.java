/*
 * Shows one store theme and downloads it. onCreate reads the ThemeItem from the intent, replaces
 * the layout's action button with a DownLoadButton that has this activity as its DownloadListener,
 * and fills the layout through showTheme, which ThemeApplyActivity also uses. downloadTheme
 * fetches the theme's zip on a ThemeDownloadTask, writes it through a ProgressOutputStream that
 * reports back to the task, unzips it, and drives the button's state and percentage.
 * applyWithoutWallpaper dismisses any progress dialog and closes the page.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lib.request.FileUtils;
import com.lib.request.ServerUrl;
import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import analytics.AnalyticsTracker;
import app.clicks.ActionClickListener;
import app.themepreview.DownloadListener;
import bean.ThemeItem;
import drawable.PlaceholderDrawable;
import progress.ProgressOutputStream;
import progress.ThemeProgressDialog;
import themepreview.ThemeDownloadTask;

/**
 * The page of a store theme ("theme_data"): its preview, name and likes, and its download into the
 * store's theme folder, whose progress the button shows.
 */
public class ThemeDownloadActivity extends AppCompatActivity implements DownloadListener {

    public ThemeItem themeItem;
    public boolean isUnlocked;
    public boolean rewarded;
    public int likeCount;
    public boolean isLiked;
    public TextView likeCountView;
    public ImageView likeButton;
    public Context dialogContext;
    public ThemeProgressDialog progressDialog;
    DownLoadButton downloadButton;

    /**
     * The theme travels as a Serializable under "theme_data", the key both theme pages read back.
     */
    public static void start(Context context, ThemeItem theme) {
        context.startActivity(new Intent(context, ThemeDownloadActivity.class).putExtra("theme_data", theme));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_detail_layout);
        dialogContext = this;
        themeItem = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        if (themeItem == null) {
            themeItem = new ThemeItem();
        }
        // Likes are keyed here by the theme's name, which is the key ThemeApplyActivity uses for
        // online themes.
        likeCount = ThemeActionUtils.getLikeCount(this, themeItem.likeCount, themeItem.name);
        isLiked = ThemeActionUtils.isLiked(this, themeItem.name);
        likeCountView = findViewById(R.id.like_count);
        likeButton = findViewById(R.id.like_icon);
        likeButton.setOnClickListener(new ActionClickListener(this, 15));
        View action = findViewById(R.id.action_button);
        // The removed button keeps its layout params, so the new button gets the same size and
        // margins. addView appends, however, so the new button becomes the parent's last child
        // rather than taking the old index.
        ViewGroup parent = (ViewGroup) action.getParent();
        parent.removeView(action);
        downloadButton = new DownLoadButton(this, null);
        downloadButton.downloadListener = this;
        parent.addView(downloadButton, action.getLayoutParams());
        showTheme(this, themeItem, likeCount, isLiked);
    }

    /** Shows the theme's name, preview and likes in the theme page's layout. */
    static void showTheme(Activity activity, ThemeItem theme, int likes, boolean liked) {
        ((TextView) activity.findViewById(R.id.title_text)).setText(theme.name);
        ((TextView) activity.findViewById(R.id.like_count)).setText(String.valueOf(likes));
        ((ImageView) activity.findViewById(R.id.like_icon)).setImageResource(liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        // A remote previewUrl is preferred over a local previewPath, and the placeholder built for
        // this view shows until Glide has loaded the image.
        ImageView preview = activity.findViewById(R.id.preview_image);
        Glide.with(activity).load(theme.previewUrl != null ? theme.previewUrl : theme.previewPath)
                .placeholder(new PlaceholderDrawable(preview)).into(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a rewarded ad watched from the prime dialog unlocks this theme
        isUnlocked |= rewarded;
    }

    /** Downloads the theme's zip from the store and unpacks it into the theme folder under its name. */
    public void downloadTheme() {
        // The trimmed name gives both the local file and the server path: for example, " Ocean "
        // becomes Ocean.zip in the theme folder and store/theme/Ocean.zip on the server.
        String name = themeItem.name.trim();
        File zip = new File(AnalyticsTracker.themePlayDir, name + ".zip");
        // This is set on the UI thread before the task starts; onPostExecute later sets 2 on
        // success or 0 on failure.
        downloadButton.downloadState = 1;
        new ThemeDownloadTask() {
            long size;

            @Override
            protected Object doInBackground(Object... params) {
                try {
                    URLConnection connection = new URL(ServerUrl.resolve("store/theme/" + name + ".zip")).openConnection();
                    // The content length is read before copying, and onProgressUpdate divides by
                    // it to get a percentage.
                    size = connection.getContentLengthLong();
                    // The theme folder is created if it is missing so the output file can be
                    // opened.
                    zip.getParentFile().mkdirs();
                    // The stream is given this task, so bytes written come back as progress values
                    // to onProgressUpdate on the UI thread.
                    FileUtils.copy(connection.getInputStream(), new ProgressOutputStream(this, zip, 1));
                    // Unzipping runs on the same background thread right after the copy, so
                    // success is reported only once the files are unpacked.
                    FileUtils.unzip(zip);
                    return zip;
                } catch (IOException e) {
                    // Any IOException, from connecting through unzipping, becomes null.
                    // onPostExecute turns that into a network-error toast and state 0.
                    return null;
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Worked example: with a size of 2000000 and 500000 bytes written, 500000 * 100 /
                // 2000000 = 25, so the button draws 25.
                downloadButton.downloadProgress = (int) (values[0] * 100 / size);
                downloadButton.invalidate();
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result == null) {
                    Toast.makeText(ThemeDownloadActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
                downloadButton.downloadState = result == null ? 0 : 2;
                downloadButton.invalidate();
            }
        }.execute();
    }

    /** The theme is applied, with its wallpaper set or without one of its own: the page is done. */
    public void applyWithoutWallpaper() {
        // The dialog may never have been created, so it is dismissed only when set; the page
        // finishes either way.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
    }
}
