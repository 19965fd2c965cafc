/*
 * Wraps a Compose chip button in a view-based renderer so that a feed parameter can be shown and
 * edited from a classic adapter. createView supplies an empty wrap-content ComposeView, and render
 * must then be called on that view to install the content. The content collects four protected
 * state flows and passes their values to ChipsGreenOutlinedButton. The click handlers come from
 * the two abstract action getters. Subclasses change the button only by writing to the flows, and
 * collectAsState recomposes it with the new values.
 */
package classifieds.yalla.shared.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.ChipsGreenOutlinedButton
import kotlinx.coroutines.flow.MutableStateFlow
import app.renderer.BaseViewRenderer

abstract class BaseFeedParamRenderer2 : BaseViewRenderer() {

    /**
     * Both getters are called again on every composition of the content, not only once when render
     * runs.
     */
    protected abstract fun getPrimaryAction(): () -> Unit
    protected abstract fun getSecondaryAction(): () -> Unit

    /**
     * Starts as null, so hasItem is passed as false until a subclass sets a non-empty value.
     */
    protected val primaryText: MutableStateFlow<String?> = MutableStateFlow(null)
    protected val secondaryText: MutableStateFlow<String?> = MutableStateFlow("")
    protected val enabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    protected val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Wrap-content in both directions lets the chip size itself to its text.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup) =
        androidx.compose.ui.platform.ComposeView(parent.context)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

    /**
     * setContent runs once per call; later flow updates reach the button through collectAsState
     * without calling render again.
     */
    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                val primaryText = primaryText.collectAsState()
                val secondaryText = secondaryText.collectAsState()
                val enabled = enabled.collectAsState()
                val loading = loading.collectAsState()
                // The secondary action handles both the text tap and the icon tap. hasItem follows
                // the primary text: null or "" gives false, and "5" gives true.
                ChipsGreenOutlinedButton(
                    primaryText = unwrapPrimaryText(primaryText),
                    secondaryText = unwrapSecondaryText(secondaryText),
                    onPrimaryClick = getPrimaryAction(),
                    onSecondaryClick = getSecondaryAction(),
                    onSecondaryIconClick = getSecondaryAction(),
                    valueFontStyle = MaterialTheme.typography.h2,
                    isLoading = unwrapLoading(loading),
                    enabled = unwrapEnabled(enabled),
                    hasItem = !unwrapPrimaryText(primaryText).isNullOrEmpty(),
                )
            }
        }
    }

    /**
     * These casts recover the flows' types from State<*>; each one matches because every State
     * comes from a flow of that exact type.
     */
    private fun unwrapPrimaryText(primaryText: State<*>) = primaryText.value as String?
    private fun unwrapSecondaryText(secondaryText: State<*>) = secondaryText.value as String?
    private fun unwrapEnabled(enabled: State<*>) = enabled.value as Boolean
    private fun unwrapLoading(loading: State<*>) = loading.value as Boolean
}
