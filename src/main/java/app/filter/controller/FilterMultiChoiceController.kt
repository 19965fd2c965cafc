/*
 * Binds a dropdown multi-choice filter parameter to a Compose-backed feed row. All three lateinit
 * properties must be set before binding, because rendering and both actions read them. Rendering
 * pushes the model's state into flows from the base renderer. The primary action passes the model
 * to the click listener, and the secondary action emits a copy with its selections cleared.
 */
package app.filter.controller

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseFeedParamRenderer
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class FilterMultiChoiceController : BaseFeedParamRenderer() {

    @set:JvmSynthetic
    lateinit var content: FilterDropdownMultiChoiceParamModel
    @set:JvmSynthetic
    lateinit var onClearChanges: MutableSharedFlow<FilterParamModel>
    @set:JvmSynthetic
    lateinit var clickListener: (FilterDropdownMultiChoiceParamModel) -> Unit

    override fun onBindViews(view: View) = with(view as ComposeView) { renderCompose(this) }

    override fun renderCompose(view: ComposeView) {
        super.renderCompose(view)
        // loadingFlow gets the selected-or-not flag, the title shows valueForUi and the subtitle
        // shows the parameter name.
        loadingFlow.value = content.hasSelectedValue()
        titleFlow.value = content.valueForUi
        subtitleFlow.value = content.name
    }

    /**
     * Keeps this row apart from single-choice rows (277) and sort-by rows (276).
     */
    override fun getViewType(): Int = 278

    override fun getPrimaryAction(): () -> Unit = { clickListener(content) }

    override fun getSecondaryAction(): () -> Unit = {
            onClearChanges.tryEmit(
                content.copy(selectedValues = null)
            )
        }
}
