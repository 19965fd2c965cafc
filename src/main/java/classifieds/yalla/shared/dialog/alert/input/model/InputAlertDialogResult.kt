/*
 * Result sent back to the caller: status false on back, true with the cleaned text on submit.
 */
package classifieds.yalla.shared.dialog.alert.input.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputAlertDialogResult(val status: Boolean, val enteredText: String? = null) : Parcelable
