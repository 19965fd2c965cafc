/*
 * Binds a sort-by filter parameter to a Compose-backed feed row. The three lateinit properties
 * must be assigned before binding, because rendering and both actions read them. Rendering writes
 * the model's state into the base renderer's flows. The primary action passes the model to the
 * click listener, and the secondary action emits a copy whose selected option is cleared.
 */
package app.filter.controller

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseFeedParamRenderer
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class FilterSortByController : BaseFeedParamRenderer() {

    @set:JvmSynthetic
    lateinit var content: FilterSortByParamModel
    @set:JvmSynthetic
    lateinit var onClearChanges: MutableSharedFlow<FilterParamModel>
    @set:JvmSynthetic
    lateinit var clickListener: (FilterSortByParamModel) -> Unit

    override fun onBindViews(view: View) = with(view as ComposeView) { renderCompose(this) }

    override fun renderCompose(view: ComposeView) {
        super.renderCompose(view)
        loadingFlow.value = content.hasSelectedValue()
        subtitleFlow.value = content.name
        // Title is the selected option's name, or null when nothing is chosen.
        titleFlow.value = content.selectedValue?.name
    }

    /**
     * Keeps this row apart from single-choice rows (277) and multi-choice rows (278).
     */
    override fun getViewType(): Int = 276

    override fun getPrimaryAction(): () -> Unit = { clickListener(content) }

    override fun getSecondaryAction(): () -> Unit = {
                onClearChanges.tryEmit(
                content.copy(selectedValue = null)
            )
        }
}
