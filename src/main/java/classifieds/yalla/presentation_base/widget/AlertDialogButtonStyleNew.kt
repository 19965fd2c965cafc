/*
 * The three styles an AlertDialogButton can be drawn in.
 */
package classifieds.yalla.presentation_base.widget

enum class AlertDialogButtonStyleNew {
    SUBMIT,
    OUTLINED_SUBMIT,
    OUTLINED_PINK_SUBMIT
}
