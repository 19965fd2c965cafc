/*
 * Shows subscription information as a paged bottom sheet built from the presenter's `items` flow.
 * `ContentUI` keeps the sheet fully expanded and non-draggable, then lays out a Scaffold whose
 * bottom bar drives a HorizontalPager. Next moves forward one page, or calls `presenter.goBack`
 * once no forward page remains. The arrow button steps back one page. A single PagerState is
 * shared by the dot indicator, the back-button visibility and a `snapshotFlow` that reports the
 * current page index to `presenter.trackSubscriptionSelected`. `setupViewModel` hands the bundle
 * to the presenter, and a system back press dismisses the dialog without going through the
 * presenter.
 */
package classifieds.yalla.features.payment.ppv.controller.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.SecondaryButton
import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

/**
 * Dialog content and lifecycle hooks; the bundle is kept so it can be passed to the presenter
 * during `setupViewModel`.
 */
class SubscriptionInfoDialog(
        private val bundle: SubscriptionInfoBundle,
        viewModel: SubscriptionInfoPresenter,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    /**
     * The constructor parameter goes to the base class, so this field keeps a typed reference the
     * composables and `setupViewModel` can call.
     */
    private val presenter = viewModel

    @Composable
    override fun ContentUI() {
        // These assignments run on every composition of `ContentUI`, so the sheet stays expanded
        // and cannot be dragged down. It closes only through the close icon, back press or Next on
        // the last page.
        isDraggable = false
        setState(BottomSheetBehavior.STATE_EXPANDED)

        AppTheme {
            Surface(
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                color = AppTheme.colors.surface
            ){
                // The `pageCount` lambda reads `items.size` on demand, so the pager follows list
                // updates. With an empty list there are zero pages, `canScrollForward` is false,
                // and Next goes straight to `goBack`.
                val items by presenter.items.collectAsState()
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp
                val pagerState = rememberPagerState(
                    pageCount = {
                        items.size
                    }
                )
                val coroutineScope = rememberCoroutineScope()
                // The height cap leaves roughly a fifth of the screen uncovered: on an 800dp
                // screen, 800 - 800/5.3 ≈ 800 - 151 = 649dp.
                Scaffold(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = screenHeight - screenHeight / 5.3f)
                        .navigationBarsPadding()
                        .imePadding(),
                    bottomBar = {
                        SubmitPanelWithBack(
                            onClick = {
                                coroutineScope.launch {
                                    // On the last page `canScrollForward` is false, so Next closes
                                    // instead. With three items, taps go 0→1, 1→2, then `goBack`.
                                    if (pagerState.canScrollForward) {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    } else {
                                        presenter.goBack()
                                    }
                                }
                            },
                            onBackClick = {
                                coroutineScope.launch {
                                    // The back button is hidden on page 0 anyway; this guard also
                                    // keeps the target index from going below zero.
                                    if (pagerState.canScrollBackward) {
                                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                    }
                                }
                            },
                            showBackButton = pagerState.currentPage != 0,
                        )
                    },
                    content = {
                        Box(
                            modifier = Modifier
                                .padding(bottom = 80.dp)
                        ) {
                            // A 262dp green band drawn first, behind the pager, matching the 262dp
                            // image height in `SubscriptionInfoPage`, so each page image sits on a
                            // coloured header.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(262.dp)
                                    .background(color = colorResource(R.color.green_light_2))
                            )
                            // Reports every page change to the presenter
                            LaunchedEffect(pagerState) {
                                // `snapshotFlow` emits the starting page (0) once and then only
                                // when the index changes, so a page settling on the same index is
                                // not re-reported. Keying on `pagerState` restarts the collector
                                // only if the state object itself is replaced.
                                snapshotFlow { pagerState.currentPage }.collect(presenter::trackSubscriptionSelected)
                            }
                            // Keys are the page indices, so page identity follows position rather
                            // than item content; each page reads `items[index]` from the latest
                            // collected list.
                            HorizontalPager(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(bottom = 30.dp),
                                state = pagerState,
                                key = { it },
                            ) { index ->
                                val vm = items[index]
                                // Arguments map positionally: `vm.title` fills `name`,
                                // `vm.subTitle` fills `title`, and the nullable `vm.subTitle2`
                                // fills `subTitle`.
                                SubscriptionInfoPage(vm.imageResId, vm.title, vm.subTitle, vm.subTitle2)
                            }
                            // Declared after the pager inside the Box, so it draws on top of the
                            // image area. The transparent container lets the green band show
                            // through.
                            TopAppBar(
                                navigationIcon = {
                                    IconButton(
                                        onClick = presenter::goBack
                                    ) {
                                        // `contentDescription` is null, so accessibility services
                                        // get no label for the close action.
                                        Icon(
                                            imageVector = Icons.Filled.Close,
                                            contentDescription = null,
                                        )
                                    }
                                },
                                containerColor = Color.Transparent,
                            )
                            // Aligned to the bottom of the Box, whose 80dp bottom padding keeps
                            // the dots above the bottom bar. The pager's 30dp bottom padding
                            // leaves room for them.
                            CirclePageIndicator(
                                modifier = Modifier.align(Alignment.BottomCenter),
                                pagerState = pagerState
                            )
                        }
                    }
                )
            }

        }
    }

    /**
     * Draws one dot per page: accent colour for the current page, grey for the others. Each 6dp
     * dot has 5dp padding on every side, so each takes 16dp of width.
     */
    @Composable
    fun CirclePageIndicator(modifier: Modifier, pagerState: PagerState) {
        Row(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            repeat(pagerState.pageCount) {
                val color =
                    if (pagerState.currentPage == it) R.color.accent else R.color.grey_light
                Box(
                    modifier = Modifier
                        .padding(5.dp)
                        .clip(CircleShape)
                        .background(colorResource(color))
                        .size(6.dp)
                )
            }
        }
    }

    /**
     * Both buttons are pushed to the right end of the panel. The same `modifier` is applied to the
     * Row and to the Next button, so a caller-supplied modifier affects both.
     */
    @Composable
    fun SubmitPanelWithBack(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        onBackClick: () -> Unit,
        showBackButton: Boolean
    ) {
        SubmitButtonPanel {
            Row(
                modifier = modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Set from `currentPage != 0`, so from the second page on the arrow appears to the
                // left of Next.
                if (showBackButton) {
                    Box {
                        Button(
                            onClick = onBackClick,
                            modifier = Modifier.height(48.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null
                            )

                        }
                    }
                }
                // The spacer stays even when the back button is hidden, so Next keeps a 16dp gap
                // on its left in both states.
                Spacer(modifier = Modifier.width(Spacing.space16))
                // `widthIn(min = 140.dp)` keeps Next at least 140dp wide whatever the translated
                // label length.
                SecondaryButton(
                    onClick = onClick,
                    title = stringResource(R.string.next_button_in_subscription_info),
                    modifier = modifier.widthIn(min = 140.dp),
                )
            }
        }
    }

    /**
     * One page: the image fills a 262dp header, and the text column below it scrolls on its own
     * when the text is longer than the remaining height.
     */
    @Composable
    fun SubscriptionInfoPage(imageResId: Int, name: String, title: String, subTitle: String?) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The empty `contentDescription` gives the image no spoken label.
            Image(
                painter = painterResource(imageResId),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(262.dp),
                contentScale = ContentScale.Fit
            )
            // The two top paddings add up: 262dp pushes the text below the image, then
            // `Spacing.space16` adds a gap before the first line.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 262.dp)
                    .padding(start = Spacing.space16, top = Spacing.space16, end = Spacing.space16)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(Spacing.spaceSmall)
            ) {
                // The heading is limited to two lines and cut with an ellipsis; the body texts
                // below have no line limit and rely on the scroll.
                Text(
                    text = name,
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.text.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Text(
                    text = title,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text.primary
                )
                // The secondary text is skipped entirely when null, so no empty row or extra
                // spacing is added.
                if (subTitle != null) {
                    Text(
                        text = subTitle,
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.text.secondary
                    )
                }
            }
        }
    }

    /**
     * Dismisses the dialog directly without calling `presenter.goBack`, and returns true to report
     * the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    /**
     * The bundle is handed to the presenter only after the base class's `setupViewModel` has run.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        presenter.setBundle(bundle)
    }
}
