/*
 * Names the button positions used by the warning dialog.
 */
package classifieds.yalla.features.payment.ppv.dialog.warning

enum class ButtonType {
    TOP_POSITIVE, NEGATIVE, MIDDLE_POSITIVE
}
