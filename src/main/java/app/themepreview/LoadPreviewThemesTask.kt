package app.themepreview

import android.content.Intent
import com.model.launcher.IconCache
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.beans.ThemeDataBeans
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Fills the preview's grid with the device's apps, each with the previewed theme's icon for it when it has one. */
class LoadPreviewThemesTask(val activity: ThemePreviewActivity) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val pm = activity.packageManager
        val size = activity.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        val apps = ArrayList<ThemeDataBeans>()
        for (info in pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            val item = ThemeDataBeans()
            item.name = info.loadLabel(pm).toString()
            val icon = IconCache.loadThemeIcon(pm, activity.bean.packageName, info.activityInfo.packageName) ?: info.loadIcon(pm)
            item.defaultBitmap = IconCache.createIconBitmap(icon, size)
            apps.add(item)
        }
        activity.runOnUiThread {
            // A screen destroyed meanwhile has cancelled the scope and emptied the shared list.
            if (!activity.isActive) return@runOnUiThread
            ThemePreviewActivity.themeList.addAll(apps)
            activity.adapter.notifyDataSetChanged()
        }
        return Unit
    }
}
