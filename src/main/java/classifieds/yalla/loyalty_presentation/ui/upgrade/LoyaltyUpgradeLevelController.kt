/*
 * Shows a loyalty level change as a Compose screen, choosing one of three layouts from the mode in
 * the view model's UI state. onCreateView collects uiState and isLoading and passes them to
 * ContentUI. ContentUI stacks the mode block, a countdown line, an optional rewards list and a
 * spacer in a LazyColumn, with a continue button pinned to the bottom. Every click, the slider and
 * the reward info taps go straight to view model methods. A private top-level function draws the
 * coupon-style divider used inside the promotion card.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import android.os.Bundle
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AppTheme as AppThemeProvider
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.ThinDivider
import classifieds.yalla.features.payment.ppv.widget.LevelSlider
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.widget.ColoredMessage
import classifieds.yalla.loyalty_presentation.ui.widget.GradientBackground
import classifieds.yalla.loyalty_presentation.ui.widget.UpgradeRewardsNew
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import localization.localizedString as localizedStringResource
import classifieds.yalla.loyalty_presentation.model.LoyaltyDiscountLevelPurchaseUI
import loyalty2.LoyaltyTimeComponentsModel
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import com.lalafo.R.string as StringResources

/**
 * Abstract base for the screen. It passes the bundle and view model to ViewModelController and
 * also keeps both, because the composables read the view model's flows and bundle.previousLevel
 * directly.
 */
