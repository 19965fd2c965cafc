/*
 * Shows the loyalty rewards onboarding as a draggable bottom sheet that holds an auto-advancing
 * story pager, with one page per reward type. onboardingContent walks LoyaltyRewardType.entries in
 * declaration order and pairs each type with a card lambda built by a *Card function. It feeds
 * that list to a HorizontalPager and to a story indicator with back and forward controls. Each
 * *Card function wraps a private *CardContent lambda in baseCard, and each content lambda stacks
 * an example widget, a divider and text rows drawn by paramTitleUI and iconTitleUI. The bundle
 * sets the start page and whether the cashback page appears, and the view model supplies the flows
 * read by the contacts and cashback pages.
 */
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
import classifieds.yalla.loyalty_presentation.ui.widget.CashbackInfoExample
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleAutoReplyUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleBannerUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleBrandingUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleContactsUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleGalleryUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleNoCompetitorsUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleProUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleSocialsUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleUniqueLinkUI
import classifieds.yalla.loyalty_presentation.ui.widget.ExampleWorkHoursUI
import classifieds.yalla.design_system.design.compose.Divider
import androidx.compose.runtime.collectAsState
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Keeps its own references to the bundle and view model it also passes to the parent, because page
 * selection reads the bundle directly and the content lambdas read the view model's flows.
 */
