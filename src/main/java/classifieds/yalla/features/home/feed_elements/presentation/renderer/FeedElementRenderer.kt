/*
 * Draws a feed elements cell with Compose. createView makes a full-width ComposeView, and binding
 * calls render, which lays out each item of content in a themed column and then the optional
 * title. Each supported item type has its own composable, and its click and show events go to the
 * optional delegate. content must be set before binding, because reading the lateinit earlier
 * throws. Subclasses may override render.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Theme
import classifieds.yalla.promo_elements_presentation.delegate.ImageCropOperations
import classifieds.yalla.promo_elements_presentation.model.OpenCategories
import classifieds.yalla.promo_elements_presentation.model.PromoBanners
import classifieds.yalla.promo_elements_presentation.model.PromoFeed
import classifieds.yalla.promo_elements_presentation.model.PromoLabels
import classifieds.yalla.promo_elements_presentation.ui.FeedElementBanner
import classifieds.yalla.promo_elements_presentation.ui.FeedElementOpenCategories
import classifieds.yalla.promo_elements_presentation.ui.FeedElementPromoFeed
import classifieds.yalla.promo_elements_presentation.ui.FeedElementPromoLabels
import app.renderer.BaseViewRenderer
import admapping.toConnectorAd
import feedcontent.FeedElementsContent
import viewparams.createLayoutParams

abstract class FeedElementRenderer : BaseViewRenderer() {

    /**
     * The height wraps the composed content, so the cell grows with its items.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView = ComposeView(parent.context).apply {
        layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The view here is the one createView returned, so the cast holds for views this renderer
     * creates.
     */
    override fun onBindViews(view: View) {
        render(view as ComposeView)
    }

    /**
     * render reads this inside setContent, so it must be assigned before each bind.
     */
    lateinit var content: FeedElementsContent
    /**
     * When this is null, banner, promo label and promo feed events do nothing. Open categories
     * need it set, because their callbacks are bound with delegate!! when that item composes.
     */
    var delegate: ImageCropOperations? = null

    // View type handled by this renderer
    override fun getViewType() = 310

    /**
     * setContent replaces any earlier composition in this view, so a rebind shows only the current
     * content.
     */
    open fun render(view: ComposeView) = view.setContent {
        Theme {
            // A promo feed ad click passes both the rendered ad and its connector form, while an
            // ad show passes only the connector form.
            Column {
                // Items keep the order of content.items, and any type other than the four handled
                // draws nothing. Open category callbacks are method references taken on delegate
                // when each OpenCategories item composes.
                content.items.forEach { item ->
                    when (item) {
                        is PromoBanners -> FeedElementBanner(
                            banners = item,
                            onBannerClick = { banners, banner, position -> delegate?.onBannerClick(banners, banner, position) },
                            onBannerShow = { banners, banner, position -> delegate?.onBannerShow(banners, banner, position) }
                        )
                        is PromoLabels -> FeedElementPromoLabels(
                            promoLabels = item,
                            onItemClick = { delegate?.onPromoLabelClick(item, it) },
                            onItemShow = { delegate?.onPromoLabelShow(item, it) }
                        )
                        is PromoFeed -> FeedElementPromoFeed(
                            promoFeed = item,
                            onAdClick = { feed, ad, position ->
                                delegate?.onPromoFeedAdClick(
                                    promoFeed = feed,
                                    connectorAdRender = ad,
                                    connectorAd = ad.toConnectorAd(),
                                    position = position
                                )
                            },
                            onOpenAllClick = { delegate?.onPromoFeedOpenAllClick(it) },
                            onAdVisible = { feed, ad, position ->
                                delegate?.onPromoFeedAdShow(
                                    promoFeed = feed,
                                    connectorAd = ad.toConnectorAd(),
                                    position = position
                                )
                            },
                            onTitleVisible = { delegate?.onPromoFeedTitleShow(it) },
                        )
                        is OpenCategories -> FeedElementOpenCategories(
                            openCategories = item,
                            onNextLevelOpenCategoryClick = delegate!!::onNextLevelOpenCategoryClick,
                            onOpenCategoryClick = delegate!!::onOpenCategoryClick,
                            onSeeAllCategoriesClick = delegate!!::onSeeAllCategoriesClick,
                            onOpenCategoriesView = delegate!!::onOpenCategoriesView,
                            onOpenCategoryView = delegate!!::onOpenCategoryView,
                        )
                        else -> Unit
                    }
                }

                // The title, when present, is drawn below all items, with padding at the start,
                // top and bottom but none at the end.
                content.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(
                            start = Spacing.s4,
                            top = Spacing.s4,
                            bottom = Spacing.s4
                        ),
                        color = AppTheme.colors.primary.surface,
                        style = AppTheme.typography.bodyPrimaryL,
                    )
                }
            }
        }
    }
}
