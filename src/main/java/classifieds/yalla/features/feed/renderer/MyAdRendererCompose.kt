/*
 * Shows one of the user's own ads as a Compose card inside a view-based renderer. createView
 * builds a bare ComposeView from the parent's context, and bind casts the view back and passes it
 * to render, which sets the Compose content. The card reads content, feedUiDataHolder and
 * delegate, so these must be assigned before bind runs. Taps on the card, the sell-faster button
 * and the options button are forwarded to the delegate with the current ad. The open flags choose
 * which labels, actions and highlight appear, and subclasses can override them or render itself.
 */
package classifieds.yalla.features.feed.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.widget.AdButtonBlock
import classifieds.yalla.features.feed.widget.AdModelCard
import classifieds.yalla.features.feed.widget.showAdDetails
import classifieds.yalla.features.feed.widget.showAdFeatureLabel
import classifieds.yalla.features.feed.widget.showAdStatusLabel
import app.renderer.BaseViewRenderer

abstract class MyAdRendererCompose : BaseViewRenderer() {

    /**
     * These fields are read inside the composable lambdas when composition runs, so reading an
     * unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var content: AdModel
    lateinit var feedUiDataHolder: FeedUiDataHolder
    lateinit var delegate: AdActionDelegate
    /**
     * When this is null, the card still renders and nothing is notified.
     */
    var onAdRendered: ((AdModel) -> Unit)? = null

    /**
     * These flags are passed to the label, button and details composables. By default, actions and
     * labels are shown, with no highlight or featured state.
     */
    open var isHighlighted: Boolean = false
    open var isFeatured: Boolean = false
    open var isActionsVisible: Boolean = true
    open var isLabelVisible: Boolean = true

    override val layoutResId: Int
        get() = 213

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context)
    }

    override fun bind(view: View) {
        // The cast throws ClassCastException for any view that createView did not produce.
        val composeView = view as ComposeView
        render(composeView)
    }

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                // feedUiDataHolder is asked for a placeholder id again each time this lambda is
                // composed, so the id can differ between compositions.
                AdModelCard(
                    modifier = Modifier.padding(top = Spacing.medium()),
                    adModel = content,
                    selected = content.isSelected,
                    placeholderId = feedUiDataHolder.getRandomPlaceholderId(),
                    onClick = { delegate.adClick(content) },
                    sellFaster = {
                        AdButtonBlock(
                            adModel = content,
                            isActionsVisible = isActionsVisible,
                            onSellFasterClick = { delegate.sellFasterClick(content) },
                            onOptionsClick = { delegate.optionsClick(content) }
                        )
                    },
                    feature = { showAdFeatureLabel(content, isLabelVisible, isFeatured, content.paidFeatures) },
                    status = {
                        showAdStatusLabel(
                            modifier = Modifier
                                .padding(horizontal = Spacing.large(), vertical = Spacing.small())
                                .align(Alignment.a.d()),
                            adModel = content,
                            isVisible = isLabelVisible
                        )
                    },
                    details = {
                        showAdDetails(content, isHighlighted, true)
                    }
                )
            }
            // Notify listeners once the card content has been composed
            onAdRendered?.invoke(content)
        }
    }
}
