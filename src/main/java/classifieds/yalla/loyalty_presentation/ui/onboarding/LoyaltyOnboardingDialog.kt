package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import classifieds.yalla.loyalty_presentation.ui.widget.LoyaltyWidgetsAutoPlayUI
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class LoyaltyOnboardingDialog(
    private val bundle: LoyaltyOnboardingBundle,
    private val viewModel: LoyaltyOnboardingViewModel
) : BaseBottomSheetDialogCompose(
    bundle,
    viewModel
) {

    /**
     * Returning true consumes the back press here, and the view model decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * The bundle reaches the view model only after the base setup has run.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }


    @Composable
    override fun ContentUI() {
        // Runs on every composition of ContentUI, so the sheet stays draggable.
        isDraggable = true

        AppScaffold {
            Surface(
                modifier = Modifier
                    .imePadding()
                    .scrollable(rememberScrollState(), Orientation.Vertical),
                shape = RoundedCornerShape(topStart = Spacing.medium, topEnd = Spacing.medium)
            ) {
                onboardingContent()
            }
        }
    }

    @Composable
    fun onboardingContent() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Pages follow LoyaltyRewardType.entries declaration order, so reordering the enum
            // reorders the pager and changes which page a given storyId opens. The list is rebuilt
            // on every recomposition.
            val pages = mutableListOf<Pair<LoyaltyRewardType, @Composable () -> Unit>>()
            LoyaltyRewardType.entries.forEach { key ->
                val item = when (key) {
                    // CASHBACK is the only optional page. When it is omitted, every later entry's
                    // index drops by one, and storyId is resolved against that shorter list.
                    LoyaltyRewardType.CASHBACK -> if (bundle.showCashbackInfoPage) key to cashbackCard() else null
                    LoyaltyRewardType.UNIQUE_URL -> key to uniqueUrlCard()
                    LoyaltyRewardType.SOCIAL_LINKS -> key to socialsCard()
                    LoyaltyRewardType.CONTACTS -> key to contactsCard()
                    LoyaltyRewardType.GALLERY -> key to galleryCard()
                    LoyaltyRewardType.WORK_HOURS -> key to workHoursCard()
                    LoyaltyRewardType.BANNER -> key to bannerCard()
                    LoyaltyRewardType.BRANDING -> key to brandingCard()
                    LoyaltyRewardType.PRO -> key to proCard()
                    LoyaltyRewardType.NO_COMPETITORS -> key to noCompetitorsCard()
                    LoyaltyRewardType.GREETINGS -> key to autoRepliesCard()
                }
                if (item != null) pages.add(item)
            }

            // Modulo maps any storyId onto an existing page, e.g. storyId 12 with 11 pages opens
            // page 1. Every enum entry except CASHBACK always adds a page, so pages.size is never
            // zero here.
            val pagerState = rememberPagerState(pageCount = { pages.size }, initialPage = bundle.storyId % pages.size)

            val scope = rememberCoroutineScope()

            // Moves forward one page every 3000 ms until the effect is cancelled, which happens
            // when pagerState changes or this content leaves composition. On the last page the
            // target is currentPage + 1, which lies past the end.
            LaunchedEffect(pagerState) {
                while (true) {
                    delay(3000)
                    if (isActive) {
                        pagerState.animateScrollToPage(
                            page = pagerState.currentPage + 1,
                        )
                    }
                }
            }

            // The key is the page index itself, so pages are identified by position rather than by
            // reward type.
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                key = { it },
            ) { index ->
                pages[index].second()
            }

            // currentStory is reduced modulo pages.size so the indicator index stays within
            // countStories. Back requests currentPage - 1 and does not wrap to the last page.
            LoyaltyWidgetsAutoPlayUI(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                onClickBack = { scope.launch { pagerState.animateScrollToPage(page = pagerState.currentPage - 1) } },
                onClickForward = {
                    scope.launch {
                        // Forward wraps from the last page back to page 0, so repeated taps cycle
                        // through every page.
                        if (pagerState.currentPage + 1 < pages.size)
                            pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
                        else
                            pagerState.animateScrollToPage(page = 0)
                    }
                },
                countStories = pages.size,
                currentStory = pagerState.currentPage % pages.size,
            )
        }
    }

    /**
     * Wraps each card in a full-size column on the theme background, with the content centred
     * vertically.
     */
    @Composable
    private fun baseCard(
        cardContent: @Composable () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Center,
        ) {
            cardContent()
        }
    }

    /**
     * Each xxxCard() only builds a lambda. The card's content is composed when the pager invokes
     * it for that page, not when the pages list is built.
     */
    @Composable
    private fun socialsCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingSocialsCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    private fun contactsCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingContactCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    private fun cashbackCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingCashbackCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    fun workHoursCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingWorkHoursCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    fun galleryCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingGalleryCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    private fun uniqueUrlCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingUniqueUrlCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    fun bannerCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingBannerCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    fun brandingCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingBrandingCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    fun proCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingProCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    fun noCompetitorsCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingNoCompetitorsCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    @Composable
    fun autoRepliesCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingAutoRepliesCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * mainTitle switches between the larger primary title, with extra top and bottom padding, and
     * a secondary caption with no bottom padding.
     */
    @Composable
    private fun paramTitleUI(@StringRes title: Int, mainTitle: Boolean = false) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing.medium,
                    top = if (mainTitle) Spacing.large else Spacing.medium,
                    end = Spacing.medium,
                    bottom = if (mainTitle) Spacing.medium else Spacing.none
                ),
            color = if (mainTitle) AppTheme.colors.text.primary else AppTheme.colors.text.secondary,
            text = stringResource(id = title),
            style = (if (mainTitle) AppTheme.typography.title1 else AppTheme.typography.caption2)
        )
    }

    @Composable
    fun iconTitleUI(@DrawableRes icon: Int, @StringRes title: Int) {
        Row(
            modifier = Modifier
                .padding(horizontal = Spacing.medium, vertical = Spacing.normal),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clip comes before background so the background fills a circle. The padding comes
            // after it, so the glyph sits inset inside the 32-size circle. The icon is decorative,
            // so it has no content description.
            Icon(
                modifier = Modifier
                    .size(SizeTokens.size32)
                    .clip(CircleShape)
                    .background(AppTheme.colors.icon.background)
                    .padding(Spacing.small),
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = AppTheme.colors.icon.primary,
            )
            // weight(1f) gives the text the rest of the row, and long titles are cut to one line
            // with an ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Spacing.extraSmall, end = Spacing.normal),
                text = stringResource(id = title),
                color = AppTheme.colors.text.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )

        }
    }



}
