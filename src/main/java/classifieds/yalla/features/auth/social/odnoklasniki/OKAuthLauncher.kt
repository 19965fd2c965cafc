package classifieds.yalla.features.auth.social.odnoklasniki

import androidx.activity.ComponentActivity
import analytics.events.Strings
import provider.ActivityProvider
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.util.OkAuthType

class OKAuthLauncher(
  private val activityProvider: ActivityProvider,
  private val odnoklassniki: Odnoklassniki,
) {

  // Returns true when there is no activity to start the authorization from.
  fun launchOkAuth(): Boolean {
    // Without a current activity nothing is launched, and the caller must not wait for a result.
    val activity: ComponentActivity = activityProvider.invoke()
      ?: return true
    odnoklassniki.requestAuthorization(
      /* activity = */ activity,
      /* redirectUrl = */ activity.getString(
      /* resId = */ Strings.ok_uri
    ),
      /* okAuthType = */ OkAuthType.ANY,
      /* scope = */ "VALUABLE_ACCESS"
    )
    // false tells the caller to wait for the outcome on the result channel.
    return false
  }
}
