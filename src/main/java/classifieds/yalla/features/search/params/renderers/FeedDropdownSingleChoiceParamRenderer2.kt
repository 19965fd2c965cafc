/*
 * Shows a single-choice dropdown filter chip by writing its model into the base renderer's state
 * slots and routing its gestures. The content, clickListener and onClearChanges properties are
 * lateinit, so all three must be set before render runs or a gesture fires. A tap hands the
 * current model to clickListener, and a long press goes through onClearChanges.
 */
package classifieds.yalla.features.search.params.renderers

import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.shared.adapter.BaseFeedParamRenderer2
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class FeedDropdownSingleChoiceParamRenderer2 : BaseFeedParamRenderer2() {

    lateinit var content: FilterDropdownSingleChoiceParamModel

    lateinit var clickListener: (FilterDropdownSingleChoiceParamModel) -> Unit

    lateinit var onClearChanges: MutableSharedFlow<FilterDropdownSingleChoiceParamModel?>

    override val onClick: () -> Unit
        get() = { clickListener.invoke(content) }

    // Emits a copy of the content with its selection cleared
    override val onLongClick: () -> Unit
        get() = { onClearChanges.tryEmit(content.copy(selectedValue = null)) }

    override fun render(view: ComposeView) {
        super.render(view)
        loading.value = content.hasSelectedValue()
        // The main text is the chosen option's value, or null when nothing is selected.
        primaryText.value = content.selectedValue?.value
        secondaryText.value = content.name
    }

    override val viewType: Int
        get() = 277
}
