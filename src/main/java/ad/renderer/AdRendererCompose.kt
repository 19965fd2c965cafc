/*
 * Draws an ad card in a ComposeView. Each bind calls render, which sets AppTheme content that
 * AdModelCard builds from the bound AdModel. The card's slots read content and the open flags at
 * composition time. User actions from the bottom block go to delegate along with the bound ad.
 * content and delegate must be assigned before the first bind.
 */
package ad.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.widget.AdStatusLabel
import classifieds.yalla.features.feed.widget.AdDetailsBlock
import classifieds.yalla.features.feed.widget.AdBottomActionBlock
import classifieds.yalla.features.feed.widget.AdModelCard
import classifieds.yalla.features.feed.widget.AdFeaturesIcon
import classifieds.yalla.profile_presentation.ui.widget.getNumberOfColumns
import app.renderer.BaseViewRenderer

abstract class AdRendererCompose : BaseViewRenderer() {
    @set:JvmSynthetic
    lateinit var content: AdModel
    lateinit var binder: FeedUiDataHolder
    @set:JvmSynthetic
    lateinit var delegate: AdActionListener

    var onAdClick: ((AdModel) -> Unit)? = null

    /**
     * Subclasses override these flags. compact sets highlightNational in the details block,
     * interactive controls the chat icon, and featureLabelVisible sets showPromotion on the
     * feature icon.
     */
    open var compact: Boolean = false
    open var interactive: Boolean = true
    open var highlighted: Boolean = false
    open var featureLabelVisible: Boolean = false

    override fun getViewType(): Int = 1

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView =
        ComposeView(parent.context)

    override fun onBindViews(view: View) {
        render(view as ComposeView)
    }

    /**
     * Calling setContent on every bind replaces the earlier composition with one that reads the
     * current fields.
     */
    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                InnerComposable()
            }
        }
    }

    @Composable
    private fun InnerComposable() {
        AdModelCard(
            modifier = Modifier.padding(top = Spacing.cardTopPadding),
            ad = content,
            highlighted = content.isSelected,
            onClick = ::adClick,
            columns = getNumberOfColumns(),
            adFeatureIcon = { FeatureLabelContent() },
            overlay = { AdModelCardContent() },
            adDetailsBlock = { AdFooterContent() },
            bottomBlock = { AdActionsContent() }
        )

        // This sits in the composable body, so it runs on each composition of the card, not on a
        // tap; taps go through adClick. When onAdClick is null, nothing is called.
        onAdClick?.invoke(content)
    }

    /**
     * Ignores its parameter and reports the bound content to delegate.
     */
    private fun adClick(ad: AdModel) {
        delegate.adClick(content)
    }

    @Composable
    private fun FeatureLabelContent() {
        AdFeaturesIcon(
            ad = content,
            showPromotion = featureLabelVisible,
            paidFeatures = content.paidFeatures
        )
    }

    @Composable
    private fun BoxScope.AdModelCardContent() {
        // Placed at the bottom-start corner of the card's box, with the same padding on both axes.
        AdStatusLabel(
            modifier = Modifier
                .padding(horizontal = Spacing.contentPadding, vertical = Spacing.contentPadding)
                .align(Alignment.BottomStart),
            content
        )
    }

    @Composable
    private fun AdFooterContent() {
        AdDetailsBlock(
            ad = content,
            highlightNational = compact
        )
    }

    @Composable
    private fun AdActionsContent() {
        // Favorite toggles pass through both the selected flag and the ad the block supplies,
        // while the other actions send content.
        AdBottomActionBlock(
            ad = content,
            onApplyJobClick = { delegate.applyJob(content) },
            onAvatarClick = { delegate.userIconClick(content) },
            onSendMessageClick = { delegate.chatBtnClick(content) },
            onFavoriteToggle = { selected, ad -> delegate.favoritesBtnClick(selected, ad) },
            showChatIcon = interactive
        )
    }

}
