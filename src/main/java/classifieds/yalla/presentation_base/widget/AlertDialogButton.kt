package classifieds.yalla.presentation_base.widget

/** One button of an AlertDialogStateNew dialog: its label and the style it is drawn in. */
data class AlertDialogButton(
    val text: String,
    val style: AlertDialogButtonStyleNew,
)