abstract class LoyaltyUpgradeLevelController(
    private val bundle: LoyaltyUpgradeLevelBundle,
    private val viewModel: LoyaltyUpgradeLevelViewModel
) : ViewModelController(bundle, viewModel) {

    /**
     * setContent is called once; after that, the screen updates only through recomposition driven
     * by the flows collected inside.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppThemeProvider {
                // collectAsState() with no initial value is the StateFlow form, so the first frame
                // already has a state. Each new emission recomposes ContentUI.
                val state by viewModel.uiState.collectAsState()
                // The buttons are hidden while the screen is loading.
                val isLoading by viewModel.isLoading.collectAsState()
                // onContinueView is passed as a method reference, so ContentUI can fire it without
                // knowing the view model.
                ContentUI(
                    state = state,
                    hideButtons = isLoading,
                    onContinueView = viewModel::onContinueView
                )
            }
        }
    }

    /**
     * The base setup runs first, then the bundle is handed to the view model so it has the
     * screen's arguments.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * Lays out one scrolling column and overlays the button bar on it inside a Box. state drives
     * which block is shown, and hideButtons removes both the bar and the onContinueView effect.
     */
    @Composable
    fun ContentUI(
        state: LoyaltyUpgradeLevelUIState,
        hideButtons: Boolean,
        onContinueView: () -> Unit
    ) {
        // Collected here as well as in RewardsChangeBlock and GradientBlock. Each call subscribes
        // separately, but all read the same flows, so they stay in step.
        val rewardIcons by viewModel.promoState.collectAsState()
        // Read through .value rather than a delegate. The result is the same: recomposition
        // whenever the countdown emits, with null meaning no countdown.
        val timer = viewModel.promoCountdown.collectAsState().value

        Box {
            // The 80dp bottom padding keeps the last items from sitting under the bottom-aligned
            // button bar. It stays even when the buttons are hidden.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp)
            ) {
                item {
                    // REWARDS_UP and REWARDS_DOWN get the rewards list layout, and UPGRADED and
                    // DOWNGRADED get the gradient block with a status message. Every other mode
                    // falls to BoostBlock, so a new mode value is shown as a boost until it is
                    // added here.
                    when (state.mode) {
                        LoyaltyLevelMode.REWARDS_UP,
                        LoyaltyLevelMode.REWARDS_DOWN ->
                            RewardsChangeBlock(state)
                        LoyaltyLevelMode.UPGRADED,
                        LoyaltyLevelMode.DOWNGRADED ->
                            UpgradedBlock(state)
                        else ->
                            BoostBlock(state)
                    }
                }
                item {
                    // No countdown at the maximum level, nor while the countdown is hidden (null).
                    if (!state.isMaximumLevel && timer != null) {
                        // The four time fields are joined with colons exactly as the model
                        // supplies them; no padding or formatting is added here.
                        Text(
                            text = "${timer.days}:${timer.hours}:${timer.minutes}:${timer.seconds}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Spacing.s),
                            color = AppTheme.colors.text.primary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.bodyMedium
                        )
                    }
                }
                item {
                    // Only UPGRADED shows the rewards list at this position. The REWARDS_* modes
                    // already show the same list inside RewardsChangeBlock, so it is never drawn
                    // twice.
                    if (state.mode == LoyaltyLevelMode.UPGRADED) {
                        UpgradeRewardsNew(
                            rewardIcons,
                            state.levelNumber,
                            state.selectedLevel?.level,
                            bundle.previousLevel
                        ) { type -> viewModel.clickOnRewardsInfo(type) }
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(Spacing.m))
                }
            }

            // The button bar and its effect enter composition together, so the effect's lifetime
            // follows hideButtons.
            if (!hideButtons) {
                // Keyed on Unit, the effect runs once each time this branch enters composition. If
                // isLoading goes true and then false again, the branch is removed and re-added,
                // and onContinueView fires a second time.
                LaunchedEffect(Unit) {
                    onContinueView()
                }
                // Aligned to the bottom of the Box, so the bar floats over the list instead of
                // scrolling with it.
                HorizontalButtonsContainer(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    firstButton = {
                        PrimaryButton(
                            onClick = viewModel::clickOnContinue,
                            content = {
                                Text(
                                    text = localizedStringResource(
                                        if (state.mode == LoyaltyLevelMode.UPGRADED) {
                                            StringResources.loyalty_continue
                                        } else {
                                            StringResources.loyalty_benefits_understand
                                        }
                                    ),
                                    color = colorResource(ColorIds.white)
                                )
                            },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                )
            }
        }
    }

    /**
     * Boost layout. state.period goes in as limitMessage and shows in the blue box.
     * saveLevelMessage keeps its null default, so the green save-level message never shows here,
     * whatever showSaveLevel is.
     */
    @Composable
    fun BoostBlock(state: LoyaltyUpgradeLevelUIState) {
        Column {
            GradientBlock(
                state = state,
                mainMessage = state.mainMessage,
                showSlider = state.showSlider,
                showSaveLevel = state.showSaveLevel,
                showTimer = state.showDiscountBanner,
                limitMessage = state.period,
                loyaltyDiscountLevelPurchaseUI = state.loyaltyDiscountLevelPurchaseUI,
                onCashbackInfoClick = viewModel::clickOnCashbackInfo,
                onLimitInfoClick = viewModel::clickOnLimitInfo,
                onPromotionClick = viewModel::clickOnPromotion
            )
        }
    }

    /**
     * Same gradient block, but state.period goes in as saveLevelMessage. It shows green only when
     * showSaveLevel is true, and with limitMessage left null no blue box appears. A status message
     * follows below.
     */
    @Composable
    fun UpgradedBlock(state: LoyaltyUpgradeLevelUIState) {
        Column {
            GradientBlock(
                state = state,
                mainMessage = state.mainMessage,
                showSlider = state.showSlider,
                showDiscount = true,
                showSaveLevel = state.showSaveLevel,
                saveLevelMessage = state.period,
                showTimer = state.showDiscountBanner,
                loyaltyDiscountLevelPurchaseUI = state.loyaltyDiscountLevelPurchaseUI,
                onCashbackInfoClick = viewModel::clickOnCashbackInfo,
                onLimitInfoClick = viewModel::clickOnLimitInfo,
                onPromotionClick = viewModel::clickOnPromotion
            )

            // The checks run in order, so the maximum level wins. For example, a DOWNGRADED state
            // with isMaximumLevel true shows the max message, not the lowered one. Any non-max,
            // non-DOWNGRADED state gets the spending message.
            if (state.isMaximumLevel) {
                ColoredMessage(
                    text = localizedStringResource(StringResources.loyalty_level_max),
                    icon = DrawableIds.ic_rocket,
                    color = AppTheme.colors.success,
                    backgroundColor = AppTheme.colors.uiKit.successLight
                )
            } else if (LoyaltyLevelMode.DOWNGRADED == state.mode) {
                ColoredMessage(
                    text = localizedStringResource(StringResources.loyalty_level_lowered),
                    icon = DrawableIds.ic_history_payment,
                    color = AppTheme.colors.error,
                    backgroundColor = AppTheme.colors.uiKit.errorLight
                )
            } else {
                ColoredMessage(
                    text = localizedStringResource(StringResources.loyalty_level_spending),
                    icon = DrawableIds.ic_rocket,
                    color = AppTheme.colors.uiKit.blue,
                    backgroundColor = AppTheme.colors.uiKit.blueLight
                )
            }
        }
    }

    /**
     * Draws, top to bottom, the medal, main message, optional save-level and limit messages,
     * benefits with the slider, and the promotion card. The flags only switch sections on or off.
     * Level, cashback, limits and slider values come from state, not from parameters.
     */
    @Composable
    fun GradientBlock(
        state: LoyaltyUpgradeLevelUIState,
        mainMessage: String,
        showSlider: Boolean = false,
        showDiscount: Boolean = false,
        showSaveLevel: Boolean = false,
        saveLevelMessage: String? = null,
        showTimer: Boolean = false,
        limitMessage: String? = null,
        loyaltyDiscountLevelPurchaseUI: LoyaltyDiscountLevelPurchaseUI? = null,
        onCashbackInfoClick: () -> Unit,
        onLimitInfoClick: () -> Unit,
        onPromotionClick: () -> Unit
    ) {
        // statusBarsPadding is needed because this block is the first item of a full-screen list
        // and would otherwise sit under the status bar.
        GradientBackground(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = Spacing.m),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LevelMedal(level = state.levelNumber)
            Text(
                text = mainMessage,
                modifier = Modifier.padding(Spacing.s),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleMedium
            )
            // Both conditions must hold: the flag alone with a null message, or a message with the
            // flag off, shows nothing.
            if (showSaveLevel && saveLevelMessage != null) {
                ColoredMessage(
                    text = saveLevelMessage,
                    icon = DrawableIds.ic_rocket,
                    color = AppTheme.colors.success,
                    backgroundColor = AppTheme.colors.uiKit.successLight
                )
            }
            // Unlike the save-level message, this has no flag; any non-null limitMessage is shown.
            if (limitMessage != null) {
                ColoredMessage(
                    text = limitMessage,
                    icon = DrawableIds.ic_rocket,
                    color = AppTheme.colors.uiKit.blue,
                    backgroundColor = AppTheme.colors.uiKit.blueLight
                )
            }
            if (showSlider) {
                // The view model supplies cashbackPercent already as text, while adsLimit is
                // turned into text here with toString.
                LevelBenefits(
                    cashback = state.cashbackPercent,
                    onCashbackInfoClick = onCashbackInfoClick,
                    limits = state.adsLimit.toString(),
                    onLimitInfoClick = onLimitInfoClick
                )
                // The benefit tiles show whenever showSlider is true. The slider itself also needs
                // a selected level and is left out while selectedLevel is null. Slider moves go
                // straight to onSliderValue.
                state.selectedLevel?.let { LevelSlider(value = state.sliderValue, selectedLevel = it, onValueChange = viewModel::onSliderValue) }
            }
            if (showTimer) {
                // Collected only while showTimer is true. A null countdown hides the card even
                // when the flag asks for it.
                val timer = viewModel.promoCountdown.collectAsState().value
                if (timer != null) {
                    PromotionCard(
                        timer = timer,
                        onClick = onPromotionClick
                    )
                }
            }
        }
    }

    /**
     * Rewards layout: a header chosen by direction, then the reward icons from promoState,
     * compared against the current and previous level, then a fixed footer text.
     */
    @Composable
    private fun RewardsChangeBlock(state: LoyaltyUpgradeLevelUIState) {
        Column {
            val rewardIcons by viewModel.promoState.collectAsState()
            RewardsHeader(
                if (LoyaltyLevelMode.REWARDS_UP == state.mode) {
                    StringResources.loyalty_rewards_new
                } else {
                    StringResources.loyalty_rewards_lost
                }
            )
            UpgradeRewardsNew(
                rewardIcons,
                state.levelNumber,
                state.selectedLevel?.level,
                bundle.previousLevel
            ) { type -> viewModel.clickOnRewardsInfo(type) }
            RewardsFooter()
        }
    }

    @Composable
    private fun RewardsHeader(title: Int) {
        // statusBarsPadding here plays the same role as in GradientBlock, because this header is
        // the top of the list in the rewards modes.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(Spacing.s, Spacing.m, Spacing.s, Spacing.s)
        ) {
            Image(
                painter = painterResource(DrawableIds.ic_ratingbar_checked),
                contentDescription = "",
                modifier = Modifier
                    .padding(bottom = Spacing.s)
                    .size(SizeTokens.size48)
            )
            Text(
                text = localizedStringResource(title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.titleMedium
            )
        }
    }

    @Composable
    private fun RewardsFooter() {
        Column(
            modifier = Modifier.padding(Spacing.s)
        ) {
            // Width Spacing.m makes this a short rule above the message, not a full-width divider.
            ThinDivider(
                modifier = Modifier.width(Spacing.m)
            )
            Spacer(modifier = Modifier.size(Spacing.xs))
            Text(
                text = localizedStringResource(StringResources.loyalty_rewards_message),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Loads the confetti raw resource and plays it through once, since
     * animateLottieCompositionAsState runs a single iteration by default. The -120dp offset lifts
     * the animation above where it is placed.
     */
    @Composable
    fun Confetti() {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(ResourceIds.confetti)
        )
        // progress is passed as a lambda, so each frame is read at draw time instead of
        // recomposing the caller.
        val progress by animateLottieCompositionAsState(composition)
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-120).dp),
            alignment = Alignment.Center
        )
    }

    /**
     * Overlays the level number on a 100dp medal image. maxLines = 1 keeps a multi-digit level on
     * one line, and the small top padding moves the digits slightly down from the centre.
     */
    @Composable
    fun LevelMedal(level: Int) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(DrawableIds.img_medal),
                contentDescription = "",
                modifier = Modifier.size(100.dp)
            )
            Text(
                text = level.toString(),
                modifier = Modifier.padding(top = Spacing.xxs),
                color = Color.White,
                maxLines = 1,
                style = AppTheme.typography.titleMedium
            )
        }
    }

    /**
     * Two tiles of equal weight in a fixed 78dp row: ad limits in green on the left, cashback in
     * purple on the right. Each tile opens its own info callback.
     */
    @Composable
    fun LevelBenefits(
        cashback: String,
        onCashbackInfoClick: () -> Unit,
        limits: String,
        onLimitInfoClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .padding(start = Spacing.ms, top = Spacing.ms, end = Spacing.ms)
                .fillMaxWidth()
                .height(78.dp),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
        ) {
            LevelBenefitBlock(
                modifier = Modifier.weight(1f),
                icon = DrawableIds.ic_ads,
                name = localizedStringResource(StringResources.ad_list),
                color = ColorIds.green_status,
                value = limits,
                onClick = onLimitInfoClick
            )
            LevelBenefitBlock(
                modifier = Modifier.weight(1f),
                icon = DrawableIds.ic_lightning,
                name = localizedStringResource(StringResources.loyalty_cashback_promo),
                color = ColorIds.purple,
                value = cashback,
                onClick = onCashbackInfoClick
            )
        }
    }

    /**
     * color is a color resource id, not a Color. It tints the icon, the value and the name alike,
     * while the info icon keeps the theme's secondary tint.
     */
    @Composable
    fun LevelBenefitBlock(
        modifier: Modifier = Modifier,
        icon: Int,
        name: String,
        color: Int,
        value: String,
        onClick: () -> Unit
    ) {
        // clickable is applied before padding, so the padded area is part of the tap target as
        // well.
        Column(
            modifier = modifier
                .clickable(onClick = onClick)
                .fillMaxHeight()
                .padding(Spacing.sm),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(bottom = Spacing.xsPlus),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = Spacing.ms)
                        .size(SizeTokens.size16),
                    tint = colorResource(color)
                )
                // weight(1f, fill = false) lets a long value shrink and end in an ellipsis so the
                // info icon stays visible. A short value keeps its natural width and does not
                // stretch.
                Text(
                    text = value,
                    modifier = Modifier.weight(1f, fill = false),
                    color = colorResource(color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodyLarge
                )
                Icon(
                    painter = painterResource(DrawableIds.ic_info_4),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(Spacing.sm, Spacing.xxxs, Spacing.sm, Spacing.xxxs)
                        .size(SizeTokens.size14),
                    tint = AppTheme.colors.icon.secondary
                )
            }
            // lowercase() uses the invariant locale, so the result does not change with the device
            // language settings.
            Text(
                text = name.lowercase(),
                color = colorResource(color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
    }

    /**
     * Green gradient card with the countdown on the left, a coupon-style divider, two lines of
     * promo text, and a trailing arrow. The whole card calls onClick.
     */
    @Composable
    fun PromotionCard(
        timer: LoyaltyTimeComponentsModel,
        onClick: () -> Unit
    ) {
        // The outer padding comes before clickable, so the side and bottom margins are not
        // tappable. The 65dp height is inside them and becomes the divider's full height.
        Row(
            modifier = Modifier
                .padding(start = Spacing.s, end = Spacing.s, bottom = Spacing.ms)
                .fillMaxWidth()
                .height(65.dp)
                .clickable(onClick = onClick)
                .clip(AppTheme.shapes.medium)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            AppTheme.colors.uiKit.greenLight,
                            AppTheme.colors.uiKit.greenStrong
                        )
                    )
                )
                .padding(start = Spacing.ms, end = Spacing.ms),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${timer.days}:${timer.hours}:${timer.minutes}:${timer.seconds}",
                color = colorResource(ColorIds.white),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.labelMedium
            )

            // The 16dp width becomes the divider's arc diameter, and fillMaxHeight gives it the
            // card's 65dp.
            CouponDivider(
                modifier = Modifier
                    .width(16.dp)
                    .fillMaxHeight()
            )
            // Weight 1f gives the two text lines all the width left between the divider and the
            // arrow, where they ellipsize.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xxxs)
            ) {
                Text(
                    text = localizedStringResource(StringResources.loyalty_discount_up_to_30),
                    color = colorResource(ColorIds.white),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.labelMedium
                )
                Text(
                    text = localizedStringResource(StringResources.loyalty_request_callback_discount),
                    color = colorResource(ColorIds.white),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )
            }
            Icon(
                painter = painterResource(DrawableIds.ic_arrow_next),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = Spacing.ms)
                    .size(SizeTokens.size24),
                tint = colorResource(ColorIds.white)
            )
        }
    }

    /**
     * AppTheme.colors is read here in composable scope, because the Canvas draw lambda is not
     * composable and cannot read the theme itself.
     */
    @Composable
    fun CouponDivider(modifier: Modifier) {
        Box(modifier = modifier) {
            val color = AppTheme.colors.divider
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRibbonShape(this, color)
            }
        }
    }
}

