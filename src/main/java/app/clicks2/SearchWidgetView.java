/*
 * Builds a launcher search bar from an inflated layout and restyles it when the bar background,
 * color or logo preference changes. The constructor wires click and ripple handlers onto the child
 * views, loads logo and mic resource ids from two array resources, then calls applyStyle.
 * applyStyle hides every content variant and shows the one that matches the stored bar style.
 * Styles 3 and 4 also show a date, so while the view is attached they post an update runnable and
 * register a receiver for date, time and time-zone broadcasts; detaching removes the runnable and
 * unregisters the receiver and the preference listener. Voice search sends a web-search recognizer
 * intent and shows a toast when no activity can handle it.
 */
package app.clicks2;

import app.clicks.ActionClickListener;
import app.clicks.MultiScreenClickListener;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.example.search.view.RippleView;
import com.model.launcher.Launcher;
import com.model.launcher.LauncherKKWidgetHostView;
import com.model.launcher.Utilities;
import com.model.s.launcher.setting.SearchDrawable;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.widget.search.SearchPictureView;
import com.model.s10.launcher.R;

import receivers.WidgetUpdateReceiver;

import tileactions.CalendarRippleListener;

import java.util.Calendar;

/**
 * Search bar widget styled from the search bar settings.
 */
public final class SearchWidgetView extends LauncherKKWidgetHostView
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int DEFAULT_STYLE           = 0;

    public final Context                context;
    public final View                   searchWidgetG;
    public final View                   searchWidget;
    public final View                   gContent;
    public final View                   noBgContent;
    public final SearchPictureView      picture;
    public final ImageView              buttonIcon;

    public final TextView               dayText;
    public final TextView               yearText;

    public final View                   voiceButtonContainer;
    public final ImageView              voiceIcon;
    /**
     * Both arrays are indexed by logoIndex, which applyStyle reads from settings.
     */
    public final int[]                  logoIds;
    public final int[]                  micIds;

    public final Handler                handler;
    /**
     * Built with this view and mode 0. It is posted on attach for the date styles and removed on
     * detach.
     */
    public final ActionDispatcher updateRunnable;

    public final WidgetUpdateReceiver dateChangeReceiver;
    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, which the platform rejects with IllegalArgumentException.
     */
    public boolean                      receiverRegistered;

    /**
     * These three values are cached from settings by applyStyle. updateDate reads barStyle and
     * barColor, so it gives correct text only after applyStyle has set them.
     */
    public int                          barStyle;
    public int                          barColor;
    public int                          logoIndex;

    public final ImageView noBgIcon, noBgVoice, noBgBox;

    @Override
    public final void onAttachedToWindow() {

        // Only styles 3 and 4 show a date, so only they need the update post and the time
        // broadcasts. The setting is read fresh here, not taken from barStyle.
        if (SettingData.getSearchBarBg(getContext()) == 3
                || SettingData.getSearchBarBg(getContext()) == 4) {
            if (handler != null && updateRunnable != null) {
                handler.post(updateRunnable);
            }

            // Listen for date, time and time zone changes.
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

            // The receiver is registered as exported, and onReceive is delivered on the handler
            // returned by getHandler().
            if (!this.receiverRegistered) {
                ContextCompat.registerReceiver(
                        this.getContext(), this.dateChangeReceiver, intentFilter,
                        null, this.getHandler(),
                        ContextCompat.RECEIVER_EXPORTED);
                this.receiverRegistered = true;
            }
        }

        // The preference listener is registered on every attach, whatever the style, so a style
        // change made later still restyles the bar.
        PreferenceManager.getDefaultSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(this);

        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {

        // The receiver is unregistered whenever it was registered, even if the style has since
        // changed to one without a date.
        if (this.receiverRegistered) {
            this.getContext().unregisterReceiver(this.dateChangeReceiver);
            this.receiverRegistered = false;
        }

        if (this.handler != null && updateRunnable != null) {
            // Remove callback from handler.
            this.handler.removeCallbacks(updateRunnable);
        }

        PreferenceManager.getDefaultSharedPreferences(context)
                .unregisterOnSharedPreferenceChangeListener(this);

        super.onDetachedFromWindow();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the three search bar keys trigger a restyle. TextUtils.equals also accepts a null
        // key.
        if (TextUtils.equals(key, "pref_search_bar_background")
                || TextUtils.equals(key, "pref_search_bar_color")
                || TextUtils.equals(key, "pref_search_bar_logo")) {
            this.applyStyle();
        }
    }

    public SearchWidgetView(Context context) {
        super(context, null);
        // One long-click listener instance is shared by the three ripple views.
        final LongClickIgnorer ignorer = new LongClickIgnorer();

        // The receiver is created before the layout is inflated but is registered only on attach.
        this.dateChangeReceiver = new WidgetUpdateReceiver(this, 1);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as root, so the findViewById calls below search
        // the inflated children.
        inflater.inflate(R.layout.search_bar_layout_widget, this);

        RippleView rippleView1 = this.findViewById(R.id.search_widget_date);
        rippleView1.setOnLongClickListener(ignorer);
        rippleView1.rippleListener = new CalendarRippleListener(context, 1);

        RippleView rippleView2 = this.findViewById(R.id.search_widget_short);
        rippleView2.setOnLongClickListener(ignorer);
        rippleView2.rippleListener = new PurchaseFlowHandler(0, this, context);

        RippleView rippleView3 = this.findViewById(R.id.search_widget_button_container);
        rippleView3.setOnLongClickListener(ignorer);
        rippleView3.rippleListener = new PolygonTriangulator(this, context, 0);

        this.voiceButtonContainer = this.findViewById(R.id.voice_widget_button_container);
        // Clicks on the voice button go to ClickHandler mode 0, which gives haptic feedback and
        // then calls startVoiceSearch on this view.
        this.voiceButtonContainer.setOnClickListener(new ClickHandler(this, 0));

        // The no-argument Handler binds to the looper of the thread running the constructor.
        this.handler = new Handler();
        this.updateRunnable = new ActionDispatcher(this, 0);

        this.picture = this.findViewById(R.id.search_picture);
        this.searchWidget = this.findViewById(R.id.search_widget);
        this.gContent = this.findViewById(R.id.search_widget_g_content);
        this.noBgContent = this.findViewById(R.id.search_widget_no_bg_content);
        this.dayText = this.findViewById(R.id.day);
        this.yearText = this.findViewById(R.id.year);
        this.searchWidgetG = this.findViewById(R.id.search_widget_g);
        this.buttonIcon = rippleView3.findViewById(R.id.search_widget_button);
        this.voiceIcon = this.voiceButtonContainer.findViewById(R.id.voice_widget_button);

        this.noBgIcon = this.findViewById(R.id.search_no_bg_logo);
        this.noBgVoice = this.findViewById(R.id.search_no_bg_voice);
        this.noBgBox = this.findViewById(R.id.search_no_bg_box);

        // Each array entry becomes a resource id, or 0 when the entry is not a resource. The
        // TypedArray is recycled once it has been copied.
        TypedArray typedArray1 = this.getResources().obtainTypedArray(R.array.pref_search_logo);
        int len1 = typedArray1.length();
        int[] resIds1 = new int[len1];
        for (int i = 0; i < len1; ++i) {
            resIds1[i] = typedArray1.getResourceId(i, 0);
        }
        typedArray1.recycle();
        this.logoIds = resIds1;

        TypedArray typedArray3 = this.getResources().obtainTypedArray(R.array.pref_mic_logo);
        int len3 = typedArray3.length();
        int[] resIds3 = new int[len3];
        for (int i = 0; i < len3; ++i) {
            resIds3[i] = typedArray3.getResourceId(i, 0);
        }
        typedArray3.recycle();
        this.micIds = resIds3;

        // Click functions
        if (noBgBox!=null) noBgBox.setOnClickListener(new MultiScreenClickListener(this,3));
        // The no-background box and the picture use MultiScreenClickListener mode 3. The
        // no-background logo and voice icon use mode 1 of two different ActionClickListener
        // classes.
        if (picture!=null) picture.setOnClickListener(new MultiScreenClickListener(this,3));
        if (noBgIcon!=null) noBgIcon.setOnClickListener(new app.rahmen.widget.ActionClickListener(this,1));
        if (noBgVoice!=null) noBgVoice.setOnClickListener(new ActionClickListener(this,1));

        // applyStyle runs last because it reads every view field assigned above.
        this.applyStyle();
    }

    /**
     * Fills the two date lines for bar styles 3 and 4. For any other style both strings stay null,
     * and setText(null) shows empty text while the color is still applied.
     */
    public final void updateDate() {
        String dateDay = null;
        String dateYear = null;

        TextView day = this.dayText;
        TextView year = this.yearText;

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // DAY_OF_WEEK runs from 1 for Sunday to 7, so weeks[currentDay - 1] picks index 0 on
        // Sunday. MONTH is 0-based and indexes short_months directly, with index 0 for January.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int currentMonth = calendar.get(Calendar.MONTH);

        int currentDate = calendar.get(Calendar.DAY_OF_MONTH);


        // Style 3 puts month and day on the first line and weekday and year on the second.
        if (barStyle == 3) {
            final String[] weeks = this.getResources().getStringArray(R.array.weeks);
            final String[] months = this.getResources().getStringArray(R.array.short_months);
            dateDay = String.format(this.getResources().getString(R.string.month_and_day), months[currentMonth], currentDate);
            dateYear = String.format(this.getResources().getString(R.string.week_and_year), weeks[currentDay - 1], currentYear);

        } else if (barStyle == 4) {
            final String[] weeks = this.getResources().getStringArray(R.array.first_weeks);
            final String[] months = this.getResources().getStringArray(R.array.short_months);
            dateDay = String.format(this.getResources().getString(R.string.week_and_day), weeks[currentDay - 1], currentDate);
            dateYear = String.format(this.getResources().getString(R.string.year_and_month), currentYear, months[currentMonth]);
        }
        day.setText(dateDay);
        year.setText(dateYear);

        day.setTextColor(barColor);
        year.setTextColor(barColor);
    }

    /**
     * Does nothing unless context is a Launcher. The recent apps are set before the search page is
     * opened.
     */
    public static void startLauncherSearch(SearchWidgetView searchWidgetView, Context context) {
        if (context instanceof Launcher) {
            ((Launcher) context).setRecentAppsToSearchPage();
            ((Launcher) context).startSearch(null, false, null, true);
        }
    }

    /**
     * Returns true only when startActivity returns normally. A SecurityException shows a toast and
     * is logged, and a NullPointerException is printed; both return false. An
     * ActivityNotFoundException is not caught here, so it reaches the caller.
     */
    public final boolean launchIntent(final View view, final Intent intent, final Object tag) {
        // Force a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final Context context = this.context;
        try {
            context.startActivity(intent);
            return true;
        } catch (final SecurityException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            Log.e(SearchWidgetView.class.getSimpleName(), "Launcher does not have the permission to " +
                    "launch " + intent +
                    ". Make sure to create a MAIN intent-filter for the corresponding activity " +
                    "or use the exported attribute for this activity. "
                    + "tag=onClickVoiceButton" + " intent=" + intent, e);
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }
    public final void startVoiceSearch() {
        final Context context = this.context;
        try {
            // When a global search activity exists, its package is set on the web-search intent;
            // otherwise any handler may answer.
            final SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
            final ComponentName activityName = searchManager.getGlobalSearchActivity();
            final Intent voiceSearchIntent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
            voiceSearchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (activityName != null) {
                voiceSearchIntent.setPackage(activityName.getPackageName());
            }

            // Only an ActivityNotFoundException thrown by this call leads to the fallback below; a
            // false result does not.
            launchIntent(null, voiceSearchIntent, "onClickVoiceButton");
        } catch (final ActivityNotFoundException e) {
            // The fallback intent has no package set, so any app that handles ACTION_WEB_SEARCH
            // can answer. If it also fails, the not-found toast is shown.
            Intent voiceSearchIntent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
            voiceSearchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (launchIntent(null, voiceSearchIntent, "onClickVoiceButton")) {
                    return;
                }
            } catch (final ActivityNotFoundException ignored) {
            }
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Hides all four content variants first, so at most one ends visible: the picture for styles 6
     * and 7, noBgContent for 5, gContent for 3 and 4, and searchWidget for every other value.
     */
    public final void applyStyle() {

        // A null gContent makes the method return before anything is hidden or read.
        if (this.gContent == null) return;
        this.picture.setVisibility(View.GONE);
        this.gContent.setVisibility(View.GONE);
        this.noBgContent.setVisibility(View.GONE);
        this.searchWidget.setVisibility(View.GONE);
        this.barStyle = SettingData.getSearchBarBg(this.getContext());
        this.barColor = SettingData.getSearchBarColor(this.getContext());
        this.logoIndex = SettingData.getSearchBarLogo(this.getContext());
        final SearchDrawable searchDrawable;
        // The drawable is built for every style, but only the searchWidget and searchWidgetG
        // branches use it.
        searchDrawable = new SearchDrawable(this.getContext(), this.barStyle, this.barColor, this.logoIndex);
        View shownContent;

        // Picture styles return early, before any logo or mic id is read.
        if (this.barStyle == 6 || this.barStyle == 7) {
            this.picture.setVisibility(View.VISIBLE);
            this.picture.updateStyle(this.barStyle, this.barColor);
            return;
        }

        if (this.barStyle != 3 && this.barStyle != 4) {
            if (this.barStyle != 5) {
                if (this.searchWidget != null) {
                    this.searchWidget.setVisibility(View.VISIBLE);
                    this.searchWidget.setBackgroundDrawable(searchDrawable);
                }
                if (this.buttonIcon != null) {
                    int id;
                    // logoIndex 4 uses a fixed small logo instead of the array entry, while the
                    // mic still comes from micIds[4].
                    if (this.logoIndex == 4) {
                        id = R.drawable.search_logo_small;
                    } else {
                        id = logoIds[this.logoIndex];
                    }
                    this.buttonIcon.setImageResource(id);
                }
                if (this.voiceIcon != null) {
                    this.voiceIcon.setImageResource(micIds[this.logoIndex]);
                }
                return;
            }
            else {
                Drawable iconDrawable;
                Drawable micDrawable;

                // Style 5 checks logoIndex against both arrays. When it is out of range, the icons
                // are left as they were but noBgContent is still shown.
                if (this.logoIndex < logoIds.length && this.logoIndex < micIds.length) {
                    int logoRes = this.logoIds[this.logoIndex];
                    int micRes = this.micIds[this.logoIndex];

                    Context boxContext = this.context;
                    iconDrawable = ContextCompat.getDrawable(boxContext, logoRes);
                    micDrawable = ContextCompat.getDrawable(boxContext, micRes);
                    // Logos 0 and 2 keep their own colors on the color box. Every other logo,
                    // along with its mic and the plain box, is tinted with barColor.
                    if (this.logoIndex == 0 || this.logoIndex == 2) {

                        Drawable defaultBox = ContextCompat.getDrawable(boxContext, R.drawable.search_no_bg_color_box);

                        this.noBgIcon.setBackgroundDrawable(iconDrawable);
                        this.noBgVoice.setBackgroundDrawable(micDrawable);
                        this.noBgBox.setBackgroundDrawable(defaultBox);
                    } else {
                        Drawable boxDrawable;
                        Drawable iconTintDrawable;

                        boxDrawable = ContextCompat.getDrawable(boxContext, R.drawable.search_no_bg_box);

                        // Wrapping with DrawableCompat before setTint lets the tint apply on older
                        // platform versions as well.
                        iconTintDrawable = DrawableCompat.wrap(iconDrawable);
                        DrawableCompat.setTint(iconTintDrawable, this.barColor);
                        this.noBgIcon.setBackgroundDrawable(iconTintDrawable);

                        Drawable voiceTintDrawable = DrawableCompat.wrap(micDrawable);
                        DrawableCompat.setTint(voiceTintDrawable, this.barColor);
                        this.noBgVoice.setBackgroundDrawable(voiceTintDrawable);

                        Drawable tintedBox = DrawableCompat.wrap(boxDrawable);
                        DrawableCompat.setTint(tintedBox, this.barColor);
                        this.noBgBox.setBackgroundDrawable(tintedBox);
                    }
                }
                shownContent = this.noBgContent;

            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.searchWidgetG.getLayoutParams();
            // Logos 2 and 3 set the G block width to 100dp, converted to pixels for the current
            // display. Other logos leave the width as it was.
            if (this.logoIndex >= 2 && this.logoIndex <= 3) {
                params.width = Utilities.pxFromDp(100.0f, this.getResources().getDisplayMetrics());
            }
            // updateDate reads barStyle and barColor, which were refreshed at the top of this
            // call.
            this.updateDate();
            this.searchWidgetG.setBackgroundDrawable(searchDrawable);
            shownContent = this.gContent;
        }

        shownContent.setVisibility(View.VISIBLE);
    }

}
