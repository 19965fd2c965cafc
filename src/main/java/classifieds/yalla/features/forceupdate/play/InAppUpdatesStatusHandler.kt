/*
 * Turns Play in-app update signals into results posted to a ResultHandler under fixed keys.
 * checkForUpdates queries the update manager asynchronously and, on success, reports an update
 * already in progress or a downloaded one; handleActivityResult maps the outcome of request 340 to
 * an InAppUpdatesStatus.
 */
package classifieds.yalla.features.forceupdate.play

import android.app.Activity
import android.content.Intent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import classifieds.yalla.shared.core.exception.fail
import results.ResultHandler

class InAppUpdatesStatusHandler(
  private val screenResultHandler: ResultHandler,
  private val inAppUpdatesManagerHolder: AppUpdateManagerProvider
) {

  enum class InAppUpdatesStatus {
    OK, CANCELED, FAILED
  }

  private fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
    // An update already in progress takes precedence: when both conditions hold, only key 341 is
    // set.
    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
      screenResultHandler.setResult(341, true)
    } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
      screenResultHandler.setResult(342, true)
    }
  }

  /**
   * Returns whether the request code was consumed; any other code returns false without posting a
   * result. An unrecognised result code for 340 is passed to fail.
   */
  fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    return if (requestCode == 340) {
      screenResultHandler.setResult(
        340,
        when (resultCode) {
          Activity.RESULT_OK -> {
            InAppUpdatesStatus.OK
          }
          Activity.RESULT_CANCELED -> {
            InAppUpdatesStatus.CANCELED
          }
          ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> InAppUpdatesStatus.FAILED
          else -> fail("Unknown result code: $resultCode")
        }
      )
      true
    } else {
      false
    }
  }

  fun checkForUpdates() {
    val appUpdateInfoTask = inAppUpdatesManagerHolder.appUpdateManager.appUpdateInfo
    appUpdateInfoTask.addOnSuccessListener(::handleUpdateInfo)
  }
}
