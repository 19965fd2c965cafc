/*
 * Draws one feed ad as a Compose card inside a ComposeView that is built in code rather than
 * inflated. bindView casts the view and calls render, which sets Compose content that reads the
 * late-initialised fields and the display flags. Taps on the card and its action buttons are
 * passed on to delegate. Subclasses can override the open flags and render.
 */
package classifieds.yalla.features.feed.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Theme
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.widget.AdBottomActionBlock
import classifieds.yalla.features.feed.widget.AdModelCard
import classifieds.yalla.features.feed.widget.showAdDetails
import classifieds.yalla.features.feed.widget.showAdFeatureLabel
import classifieds.yalla.features.feed.widget.showAdStatusLabel
import app.renderer.BaseViewRenderer

abstract class AdRendererCompose : BaseViewRenderer() {

    /**
     * content, feedUiDataHolder and delegate must all be assigned before bindView; they are first
     * read during composition, where an unset one throws UninitializedPropertyAccessException.
     */
    lateinit var content: AdModel
    lateinit var feedUiDataHolder: FeedUiDataHolder
    lateinit var delegate: AdActionDelegate
    var onItemClick: ((AdModel) -> Unit)? = null

    /**
     * These flags are plain fields, not Compose state, so a change shows only when render runs
     * again.
     */
    open var showLabels = false
    open var showDetails = false
    open var highlighted = false
    open var showActions = true

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context)
    }

    /**
     * The cast holds only for views produced by createView; any other view type throws
     * ClassCastException.
     */
    override fun bindView(view: View) = render(view as ComposeView)

    open fun render(view: ComposeView) {
        view.setContent {
            Theme {
                AdModelCard(
                    modifier = Modifier.padding(top = Spacing.medium),
                    model = content,
                    withCheckBox = content.isSelected,
                    randomPlaceholderId = feedUiDataHolder.randomPlaceholderId,
                    onAdClick = { delegate.adClick(content) },
                    showLabels = {
                        showAdFeatureLabel(
                            content,
                            highlighted = highlighted,
                            paidFeatures = content.paidFeatures,
                        )
                    },
                    showStatusLabel = {
                        showAdStatusLabel(
                            modifier = Modifier
                                .padding(horizontal = Spacing.small, vertical = Spacing.small)
                                .align(Alignment.TopEnd),
                            model = content,
                        )
                    },
                    showDetails = { showAdDetails(content, showDetails) },
                    showActions = {
                        AdBottomActionBlock(
                            adModel = content,
                            onApplyButtonClick = { delegate.applyJob(content) },
                            onUserIconClick = { delegate.userIconClick(content) },
                            onChatButtonClick = { delegate.chatBtnClick(content) },
                            onFavoritesBtnClick = { isFavorite, ad -> delegate.favoritesBtnClick(isFavorite, ad) },
                            showActions = showActions,
                        )
                    }
                )
                // This call sits inside the composable content, so it runs on every composition of
                // the card, not on a tap; taps reach delegate.adClick.
                onItemClick?.invoke(content)
            }
        }
    }

    /**
     * Every subclass reports view type 1 unless it overrides this.
     */
    override fun viewType(): Int = 1
}
