/*
 * Wraps the App instance to hand out its asset streams, its content resolver and new view IDs;
 * callers must close each stream that openAsset returns.
 */
package classifieds.yalla.shared

import android.content.ContentResolver
import android.view.View

import classifieds.yalla.app.App

import java.io.InputStream

class AppResourceProvider(private val app: App) {
    fun getApp(): App = app

    fun openAsset(name: String): InputStream = app.resources.assets.open(name)
    fun getContentResolver(): ContentResolver = app.contentResolver

    /**
     * View.generateViewId returns an Int, which is widened to Long here, so the value itself is
     * unchanged.
     */
    fun generateViewId() = View.generateViewId().toLong()
}
