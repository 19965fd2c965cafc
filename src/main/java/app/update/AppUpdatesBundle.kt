/*
 * Pairs Play Core update info with an integer update type.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateInfo

data class AppUpdatesBundle(val appUpdatesInfo: AppUpdateInfo, val type: Int)
