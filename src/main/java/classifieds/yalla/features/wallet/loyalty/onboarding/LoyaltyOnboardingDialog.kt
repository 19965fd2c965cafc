/*
 * Shows loyalty onboarding stories as a full-height bottom sheet with a horizontal pager, one
 * LoyaltyReward per page, taken from the view model's pages state. Each page is a scrolling list
 * that picks a composable for each item by its runtime type. A Next button and a back action step
 * the pager one page at a time and wrap at both ends. The settled page index goes back to the view
 * model, and the bundle is handed to the view model during setup.
 */
package classifieds.yalla.features.wallet.loyalty.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockItem
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.features.profile.my.edit_v2.widget.BannerExample
import classifieds.yalla.features.profile.my.edit_v2.widget.BrandingExample
import classifieds.yalla.features.profile.my.edit_v2.widget.GalleryExample
import classifieds.yalla.features.profile.my.edit_v2.widget.InfoExample
import classifieds.yalla.features.profile.my.edit_v2.widget.LockedContentExample
import classifieds.yalla.features.profile.my.edit_v2.widget.LoyaltyBlockExample
import classifieds.yalla.features.profile.my.edit_v2.widget.OptionExample
import classifieds.yalla.features.profile.my.edit_v2.widget.ProExample
import classifieds.yalla.features.profile.my.edit_v2.widget.SocialsExample
import classifieds.yalla.features.profile.my.edit_v2.widget.UniqueNameExample
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.shared.compose.widgets.CloseAppBar
import classifieds.yalla.shared.compose.widgets.DialogsBottomButtons
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose
import exampleitems.LoyaltyBlockItem
import exampleitems.OptionItem
import kotlinx.coroutines.launch
import localization.appStringResource
import loyaltyitems.IconTitleItem
import loyaltyitems.InfoItem
import loyaltyitems.LockedContentItem
import loyaltyitems.LoyaltyReward
import paramitems.ParamTitleItem
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import widgetitems.LoyaltyWidgetItem

/**
 * The bundle supplies the story to open on, and the view model supplies the pages, the repeat
 * count and the handlers for back and page events.
 */