abstract class LoyaltyOnboardingDialog(
    private val bundle: LoyaltyOnboardingBundle,
    private val viewModel: LoyaltyOnboardingViewModel
) : BaseBottomSheetDialogCompose(
    bundle,
    viewModel
) {

    /**
     * Hands back handling to the view model and returns true, so the press counts as consumed;
     * this method itself takes no step to close the sheet.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * The parent's setup runs first, and only then does the view model receive the bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }


    @Composable
    override fun ContentUI() {
        // Set on every composition, so the sheet stays draggable whatever the flag held before.
        isDraggable = true

        AppScaffold {
            // Rounds just the two top corners; imePadding insets the content by the soft
            // keyboard's height while it is shown.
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
        // The Box stacks the full-size pager and the indicator, so the indicator is drawn over the
        // pager's bottom centre; systemBarsPadding keeps both clear of the status and navigation
        // bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Rebuilt on every recomposition rather than remembered, and ordered by the enum's
            // declaration order, so reordering LoyaltyRewardType reorders the pages.
            val pages = mutableListOf<Pair<LoyaltyRewardType, @Composable () -> Unit>>()
            LoyaltyRewardType.entries.forEach { key ->
                val item = when (key) {
                    // Only CASHBACK can yield null, when the bundle hides it. Because this when
                    // covers all eleven types without an else, the list ends up with eleven pages
                    // or ten and is never empty.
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

            // The remainder wraps storyId into range: with eleven pages, storyId 13 opens page 2,
            // and with ten pages it opens page 3. The list is never empty, so the remainder never
            // divides by zero, and pageCount is a lambda that reads pages.size on demand.
            val pagerState = rememberPagerState(pageCount = { pages.size }, initialPage = bundle.storyId % pages.size)

            // A scope tied to this composition, used by the indicator's click handlers to launch
            // page animations from outside composition.
            val scope = rememberCoroutineScope()

            // Keyed on pagerState, so the loop starts once per remembered state and is cancelled
            // when the content leaves composition; the cancellation surfaces at delay and ends the
            // otherwise endless loop.
            LaunchedEffect(pagerState) {
                while (true) {
                    // Every 3000 ms the pager steps one page on from wherever it is. Manual taps
                    // do not restart this timer, so a tap just before it fires is followed by an
                    // automatic step soon after.
                    delay(3000)
                    if (isActive) {
                        // Unlike the forward button below, this step has no branch back to page 0.
                        pagerState.animateScrollToPage(
                            page = pagerState.currentPage + 1,
                        )
                    }
                }
            }

            // key = { it } keys each page by its index, and each page body just invokes the lambda
            // stored at that index.
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                key = { it },
            ) { index ->
                pages[index].second()
            }

            // The indicator gets the page count and current page and moves the pager through the
            // scope above; back targets one page toward the start, with no wrap branch.
            // currentStory passes currentPage through the remainder, which leaves any in-range
            // index unchanged.
            LoyaltyWidgetsAutoPlayUI(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                onClickBack = { scope.launch { pagerState.animateScrollToPage(page = pagerState.currentPage - 1) } },
                onClickForward = {
                    scope.launch {
                        // Forward wraps around: with eleven pages, page 4 goes to 5, but page 10,
                        // the last, goes back to 0.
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

    // Card contents: the reward's example, a divider, its title and its description.
    private fun LoyaltyOnboardingSocialsCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleSocialsUI()
        Divider()
        _this.paramTitleUI(StringResources.edit_business_social_profile)
        _this.paramTitleUI(StringResources.loyalty_social_links_description, true)
    }

    /**
     * collectAsState subscribes to the view model's contacts flow while the page is composed, so
     * the example redraws as the value changes. Four icon rows follow the two texts, for the
     * phone, email, website and address strings.
     */
    private fun LoyaltyOnboardingContactCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleContactsUI(_this.viewModel.contacts.collectAsState().value)
        Divider()
        _this.paramTitleUI(StringResources.edit_profile_additional_contacts)
        _this.paramTitleUI(StringResources.loyalty_extended_contacts_description, true)
        _this.iconTitleUI(DrawableIds.ic_phone, StringResources.loyalty_several_numbers)
        _this.iconTitleUI(DrawableIds.ic_message, StringResources.all_email)
        _this.iconTitleUI(DrawableIds.ic_web_site, StringResources.edit_business_website_link)
        _this.iconTitleUI(DrawableIds.ic_tiny_location_pin, StringResources.posting_v2_choose_location_param_address)
    }

    /**
     * Reads two view model flows: the country name is passed as mainBalance and the cashback info
     * as bonusBalance. Unlike the other pages' example widgets, this one gets its own content
     * padding.
     */
    private fun LoyaltyOnboardingCashbackCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        val country = _this.viewModel.countryName.collectAsState()
        val cashback = _this.viewModel.cashbackInfo.collectAsState()
        CashbackInfoExample(
            modifier = Modifier.padding(Spacing.contentPadding),
            mainBalance = country.value,
            bonusBalance = cashback.value
        )
        Divider()
        _this.paramTitleUI(StringResources.loyalty_cashback_info_title)
        _this.paramTitleUI(StringResources.loyalty_cashback_info_message, true)
    }

    /**
     * A fixed example with no view model input, followed by a divider and the worktime texts.
     */
    private fun LoyaltyOnboardingWorkHoursCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleWorkHoursUI()
        Divider()
        _this.paramTitleUI(StringResources.edit_business_worktime)
        _this.paramTitleUI(StringResources.loyalty_work_description, true)
    }

    /**
     * The same plain layout as the work hours page, with the gallery example and texts.
     */
    private fun LoyaltyOnboardingGalleryCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleGalleryUI()
        Divider()
        _this.paramTitleUI(StringResources.photogallery)
        _this.paramTitleUI(StringResources.loyalty_gallery_description, true)
    }

    /**
     * The same plain layout, with the unique link example and texts.
     */
    private fun LoyaltyOnboardingUniqueUrlCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleUniqueLinkUI()
        Divider()
        _this.paramTitleUI(StringResources.unique_name_on_lalafo)
        _this.paramTitleUI(StringResources.loyalty_link_description, true)
    }

    /**
     * The same plain layout, with the banner example and texts.
     */
    private fun LoyaltyOnboardingBannerCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleBannerUI()
        Divider()
        _this.paramTitleUI(StringResources.edit_profile_banner)
        _this.paramTitleUI(StringResources.loyalty_banner_description, true)
    }

    /**
     * The same plain layout, with the branding example and texts.
     */
    private fun LoyaltyOnboardingBrandingCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleBrandingUI()
        Divider()
        _this.paramTitleUI(StringResources.edit_profile_branding)
        _this.paramTitleUI(StringResources.loyalty_branding_description, true)
    }

    /**
     * After the two text rows come three rows, each marked with the green check icon.
     */
    private fun LoyaltyOnboardingProCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleProUI()
        Divider()
        _this.paramTitleUI(StringResources.loyalty_business_and_pro)
        _this.paramTitleUI(StringResources.loyalty_pro_icon_description, true)
        _this.iconTitleUI(DrawableIds.ic_check_green, StringResources.loyalty_pro_icon_description)
        _this.iconTitleUI(DrawableIds.ic_check_green, StringResources.loyalty_business_tag)
        _this.iconTitleUI(DrawableIds.ic_check_green, StringResources.loyalty_business_list)
    }

    /**
     * The same plain layout, with the no-competitors example and texts.
     */
    private fun LoyaltyOnboardingNoCompetitorsCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleNoCompetitorsUI()
        Divider()
        _this.paramTitleUI(StringResources.edit_profile_no_competitors)
        _this.paramTitleUI(StringResources.loyalty_replace_competitors, true)
    }

    /**
     * The same plain layout, with the auto reply example and the greeting message texts.
     */
    private fun LoyaltyOnboardingAutoRepliesCardContent(_this: LoyaltyOnboardingDialog): @Composable () -> Unit = {
        ExampleAutoReplyUI()
        Divider()
        _this.paramTitleUI(StringResources.profile_management__greeting_messages)
        _this.paramTitleUI(StringResources.loyalty_welcome_messages_description, true)
    }

    /**
     * A full-size column on the theme background with its children centred vertically, so short
     * pages sit in the middle of the pager area while every page fills it.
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
     * Returns a composable lambda instead of drawing it: onboardingContent calls this while
     * building the list, and the pager invokes the lambda later. Passing
     * this@LoyaltyOnboardingDialog lets the content lambda reach viewModel and the text helpers.
     */
    @Composable
    private fun socialsCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingSocialsCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Same pattern; its content is the only one that also draws icon rows from live view model
     * state.
     */
    @Composable
    private fun contactsCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingContactCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Called only when bundle.showCashbackInfoPage is true.
     */
    @Composable
    private fun cashbackCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingCashbackCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Public, like several card builders below, while others are private; they all follow the same
     * wrap-in-baseCard pattern.
     */
    @Composable
    fun workHoursCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingWorkHoursCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Wraps the gallery content in baseCard.
     */
    @Composable
    fun galleryCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingGalleryCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Wraps the unique link content in baseCard.
     */
    @Composable
    private fun uniqueUrlCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingUniqueUrlCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Wraps the banner content in baseCard.
     */
    @Composable
    fun bannerCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingBannerCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Wraps the branding content in baseCard.
     */
    @Composable
    fun brandingCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingBrandingCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Wraps the pro content, with its three check rows, in baseCard.
     */
    @Composable
    fun proCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingProCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Wraps the no-competitors content in baseCard.
     */
    @Composable
    fun noCompetitorsCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingNoCompetitorsCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * Mapped to LoyaltyRewardType.GREETINGS in onboardingContent.
     */
    @Composable
    fun autoRepliesCard(): @Composable () -> Unit = {
        baseCard(
            cardContent = LoyaltyOnboardingAutoRepliesCardContent(
                _this = this@LoyaltyOnboardingDialog,
            )
        )
    }

    /**
     * mainTitle picks one of two looks. false gives a secondary-coloured caption2 with medium top
     * padding and no bottom padding; true gives a primary title1 with large top padding and medium
     * bottom padding. Each content lambda calls it first with false, then with true.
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

    /**
     * One row: a circular icon badge, then a single line of text in the secondary colour.
     */
    @Composable
    fun iconTitleUI(@DrawableRes icon: Int, @StringRes title: Int) {
        Row(
            modifier = Modifier
                .padding(horizontal = Spacing.medium, vertical = Spacing.normal),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge is size32 and clipped to a circle before its background is drawn, so the
            // fill is round; small inner padding shrinks the glyph inside it. A null
            // contentDescription marks the icon as decorative for accessibility services.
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
            // weight(1f) gives the text all the width left after the icon, and a text that is too
            // long is cut to one line ending in an ellipsis.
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
