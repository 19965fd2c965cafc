/*
 * Renders the is-payment filter param of the profile feed. render shows the param's name as
 * secondary text and the selected value's name as primary text, which is null when nothing is
 * selected. A click passes the current content to the listener, and a long click emits a copy with
 * selectedValue set to null through onClearChanges. content, onClearChanges and listener are
 * lateinit and must be set before render or any click.
 */
package classifieds.yalla.features.profile.filter.renderers

import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.filter_presentation.model.FilterIsPaymentParamModel
import classifieds.yalla.shared.adapter.BaseFeedParamRenderer2
import kotlinx.coroutines.flow.MutableSharedFlow

public abstract class ProfileFeedIsPaymentParamRenderer : BaseFeedParamRenderer2() {
    public interface IsPaymentParamListener {
        fun onPaymentParamClicked(model: FilterIsPaymentParamModel)
    }

    public lateinit var content: FilterIsPaymentParamModel
    public lateinit var onClearChanges: MutableSharedFlow<FilterIsPaymentParamModel>
    public lateinit var listener: IsPaymentParamListener
    override val layoutId: Int
        get() = 274

    override fun onClick(): () -> Unit = { listener.onPaymentParamClicked(content) }

    // Long click emits a copy of the param with its selected value cleared
    override fun onLongClick(): () -> Unit = { onClearChanges.tryEmit(content.copy(selectedValue = null)) }

    override fun render(view: ComposeView) {
        super.render(view)
        loading.value = content.hasSelectedValue()
        secondaryText.value = content.name
        primaryText.value = content.selectedValue?.name
    }
}
