/*
 * Renders the payment filter chip in Compose, in the same way as the category chip. bind pushes
 * the model into the base flows, the primary action hands the model to the listener, and the
 * secondary action emits a copy with selectedValue null on onClearChanges.
 */
package profile.renderers

import android.view.View
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.filter_presentation.model.FilterIsPaymentParamModel
import kotlinx.coroutines.flow.MutableSharedFlow
import app.renderer.BaseFeedParamRenderer

abstract class ProfileFeedFilterPaymentRenderer : BaseFeedParamRenderer() {

    @set:JvmSynthetic
    lateinit var content: FilterIsPaymentParamModel
    @set:JvmSynthetic
    lateinit var listener: OnPaymentChangedListener
    @set:JvmSynthetic
    lateinit var onClearChanges: MutableSharedFlow<FilterIsPaymentParamModel>

    override fun onBindViews(view: View) {
        renderCompose(view as ComposeView)
    }

    override fun getViewType(): Int = 274

    override fun getPrimaryAction(): () -> Unit {
        return { listener.onPaymentChanged(content) }
    }

    override fun getSecondaryAction(): () -> Unit {
        // tryEmit drops the cleared copy if the flow has no room, and the result is ignored.
        return { onClearChanges.tryEmit(content.copy(selectedValue = null)) }
    }

    override fun renderCompose(view: ComposeView) {
        super.renderCompose(view)
        loadingFlow.value = content.hasSelectedValue()
        subtitleFlow.value = content.name
        // The safe call leaves the title null when no value is selected.
        titleFlow.value = content.selectedValue?.name
    }

    interface OnPaymentChangedListener {
        fun onPaymentChanged(category: FilterIsPaymentParamModel)
    }
}
