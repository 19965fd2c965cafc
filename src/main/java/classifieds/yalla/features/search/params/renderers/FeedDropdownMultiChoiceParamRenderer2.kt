/*
 * Shows a multi-choice dropdown filter chip by writing its model into the base renderer's state
 * slots and routing its gestures. The content, clickListener and onClearChanges properties are
 * lateinit, so all three must be set before render runs or a gesture fires. A tap hands the
 * current model to clickListener, and a long press goes through onClearChanges.
 */
package classifieds.yalla.features.search.params.renderers

import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.shared.adapter.BaseFeedParamRenderer2
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class FeedDropdownMultiChoiceParamRenderer2 : BaseFeedParamRenderer2() {

    lateinit var content: FilterDropdownMultiChoiceParamModel

    lateinit var clickListener: (FilterDropdownMultiChoiceParamModel) -> Unit

    lateinit var onClearChanges: MutableSharedFlow<FilterDropdownMultiChoiceParamModel?>

    /**
     * The getter returns a new lambda on each read, and that lambda reads content only when it
     * runs, so a reassigned model is picked up.
     */
    override val onClick: () -> Unit
        get() = { clickListener.invoke(content) }

    // Emits a copy of the content with its selection cleared
    override val onLongClick: () -> Unit
        get() = { onClearChanges.tryEmit(content.copy(selectedValues = null)) }

    override fun render(view: ComposeView) {
        super.render(view)
        loading.value = content.hasSelectedValue()
        primaryText.value = content.valueForUi
        secondaryText.value = content.name
    }

    override val viewType: Int
        get() = 278
}
