/*
 * Renders the category filter param of the profile feed as a Compose-backed item. render copies
 * the param's name into the secondary text and its selected-categories title into the primary text
 * of the base renderer's state. A click hands the current content to the listener, while a long
 * click emits a cleared copy through onClearChanges. content, onClearChanges and listener are
 * lateinit, so all three must be assigned before render or any click runs.
 */
package classifieds.yalla.features.profile.filter.renderers

import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterCategoryParamVM
import classifieds.yalla.shared.adapter.BaseFeedParamRenderer2
import kotlinx.coroutines.flow.MutableSharedFlow

public abstract class ProfileFeedCategoryParamRenderer : BaseFeedParamRenderer2() {
    public interface CategoryParamListener {
        fun onCategoryClicked(category: ProfileFeedFilterCategoryParamVM)
    }

    public lateinit var content: ProfileFeedFilterCategoryParamVM
    public lateinit var onClearChanges: MutableSharedFlow<ProfileFeedFilterCategoryParamVM>
    public lateinit var listener: CategoryParamListener
    override val layoutId: Int
        get() = 272

    override fun onClick(): () -> Unit = { listener.onCategoryClicked(content) }

    // Long click emits a copy of the param with its category selection cleared
    override fun onLongClick(): () -> Unit = {
        onClearChanges.tryEmit(content.copy(selectedCategories = emptyList(), selectedCategoriesTitle = null))
    }

    override fun render(view: ComposeView) {
        super.render(view)
        loading.value = content.hasSelectedValue()
        secondaryText.value = content.name
        primaryText.value = content.selectedCategoriesTitle
    }
}
