package classifieds.yalla.shared.compose.widgets

import android.os.Parcelable

/**
 * Defaults describe a hidden, cancelable dialog with no text, icon or buttons; update it through
 * copy().
 */
data class AlertDialogState(
    val show: Boolean = false,
    val title: String = "",
    val message: String = "",
    val extra: Parcelable? = null,
    val iconResId: Int? = null,
    val showCloseButton: Boolean = false,
    val isCancelable: Boolean = true,
    val leftButton: AlertDialogButton? = null,
    val rightButton: AlertDialogButton? = null,
    val middleButton: AlertDialogButton? = null,
    /** Which confirmation this is, for screens that share one dialog between several actions. */
    val action: Int = 0,
    /** The item the confirmed action applies to (e.g. the search to delete). */
    val itemId: Long = 0L,
)
