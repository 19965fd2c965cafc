/*
 * Names the three button styles an alert dialog can use.
 */
package classifieds.yalla.shared.compose.widgets

enum class AlertDialogButtonStyle {

    OUTLINED_PINK_SUBMIT,
    OUTLINED_SUBMIT,
    SUBMIT;

}
