/*
 * Renders one category filter chip in Compose. On bind it pushes the model's state into the base
 * renderer's flows. The primary action hands the model to the listener, and the secondary action
 * emits a cleared copy on onClearChanges. All three lateinit fields must be set before binding or
 * before either action runs.
 */
package profile.renderers

import android.view.View
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterCategoryParamVM
import kotlinx.coroutines.flow.MutableSharedFlow
import app.renderer.BaseFeedParamRenderer

abstract class ProfileFeedFilterCategoryRenderer : BaseFeedParamRenderer() {

    @set:JvmSynthetic
    lateinit var content: ProfileFeedFilterCategoryParamVM
    @set:JvmSynthetic
    lateinit var listener: OnCategoryChangedListener
    @set:JvmSynthetic
    lateinit var onClearChanges: MutableSharedFlow<ProfileFeedFilterCategoryParamVM>

    override fun onBindViews(view: View) {
        renderCompose(view as ComposeView)
    }

    override fun getViewType(): Int = 272

    override fun getPrimaryAction(): () -> Unit {
        return { listener.onCategoryChanged(content) }
    }

    override fun getSecondaryAction(): () -> Unit {
        // tryEmit never suspends: it returns false and drops the cleared copy if the flow cannot
        // accept it right away. The result is ignored here.
        return { onClearChanges.tryEmit(content.copy(selectedCategoriesTree = listOf(), selectedCategoriesTitle = null)) }
    }

    override fun renderCompose(view: ComposeView) {
        super.renderCompose(view)
        loadingFlow.value = content.hasSelectedValue()
        subtitleFlow.value = content.name
        // The title is null when no category is selected.
        titleFlow.value = content.selectedCategoriesTitle
    }

    interface OnCategoryChangedListener {
        fun onCategoryChanged(category: ProfileFeedFilterCategoryParamVM)
    }
}
