/*
 * Renders a Compose block of action buttons inside an Epoxy model. createView only supplies an
 * empty wrap-content ComposeView, and renderCompose must then be called on it to set the content.
 * Subclasses push values into the four state flows, and the composition collects them, so each new
 * value recomposes the buttons. The primary and secondary click lambdas come from the subclass and
 * are read again on each composition.
 */
package app.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.theme2.AppTheme
import classifieds.yalla.shared.compose.widgets.ActionButtons
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseFeedParamRenderer : BaseViewRenderer() {

    protected abstract fun getPrimaryAction(): () -> Unit

    protected abstract fun getSecondaryAction(): () -> Unit

    protected val enabledFlow = MutableStateFlow(true)

    protected val subtitleFlow = MutableStateFlow("")

    protected val loadingFlow = MutableStateFlow(false)

    /**
     * Null means no title. A null or empty title also hides the divider.
     */
    protected val titleFlow = MutableStateFlow<String?>(null)

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    open fun renderCompose(view: ComposeView) {
        view.setContent {
            AppTheme {
                val titleState = titleFlow.collectAsState()
                val subtitleState = subtitleFlow.collectAsState()
                val enabledState = enabledFlow.collectAsState()
                val loadingState = loadingFlow.collectAsState()

                // The title is read twice, once for the text and once for divider visibility, and
                // both reads come from the same collected state.
                ActionButtons(
                    title = titleState.readTitle(),
                    subtitle = subtitleState.readSubtitle(),
                    primaryActionModel = getPrimaryAction(),
                    secondaryActionModel = getSecondaryAction(),
                    tertiaryActionModel = getSecondaryAction(),
                    enabled = enabledState.readEnabled(),
                    isDividerVisible = !titleState.readTitle().isNullOrEmpty(),
                    loading = loadingState.readLoading(),
                    textStyle = MaterialTheme.typography.h2
                )
            }
        }
    }

    /**
     * Each reader casts State<*> blindly, so it must only be used on the state of its matching
     * flow, or the cast throws ClassCastException. Only readTitle accepts null.
     */
    private fun State<*>.readTitle(): String? = this.value as String?

    private fun State<*>.readSubtitle(): String = this.value as String

    private fun State<*>.readEnabled(): Boolean = this.value as Boolean

    private fun State<*>.readLoading(): Boolean = this.value as Boolean
}
