/*
 * Lists the load states of a screen's content as parcelable singletons, so a status can be saved
 * in a Bundle.
 */
package classifieds.yalla.shared.presentation.compose.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ScreenContentStatus : Parcelable {

    /**
     * Exists so that extensions can be declared on ScreenContentStatus.Companion.
     */
    companion object

    @Parcelize
    data object Idle : ScreenContentStatus()

    @Parcelize
    data object Success : ScreenContentStatus()

    @Parcelize
    data object Loading : ScreenContentStatus()

    @Parcelize
    data object Refreshing : ScreenContentStatus()

    @Parcelize
    data object Failure : ScreenContentStatus()

}