// Half circles at the top and bottom joined by a dashed vertical line, like a coupon cut.
private fun drawRibbonShape(scope: DrawScope, color: Color) {
    // Every size comes from the canvas, so the divider scales with whatever width and height the
    // caller gives it.
    with(scope) {
        val width = size.width
        val height = size.height
        // The arcs are full-width circles, so their radius is half the width. For a 16dp width,
        // the radius is 8dp.
        val radius = width / 2f

        // The oval's box starts radius above the top edge, so its centre sits on the top edge.
        // Compose measures angles clockwise from three o'clock, so 0 to 180 degrees is the lower
        // half. With useCenter, this fills a half disc reaching radius down into the canvas.
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 180f,
            useCenter = true,
            topLeft = Offset(0f, 0f - radius),
            size = Size(width, width)
        )

        // Dash lengths are given in dp and halved before conversion. For example, 5dp gives a
        // 2.5dp short dash, 11dp a 5.5dp long dash, and 7dp a 3.5dp gap.
        val lineWidth = 1.dp.toPx()
        val shortDash = (5.dp / 2f).toPx()
        val longDash = (11.dp / 2f).toPx()
        val gap = (7.dp / 2f).toPx()
        // With width 16dp and a 1dp line, dashes start at 15dp. lineX is (width − lineWidth) / 2 =
        // 7.5dp, so the 1dp line spans 7.5–8.5dp and is centred on the arcs' centre at 8dp.
        val startY = width - lineWidth
        val lineX = startY / 2f

        drawRect(
            color = color,
            topLeft = Offset(lineX, startY),
            size = Size(lineWidth, shortDash)
        )
        // The second dash starts one short dash plus one gap after the first. In the 16dp example,
        // that is 15 + 2.5 + 3.5 = 21dp.
        val secondY = startY + (shortDash + gap)
        drawRect(
            color = color,
            topLeft = Offset(lineX, secondY),
            size = Size(lineWidth, longDash)
        )
        // The long dashes repeat every longDash + gap, which is 9dp in the example, so the third
        // dash starts at 30dp and the fourth at 39dp.
        val step = longDash + gap
        val thirdY = secondY + step
        drawRect(
            color = color,
            topLeft = Offset(lineX, thirdY),
            size = Size(lineWidth, longDash)
        )
        val fourthY = thirdY + step
        drawRect(
            color = color,
            topLeft = Offset(lineX, fourthY),
            size = Size(lineWidth, longDash)
        )
        // The closing short dash starts at 48dp in the example. There are always exactly five
        // dashes, so the pattern's length depends on the width, not the height. With a 65dp
        // height, the dashes end at 50.5dp, short of the bottom arc at 57dp.
        drawRect(
            color = color,
            topLeft = Offset(lineX, fourthY + step),
            size = Size(lineWidth, shortDash)
        )

        // This mirrors the top arc: the box starts radius above the bottom edge, and the −180
        // degree sweep gives the upper half. The result is a half disc resting on the bottom edge.
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = -180f,
            useCenter = true,
            topLeft = Offset(0f, height - radius),
            size = Size(width, width)
        )
    }
}
