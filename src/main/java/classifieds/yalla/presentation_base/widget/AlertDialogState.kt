/*
 * Holds an immutable description of one alert dialog: whether it shows, its texts, an optional
 * icon resource, its close and cancel behaviour, two ids and up to three optional buttons.
 */
package classifieds.yalla.presentation_base.widget

/**
 * Every field has a default, so AlertDialogStateNew() is a hidden, cancelable dialog with empty
 * texts and no buttons.
 */
data class AlertDialogStateNew(
    val show: Boolean = false,
    val title: String = "",
    val message: String = "",
    val iconResId: Int? = null,
    val showCloseButton: Boolean = false,
    val isCancelable: Boolean = true,
    val id: Int = 0,
    val contentId: Int = 0,
    val leftButton: AlertDialogButton? = null,
    val rightButton: AlertDialogButton? = null,
    val middleButton: AlertDialogButton? = null,
)

/** The name the presentation_base alert dialog composables use for this state. */
typealias AlertDialogState = AlertDialogStateNew