class LoyaltyOnboardingDialog(
    private val bundle: LoyaltyOnboardingBundle,
    val viewModel: LoyaltyOnboardingViewModel,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    /**
     * Sheet entry point: draws the rounded top surface and places the pager content with a close
     * bar over it.
     */
    @Composable
    override fun ContentUI() {
        // Only the top corners are rounded (16dp), and statusBarsPadding keeps the sheet below the
        // status bar.
        Surface(
            modifier = Modifier.statusBarsPadding(),
            shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
            color = colorResource(ColorRes.themed_controller_background)
        ) {
            // The bundle's storyId picks the starting page, offset into the repeated list.
            ContentUI(bundle.storyId)

            // Declared after the pager content, so it is drawn over the top of the pages rather
            // than above them; closing goes through the same view model handler as the back key.
            CloseAppBar(
                closeIcon = painterResource(DrawableRes.ic_close),
                onClosePressed = viewModel::onBackPressed,
            )
        }
    }

    /**
     * The opt-in covers the pager APIs used below.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ContentUI(storyId: Int) {
        // The pager and the bottom buttons share this Box, so the buttons overlay the bottom of
        // each page.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            // Recomposes whenever the view model publishes a new page list.
            val pages by viewModel.pages.collectAsState()
            // Integer division: 40 pages with a pageCount of 10 give 4 stories for the indicator.
            val storyCount = pages.size / viewModel.pageCount

            val coroutineScope = rememberCoroutineScope()

            // The page list is repeated, so start from its middle to allow scrolling both ways
            val initialPage = storyId + pages.size / 2
            // Page count is read through a lambda over the collected list, so it follows the
            // list's current size.
            val pagerState = rememberPagerState(
                initialPage = initialPage,
                pageCount = { pages.size },
            )

            // Keyed on the pager state, so a single collector runs for the life of that state.
            LaunchedEffect(pagerState) {
                // settledPage changes only once a scroll or fling ends, so each settled page is
                // reported once, and the first value is reported as soon as collection starts. The
                // raw pager index is sent, not the index wrapped by storyCount.
                snapshotFlow { pagerState.settledPage }.collect { page ->
                    viewModel.sendPageSelectedEvent(page)
                }
            }

            // Keys are the page indexes themselves, so a page's identity is its position in the
            // repeated list.
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(0.dp),
                pageSpacing = 0.dp,
                state = pagerState,
                userScrollEnabled = true,
                reverseLayout = false,
                key = { it },
            ) { page ->
                val vm = pages[page]
                // Each page renders the LoyaltyReward at that index of the repeated list.
                PageUI(vm)
            }

            // The indicator shows storyCount dots, and the current dot is the pager index wrapped
            // into that range.
            DialogsBottomButtons(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                firstDialogButtonText = appStringResource(StringRes.payment_next),
                onFirstDialogButtonPressed = {
                    coroutineScope.launch {
                        // Next moves one page forward while that is possible.
                        if (pagerState.canScrollForward) {
                            // Example: from page 21 this animates to 22, and the indicator moves
                            // from 1 to 2 with 4 stories.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        } else {
                            // From the last page this animates all the way back to index 0.
                            pagerState.animateScrollToPage(0)
                        }
                    }
                },
                isLoading = false,
                pageIndicatorIsVisible = true,
                pageIndicatorPagesQuantity = storyCount,
                pageIndicatorCurrentPage = wrapPageIndex(pagerState.currentPage, storyCount),
                onValueChange = {
                    coroutineScope.launch {
                        // This callback is used as the backward step and mirrors the Next button.
                        if (pagerState.canScrollBackward) {
                            // Moves one page back while an earlier page exists.
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        } else {
                            // From page 0 this jumps to the last index of the repeated list.
                            pagerState.animateScrollToPage(pages.lastIndex)
                        }
                    }
                }
            )
        }
    }

    /**
     * Maps a pager index onto 0 until storyCount (pageCount is the number of repeats, not of
     * stories). With 4 stories, page 21 gives 1. Before the stories load it gives 0.
     */
    private fun wrapPageIndex(page: Int, storyCount: Int) =
        if (storyCount == 0) 0 else page % storyCount

    /**
     * Item types with no branch here draw nothing, so each reward's items list decides both what
     * the page shows and in what order.
     */
    @Composable
    fun PageUI(vm: LoyaltyReward) {
        // Items have no keys, so list entries are identified by position.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The ProfileBlockItem branch dispatches again on the block type and passes the item's
            // data, which lets the same example widgets be reused here.
            items(
                items = vm.items,
            ) { item ->
                when (item) {
                    is ProfileBlockItem -> {

                        // Only six block types have a preview, and any other type falls to else
                        // and renders nothing.
                        when (item.type) {
                            ProfileBlockType.UniqueName -> UniqueNameExample(item.data)
                            ProfileBlockType.Socials -> SocialsExample(item.data)
                            ProfileBlockType.Branding -> BrandingExample(item.data)
                            ProfileBlockType.Banner -> BannerExample(item.data)
                            ProfileBlockType.Gallery -> GalleryExample(item.data)
                            // PRO is the only block that also receives the item's extra value.
                            ProfileBlockType.PRO -> ProExample(item.data, item.extra)
                            else -> Unit
                        }
                    }

                    is LoyaltyWidgetItem -> {
                        // A LoyaltyWidgetItem renders only a divider and reads none of the item's
                        // fields.
                        AppDivider()
                    }

                    is ParamTitleItem -> {
                        // The text and its kind are passed on, and the kind sets spacing, colour
                        // and style.
                        ParamTitleUI(
                            item.text,
                            item.kind
                        )
                    }

                    is IconTitleItem -> {
                        // icon is passed as a drawable resource id for painterResource.
                        IconTitleUI(
                            item.icon,
                            item.text,
                        )
                    }

                    is LoyaltyBlockItem -> {
                        // This branch passes the whole item, unlike the others, which pick out
                        // fields or pass nothing.
                        LoyaltyBlockExample(item)
                    }

                    is OptionItem -> {
                        // Only the title and value of the option are shown.
                        OptionExample(item.title, item.value)
                    }

                    is InfoItem -> {
                        // Info and locked-content items take no arguments, so every instance looks
                        // the same.
                        InfoExample()
                    }

                    is LockedContentItem -> {
                        LockedContentExample()
                    }

                    else -> Unit
                }
            }
            // Padding of 24dp on every side gives the spacer 48dp of height after the last item,
            // below which the overlaid bottom buttons sit.
            item {
                Spacer(Modifier.padding(24.dp))
            }
        }
    }

    /**
     * Two styles: Caption gets 8dp top, 16dp bottom, secondary colour and body2, and every other
     * kind gets 16dp top, 0dp bottom, primary colour and subtitle1.
     */
    @Composable
    private fun ParamTitleUI(text: String, blockKind: BlockKind) {
        Text(
            text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = if (blockKind == BlockKind.Caption) 8.dp else 16.dp,
                    end = 16.dp,
                    bottom = if (blockKind == BlockKind.Caption) 16.dp else 0.dp,
                ),
            color = colorResource(if (blockKind == BlockKind.Caption) ColorRes.secondary_text else ColorRes.primary_text),
            style = if (blockKind == BlockKind.Caption) MaterialTheme.typography.body2 else MaterialTheme.typography.subtitle1,
        )
    }


    /**
     * One row: a tinted icon in a circle followed by a single line of text.
     */
    @Composable
    fun IconTitleUI(icon: Int, text: String) {
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 4.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Modifier order matters here: clip comes before background so the fill is circular,
            // and padding comes after it so the full 32dp is filled and the glyph is inset to
            // 20dp.
            Icon(
                painter = painterResource(icon),
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(colorResource(ColorRes.ad_page_image_background))
                    .padding(6.dp),
                contentDescription = null,
                tint = colorResource(ColorRes.themed_icon_tint)
            )
            // weight(1f) takes all remaining width, so SpaceBetween has no free space left to
            // spread, and long text is cut to one ellipsised line.
            Text(
                text,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 12.dp,
                        end = 4.dp
                    ),
                color = colorResource(ColorRes.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }

    }

    /**
     * Every back press is forwarded to the view model, and the method always returns true.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * The base setup runs first, and only then is the bundle passed to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setup(bundle)
    }

}
