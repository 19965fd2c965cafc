/*
 * Renders one ad of a seller's feed as a Compose card inside a ComposeView, for a view-based
 * renderer list. createView returns an empty ComposeView. onBindViews casts it back and calls
 * render, which reads the lateinit content, so content must be set before binding. Clicks on the
 * card, chat button and favorite toggle go to the AdActionListener delegate. highlighted, enabled
 * and favoritesHidden adjust the details block, the chat icon and favorite handling.
 */
package classifieds.yalla.features.profile.seller

import ad.renderer.AdActionListener
import ad.renderer.FeedUiDataHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseViewRenderer
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.widget.AdBottomActionBlock
import classifieds.yalla.features.feed.widget.AdModelCard
import classifieds.yalla.features.feed.widget.AdDetailsBlock
import classifieds.yalla.features.feed.widget.AdFeaturesIcon
import classifieds.yalla.presentation_base.widget.LazyListTools

abstract class SellerProfileFeedAdRendererCompose(
    val feedUiDataHolder: FeedUiDataHolder,
    val delegate: AdActionListener,
    val onRendered: ((AdModel) -> Unit)?
) : BaseViewRenderer() {

    /**
     * The setter is hidden from Java callers; binding before content is set throws because it is
     * lateinit.
     */
    @set:JvmSynthetic
    lateinit var content: AdModel
    /**
     * Passed only to AdDetailsBlock; the card's own highlight comes from content.isSelected.
     */
    var highlighted: Boolean = false
    /**
     * Decides whether the chat icon shows in the bottom block; open so subclasses can derive it.
     */
    open var enabled: Boolean = true
    /**
     * When true, favorite toggles are dropped instead of reaching the delegate.
     */
    var favoritesHidden = false

    override fun onBindViews(view: View) {
        // The cast holds because createView only produces ComposeView; any other view would throw
        // ClassCastException.
        view as ComposeView
        render(view)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context)
    }

    open fun render(view: ComposeView) {
        // The lambda reads the fields at composition time, so later field changes show up only
        // when the view is rendered or recomposed.
        view.setContent {
            AppTheme {
                AdModelCard(
                    modifier = Modifier.padding(top = Spacing.topOffset),
                    ad = content,
                    highlighted = content.isSelected,
                    onClick = {
                        delegate.adClick(content)
                    },
                    columns = LazyListTools.numberOfColumns(),
                    adFeatureIcon = {
                        AdFeaturesIcon(
                            ad = content,
                            paidFeatures = content.paidFeatures
                        )
                    },
                    adDetailsBlock = {
                        AdDetailsBlock(content, highlighted)
                    },
                    bottomBlock = {
                        AdBottomActionBlock(
                            ad = content,
                            text = content.updatedTimeForUi,
                            onSendMessageClick = { delegate.chatBtnClick(content) },
                            onFavoriteToggle = { isFav, ad ->
                                if (!favoritesHidden)
                                    delegate.favoritesBtnClick(isFav, ad)
                            },
                            showChatIcon = enabled
                        )
                    }
                )
            }

            // This call sits inside the composable lambda, so the callback fires on each
            // composition of this content, not just the first bind.
            onRendered?.invoke(content)
        }
    }

    /**
     * A fixed view type shared by every instance of this renderer.
     */
    override fun getViewType(): Int = 84
}
