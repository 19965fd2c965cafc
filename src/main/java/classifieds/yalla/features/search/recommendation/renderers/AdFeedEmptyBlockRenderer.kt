/*
 * Shows an empty-state block in an ad feed. It picks a classic view or a Compose view depending on
 * whether `content` has empty-state content. `content` must be assigned before `createView`,
 * because both `createView` and `bindView` read it. `bindView` fills only the Compose variant: it
 * shows the header, the description and one action area, chosen by the content type. That area is
 * a reset-filters button, a category-selection button or a horizontal row of category cards.
 * Impressions and clicks leave through the optional `Listener`, and each click calls two listener
 * methods in a fixed order.
 */
package classifieds.yalla.features.search.recommendation.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppComposeTheme
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.filter2.widgets.EmptyFilterFeedItem
import classifieds.yalla.features.search.recommendation.widget.AdFeedEmptyBlockView
import classifieds.yalla.shared.adapter.AdListRenderer
import classifieds.yalla.shared.dpToPx
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import emptystate.CategoryContentState
import emptystate.ContentType
import com.lalafo.R
import views.createLayoutParams

/**
 * Subclasses must set `content`, and may set `listener`, before the list adapter asks for a view,
 * because `createView` already depends on the content.
 */
abstract class AdFeedEmptyBlockRenderer : AdListRenderer() {

    /**
     * Callbacks come in groups per action type: a "shown" call fired from composition, then a
     * click call followed by its "tracked" call. The category-item group passes the item's
     * `FilterModel` to all three calls.
     */
    interface Listener {

        fun onItemShown(filterModel: FilterModel)

        fun onPrimaryButtonShown()

        fun onPrimaryClick()

        fun onPrimaryActionTracked()

        fun onCategorySelectionShown()

        fun onCategorySelectClick()

        fun onCategorySelectTracked()

        fun onItemClick(filterModel: FilterModel)

        fun onItemSelected(filterModel: FilterModel)
    }

    /**
     * Every call goes through a safe call, so with no listener set, impressions and clicks are
     * dropped without error.
     */
    var listener: Listener? = null
    /**
     * Reading this before assignment throws `UninitializedPropertyAccessException`. Both
     * `createView` and `bindView` read it, and `createView` decides the view type from it.
     */
    lateinit var content: CategoryContentState

