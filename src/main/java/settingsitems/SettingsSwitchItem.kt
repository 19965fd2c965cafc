package settingsitems

/**
 * A settings row with a switch: [key] names the stored preference, [checked] its state. The
 * dividers above ([showTopDivider]) and below ([showDivider]) are drawn [dividerHeight] and
 * [bottomDividerHeight] dp high.
 */
data class SettingsSwitchItem(
    val key: String,
    val title: String,
    val checked: Boolean,
    val showTopDivider: Boolean = false,
    val showDivider: Boolean = false,
    val horizontalPadding: Float = 16f,
    val dividerHeight: Float = 1f,
    val bottomDividerHeight: Float = 1f
) {
    val isChecked: Boolean
        get() = checked

    val hasDivider: Boolean
        get() = showTopDivider

    val hasBottomDivider: Boolean
        get() = showDivider
}
