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
)
