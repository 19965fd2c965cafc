/*
 * Binds a dropdown single-choice filter parameter to a Compose-backed feed row. The three lateinit
 * properties must be set before binding, since rendering and both actions read them. Rendering
 * writes the model's state into the base renderer's flows. The primary action hands the model to
 * the click listener, and the secondary action emits a copy with no selected value.
 */
package app.filter.controller

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseFeedParamRenderer
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class FilterSingleChoiceController : BaseFeedParamRenderer() {

    @set:JvmSynthetic
    lateinit var content: FilterDropdownSingleChoiceParamModel
    @set:JvmSynthetic
    lateinit var onClearChanges: MutableSharedFlow<FilterParamModel>
    @set:JvmSynthetic
    lateinit var clickListener: (FilterDropdownSingleChoiceParamModel) -> Unit

    override fun onBindViews(view: View) = with(view as ComposeView) { renderCompose(this) }

    override fun renderCompose(view: ComposeView) {
        super.renderCompose(view)
        loadingFlow.value = content.hasSelectedValue()
        // Title becomes null whenever no value is selected.
        titleFlow.value = content.selectedValue?.value
        subtitleFlow.value = content.name
    }

    /**
     * Keeps this row apart from multi-choice rows (278) and sort-by rows (276).
     */
    override fun getViewType(): Int = 277

    override fun getPrimaryAction(): () -> Unit = { clickListener(content) }

    override fun getSecondaryAction(): () -> Unit = {
            onClearChanges.tryEmit(
                content.copy(selectedValue = null)
            )
        }
}
