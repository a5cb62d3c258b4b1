/*
 * Shows an installed theme passed as a Serializable ThemeItem, reusing
 * ThemeDownloadActivity.showTheme for the name, preview and likes. The button saves the theme's
 * package and name, broadcasts the apply action inside this app, logs it, and hands the package to
 * MultiTypeHolder. A missing extra becomes an empty ThemeItem, so the layout is still filled.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.s10.launcher.R;
import com.welrovan.theme.ThemeActionUtils;

import app.clicks2.ClickHandler;
import app.wrapper.MultiTypeHolder;
import bean.ThemeItem;

/**
 * The page of a theme on the device ("theme_data"): its preview, name and likes, and the button
 * that applies it, after which the desktop's icons come from the theme package.
 */
public class ThemeApplyActivity extends AppCompatActivity {

    public ThemeItem theme;
    public int likeCount;
    public boolean liked;
    public TextView likeCountText;
    public ImageView likeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_detail_layout);
        theme = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        if (theme == null) {
            theme = new ThemeItem();
        }
        // Online themes keep their likes under their name and device themes under their package.
        // This key picks which stored count and liked flag are read.
        String key = theme.isOnline ? theme.name : theme.packageName;
        likeCount = ThemeActionUtils.getLikeCount(this, theme.likeCount, key);
        liked = ThemeActionUtils.isLiked(this, key);
        likeCountText = findViewById(R.id.like_count);
        likeButton = findViewById(R.id.like_icon);
        likeButton.setOnClickListener(new ClickHandler(this, 18));
        ThemeDownloadActivity.showTheme(this, theme, likeCount, liked);
        Button apply = findViewById(R.id.action_button);
        apply.setText(R.string.theme_apply);
        apply.setOnClickListener(v -> apply());
    }

    void apply() {
        ThemeActionUtils.saveThemePackage(this, theme.packageName);
        ThemeActionUtils.saveThemeName(this, theme.name);
        // setPackage restricts the broadcast to this app's receivers, and the extras carry the
        // same package and name that were just saved, so a receiver and the saved settings agree.
        sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLY_THEME").putExtra("EXTRA_THEME_PKG", theme.packageName)
                .putExtra("EXTRA_THEME_NAME", theme.name).setPackage(getPackageName()));
        MobclickThemeReceiver.logEvent(this, "theme_click_apply");
        new MultiTypeHolder(this, 0).back(theme.packageName);
    }
}