    override fun getLayoutId(): Int = 212

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Without empty-state content the classic view is used instead of Compose
        if (content.emptyStateContent == null) {
            val view = AdFeedEmptyBlockView(parent.context)
            // The classic block gets a fixed height of 282 dp, converted to pixels. The Compose
            // block below sizes itself to its content instead.
            view.layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(282))
            return view
        } else {
            val view = ComposeView(parent.context)
            view.layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return view
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun bindView(view: View) {
        // Any other view, such as the classic `AdFeedEmptyBlockView`, gets no binding here and
        // keeps whatever it draws by itself.
        if (view is ComposeView) {

            // `setContent` replaces the previous composition, so rebinding a reused `ComposeView`
            // shows the current `content` rather than stale data.
            view.setContent {
                AppComposeTheme {
                    EmptyFilterFeedItem(
                        modifier = Modifier.padding(
                            start = AppDimens.horizontalPadding,
                            top = AppDimens.topPadding,
                            end = AppDimens.horizontalPadding
                        ),
                        header = content.emptyStateContent?.title ?: "",
                        description = content.emptyStateContent?.description ?: "",
                        buttonText = content.emptyStateContent?.actionButtonLabel ?: ""
                    ) {
                        // A null `emptyStateContent`, a null content type or any other subtype
                        // falls into the empty `else` branch, so the slot below the texts stays
                        // blank.
                        when (val contentType = content.emptyStateContent?.contentType) {
                            is ContentType.PrimaryFilter -> {
                                // This runs during composition, so it fires each time this branch
                                // is composed or recomposed, not once per bind.
                                listener?.onPrimaryButtonShown()
                                AppButton(
                                    onClick = {
                                        listener?.onPrimaryClick()
                                        listener?.onPrimaryActionTracked()
                                    },
                                    content = {
                                        Text(text = stringResource(R.string.reset_filters))
                                    },
                                    modifier = Modifier
                                        .padding(horizontal = AppDimens.horizontalPadding)
                                        .fillMaxWidth()
                                )
                            }
                            is ContentType.CategorySelection -> {
                                listener?.onCategorySelectionShown()
                                CategorySelectionButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    click = {
                                        listener?.onCategorySelectClick()
                                        listener?.onCategorySelectTracked()
                                    }
                                )
                            }
                            is ContentType.Categories -> {
                                LazyRow(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentPadding = PaddingValues(horizontal = AppDimens.horizontalPadding),
                                    horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // `LazyRow` composes items only as they come into view, so
                                    // `onItemShown` fires per item on scrolling in, and again on
                                    // recomposition. An empty `items` list shows an empty row and
                                    // reports nothing.
                                    items(contentType.items) { item ->
                                        listener?.onItemShown(item.filterModel)
                                        CategoryItemButton(
                                            modifier = Modifier.animateItemPlacement(),
                                            title = item.title,
                                            description = item.secondaryTitle,
                                            image = item.image,
                                            click = {
                                                listener?.onItemClick(item.filterModel)
                                                listener?.onItemSelected(item.filterModel)
                                            }
                                        )
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a card with a 44 dp image on the left and one or two single-line texts on the right.
     * The whole card is clickable.
     */
    @Composable
    private fun CategoryItemButton(
        modifier: Modifier,
        title: String,
        description: String,
        image: String,
        click: () -> Unit
    ) {
        // Modifier order matters here. The clip comes before background, border and `clickable`,
        // so the fill and the ripple follow the card shape, and the trailing padding insets only
        // the content.
        Row(
            modifier = modifier
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.card.background)
                .border(AppDimens.borderWidth, AppTheme.colors.card.border, AppTheme.shapes.card)
                .clickable(onClick = click)
                .padding(AppDimens.mediumPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val imageSize = 44.dp
            // Converts the display size to pixels so Glide loads the image at the drawn size. For
            // example, at density 2.0 the request is 88 × 88 px.
            val imageSizePx = with(LocalDensity.current) { imageSize.roundToPx() }
            GlideImage(
                imageModel = { image },
                modifier = Modifier
                    .size(imageSize),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillHeight,
                    requestSize = IntSize(imageSizePx, imageSizePx)
                ),
                loading = {
                    Image(
                        painter = painterResource(R.drawable.temp_category_empty_state),
                        contentDescription = null,
                        modifier = Modifier.padding(AppDimens.mediumPadding)
                    )
                },
                failure = {
                    Image(
                        painter = painterResource(R.drawable.temp_category_empty_state),
                        contentDescription = title,
                        modifier = Modifier.padding(AppDimens.mediumPadding)
                    )
                }
            )
            Column(
                modifier = Modifier.padding(end = AppDimens.smallPadding),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = title,
                    modifier = Modifier,
                    color = AppTheme.colors.card.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body
                )
                // An empty secondary title is omitted entirely, so the card shows only the title
                // line instead of an empty second row.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        modifier = Modifier,
                        color = AppTheme.colors.card.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }

    /**
     * Draws the single card that triggers category selection: a grey icon next to a localised
     * label. The whole row is the click target.
     */
    @Composable
    private fun CategorySelectionButton(
        modifier: Modifier,
        click: () -> Unit
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing, Alignment.CenterHorizontally),
            modifier = modifier
                .padding(horizontal = AppDimens.horizontalPadding)
                .clip(AppTheme.shapes.card)
                .background(AppTheme.colors.card.background)
                .border(AppDimens.borderWidth, AppTheme.colors.card.border, AppTheme.shapes.card)
                .clickable(onClick = click)
                .padding(AppDimens.smallPadding),
        ) {
            // The icon is 28 dp with 4 dp padding on each side, so the drawn glyph occupies 20 dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_all_categories_2),
                contentDescription = null,
                tint = Color.Gray,
                modifier = Modifier
                    .size(28.dp)
                    .padding(4.dp)
            )
            Text(
                text = stringResource(R.string.select_category),
                modifier = Modifier,
                color = AppTheme.colors.card.textPrimary,
                style = AppTheme.typography.body
            )
        }
    }
}
