package classifieds.yalla.shared.compose.widgets

/** One button of an alert dialog: its label and the style it is drawn in. */
data class AlertDialogButton(
    val text: String,
    val style: AlertDialogButtonStyle,
)
