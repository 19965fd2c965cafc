/*
 * Renders a single ad as a Compose card inside a recycled view: createView supplies an empty
 * ComposeView, and each bind casts it back and calls renderContent, which sets the composition
 * anew. The card's click, sell-faster and options actions go to delegate, and the four show flags
 * switch parts of the card's slots. Both content and delegate must be assigned before binding.
 */
package ad.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseViewRenderer
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.widget.AdModelCard
import classifieds.yalla.features.feed.widget.AdButtonBlock
import classifieds.yalla.features.feed.widget.AdStatusLabel
import classifieds.yalla.features.feed.widget.AdFeaturesIcon
import classifieds.yalla.features.feed.widget.AdDetailsBlock
import classifieds.yalla.features.modals.ModalCommunicationView
import classifieds.yalla.presentation_base.widget.LazyListTools.numberOfColumns

abstract class MyAdRendererCompose : BaseViewRenderer() {

    /**
     * Read both during composition and inside click lambdas, so binding before assignment throws
     * UninitializedPropertyAccessException; JvmSynthetic keeps the setter out of Java callers'
     * reach.
     */
    @set:JvmSynthetic
    lateinit var content: AdModel
    lateinit var extra: ModalCommunicationView
    @set:JvmSynthetic
    lateinit var delegate: AdActionListener

    // Invoked with the current ad every time the content is composed
    var onAdClick: ((AdModel) -> Unit)? = null

    /**
     * Flags map as follows: showLabel to the PPV icon, showPrice to highlightNational, showBadge
     * to both showPromotion and skipDeactivated, and showFooter to the button's enabled state.
     * They are plain fields, not Compose state, so a change shows only after the next bind.
     */
    open var showLabel = false
    open var showPrice = false
    open var showBadge = true
    open var showFooter = true

    override fun onBindViews(view: View) {
        // Assumes the view came from createView; any other View type fails here with
        // ClassCastException.
        val composeView = view as ComposeView
        renderContent(composeView)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context)
    }

    open fun renderContent(view: ComposeView) {
        // Each bind replaces the whole composition, so the card always reflects the current field
        // values.
        view.setContent {
            AppScaffold {
                AdModelCard(
                    modifier = Modifier.padding(top = Spacing.cardTop),
                    ad = content,
                    highlighted = content.isSelected,
                    onClick = { delegate.adClick(content) },
                    columns = numberOfColumns(),
                    bottomBlock = {
                        AdButtonBlock(
                            ad = content,
                            isButtonEnabled = showFooter,
                            onButtonClick = { delegate.sellFasterClick(content) },
                            onOptionsClick = { delegate.optionsClick(content) }
                        )
                    },
                    adFeatureIcon = {
                        AdFeaturesIcon(
                            ad = content,
                            showPromotion = showBadge,
                            showPpvIcon = showLabel,
                            paidFeatures = content.paidFeatures
                        )
                    },
                    overlay = {
                        AdStatusLabel(
                            modifier = Modifier
                                .padding(horizontal = Spacing.labelHorizontal, vertical = Spacing.labelVertical)
                                .align(Alignment.BottomStart),
                            ad = content,
                            skipDeactivated = showBadge
                        )
                    },
                    adDetailsBlock = {
                        AdDetailsBlock(
                            ad = content,
                            highlightNational = showPrice,
                            showShows = true
                        )
                    }
                )
            }
            onAdClick?.invoke(content)
        }
    }

    /**
     * Constant for this renderer and any subclass that does not override it.
     */
    override fun getViewType(): Int = 213
}
