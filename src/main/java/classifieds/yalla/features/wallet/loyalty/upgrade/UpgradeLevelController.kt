/*
 * Builds a loyalty-level screen in Jetpack Compose inside a controller, driven by the view model's
 * `state` and `isLoading` flows. While `state` is null it shows a shimmer placeholder. Once
 * `state` arrives it shows a scrolling gradient block and, when not loading, a bottom button.
 * `ContentUI` passes its user taps to view-model method references, but `GradientBlock` also reads
 * the promotion title and the category click straight from `viewModel`. The view model is
 * initialized with the bundle in `setupViewModel`, and the smaller composables take their data and
 * callbacks as parameters.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lalafo.R
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyLevelMode
import classifieds.yalla.features.wallet.loyalty.widgets.CategoryLevelBlock
import classifieds.yalla.features.wallet.loyalty.widgets.LoyaltyBanner
import classifieds.yalla.features.wallet.loyalty.widgets.LoyaltyDescription
import classifieds.yalla.features.wallet.loyalty.widgets.LoyaltyGradientBackground
import classifieds.yalla.features.wallet.loyalty.widgets.SaveLevelBlock
import classifieds.yalla.shared.compose.shimmer
import classifieds.yalla.shared.compose.theme.ThemeProvider
import classifieds.yalla.shared.compose.widgets.AppDivider
import classifieds.yalla.shared.compose.widgets.Button
import classifieds.yalla.shared.conductor.BaseController

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.flowlayout.FlowRow

import java.util.Locale

import loyalty.LoyaltyLevelVM

/**
 * Hands both the bundle and the view model to `BaseController` and also keeps its own references,
 * because the bundle is passed again to `initialize` and the view model is read throughout the
 * composables.
 */
class UpgradeLevelController(
    private val bundle: UpgradeLevelBundle,
    private val viewModel: UpgradeLevelViewModel
) : BaseController(bundle, viewModel) {

    /**
     * Builds the Compose content for the controller's view. `collectAsState` subscribes to both
     * flows, so every new emission recomposes the screen, and the theme wraps both the placeholder
     * and the content.
     */
    override fun onCreateView(view: ComposeView) {
        view.setContent {
            ThemeProvider {
                val state by viewModel.state.collectAsState()
                val isLoading by viewModel.isLoading.collectAsState()
                // `state` is a delegated property, so Kotlin cannot smart-cast it after a null
                // check. Copying it into a local val is what allows `currentState` to be passed to
                // `ContentUI` as non-null.
                val currentState = state
                if (currentState == null) {
                    Placeholder()
                } else {
                    // `onContinueView` is passed in as a plain lambda, so `ContentUI` can call it
                    // without knowing which view-model method it is.
                    ContentUI(currentState, isLoading, viewModel::onContinueView)
                }
            }
        }
    }

    override fun setupViewModel() {
        // The base setup runs first, then the view model receives the bundle. Until `initialize`
        // runs, `onCreateView` can only collect whatever the flows hold, which is the placeholder
        // case while `state` is null.
        super.setupViewModel()
        viewModel.initialize(bundle)
    }

    /**
     * Lays out the loaded screen as a `Box`, so the button can float over the list instead of
     * taking a row inside it.
     */
    @Composable
    fun ContentUI(
        state: UpgradeLevelState,
        isLoading: Boolean,
        onContinueView: () -> Unit,
    ) {
        Box {
            // The 80dp bottom padding reserves room under the list for the overlaid button.
            // Without it, the end of the gradient block could scroll only as far as sitting behind
            // the button.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(bottom = 80.dp)) {
                item {
                    GradientBlock(
                        state = state,
                        vm = state.loyaltyLevel,
                        onCashbackInfoClick = viewModel::onCashbackInfoClick,
                        onLimitInfoClick = viewModel::onLimitInfoClick,
                        onPromotionClick = viewModel::onPromotionClick,
                    )
                }
            }
            // The button and the continue callback both wait until loading has finished. If
            // `isLoading` goes true again, both leave composition together.
            if (!isLoading) {
                // The `Unit` key makes the effect run once each time this branch enters
                // composition. With `isLoading` going false, then true, then false,
                // `onContinueView` is called twice, once per entry, and not on ordinary
                // recompositions.
                LaunchedEffect(Unit) {
                    onContinueView()
                }
                Button(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onClick = viewModel::onContinueClick,
                    text = state.buttonText,
                )
            }
        }
    }

    /**
     * Header column with a 42dp icon above a large title. The status bar padding is applied first,
     * so the extra 64dp top is measured from below the status bar.
     */
    @Composable
    private fun RewardsHeader(title: String) {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, top = 64.dp, end = 16.dp, bottom = 16.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_ratingbar_checked),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .size(42.dp)
            )
            Text(
                text = title,
                color = colorResource(R.color.primary_text),
                style = MaterialTheme.typography.g.copy(fontSize = 26.sp, lineHeight = 39.sp)
            )
        }
    }

    /**
     * Footer with a short 64dp divider, a 32dp gap and a fixed rewards message from string
     * resources.
     */
    @Composable
    private fun RewardsFooter() {
        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)) {
            AppDivider(modifier = Modifier.width(64.dp))
            Spacer(modifier = Modifier.size(32.dp))
            Text(
                text = stringResource(R.string.loyalty_rewards_message),
                color = colorResource(R.color.primary_text),
                style = MaterialTheme.typography.j
            )
        }
    }

    /**
     * Plays the raw confetti Lottie file across the full width, shifted 120dp upward and aligned
     * to the top centre. `animateLottieCompositionAsState` plays it once by default, and
     * `progress` is read inside a lambda, so each frame reads the latest value.
     */
    @Composable
    fun Confetti() {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
        val progress by animateLottieCompositionAsState(composition)
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-120).dp),
            alignment = Alignment.TopCenter,
        )
    }

    /**
     * Main content stack on the gradient background. Every section below is conditional except the
     * title when not in BUY mode, the benefits row and the background. `showSaveLevel` defaults to
     * false, and `ContentUI` does not pass it, so `SaveLevelBlock` appears only when a caller sets
     * it explicitly.
     */
    @Composable
    fun GradientBlock(
        state: UpgradeLevelState,
        vm: LoyaltyLevelVM,
        showSaveLevel: Boolean = false,
        onCashbackInfoClick: () -> Unit,
        onLimitInfoClick: () -> Unit,
        onPromotionClick: () -> Unit,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            LoyaltyGradientBackground()
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = 64.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The medal shows only when the mode is UPGRADED or DOWNGRADED. Any other mode
                // starts directly with the promotion card or the title.
                if (LoyaltyLevelMode.UPGRADED == state.mode || LoyaltyLevelMode.DOWNGRADED == state.mode) {
                    LevelMedal(state.level)
                }
                // The promotion title is collected here from the view model instead of from
                // `state`, so it can change on its own. A null value hides the card entirely.
                val promotionTitle by viewModel.promotionTitle.collectAsState()
                promotionTitle?.let {
                    PromotionCard(it, onPromotionClick)
                }
                // In BUY mode the level title is skipped, while the description, benefits and
                // later sections still render.
                if (state.mode != LoyaltyLevelMode.BUY) {
                    Text(
                        text = vm.title,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = colorResource(R.color.primary_text),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.g
                    )
                }
                // Both the description and its highlight come from `vm`, and the whole block
                // disappears when the description is null.
                vm.description?.let {
                    LoyaltyDescription(Modifier.padding(start = 12.dp, end = 12.dp), it, vm.descriptionHighlight)
                }
                // `cashback` is already a String, while `limits` is converted with `toString()`
                // here. `LevelBenefits` places limits on the left and cashback on the right,
                // despite this argument order.
                LevelBenefits(state.cashback, onCashbackInfoClick, state.limits.toString(), onLimitInfoClick)
                vm.banner?.let {
                    // The banner holds color resource ids, which are resolved to colors here,
                    // inside composition, because `colorResource` is composable.
                    LoyaltyBanner(it.title, it.message, colorResource(it.textColorId), colorResource(it.backgroundColorId))
                }
                // The category block needs both a non-null `categoryLevel` and
                // `isCategoryLevelVisible` set on `vm`. Either one alone hides it.
                state.categoryLevel?.let {
                    if (vm.isCategoryLevelVisible) {
                        CategoryLevelBlock(state.categoryTitle, it, viewModel::onCategoryLevelClick)
                    }
                }
                if (showSaveLevel) {
                    SaveLevelBlock()
                }
            }
        }
    }

    /**
     * Uses the same background, status bar padding and 64dp top offset as `GradientBlock`, so the
     * shimmer shapes sit where the real content will appear.
     */
    @Composable
    fun Placeholder() {
        Box(modifier = Modifier.fillMaxWidth()) {
            LoyaltyGradientBackground()
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = 64.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PlaceholderUI()
            }
        }
    }

    /**
     * Draws the level number over a 100dp medal image. The 26dp top padding places the digits
     * inside the medal, and `maxLines = 1` keeps a multi-digit level on a single line.
     */
    @Composable
    fun LevelMedal(level: Int) {
        Box(contentAlignment = Alignment.TopCenter) {
            Image(
                painter = painterResource(R.drawable.img_medal),
                contentDescription = null,
                modifier = Modifier.size(100.dp)
            )
            Text(
                text = level.toString(),
                modifier = Modifier.padding(top = 26.dp),
                color = Color.White,
                maxLines = 1,
                style = MaterialTheme.typography.g.copy(fontSize = 26.sp, lineHeight = 39.sp)
            )
        }
    }

    /**
     * Two tiles of equal weight in a 78dp-tall row with an 8dp gap between them. The limits tile
     * (green, ads icon) comes first, then the cashback tile (purple, lightning icon), and each
     * tile has its own info callback.
     */
    @Composable
    fun LevelBenefits(
        cashback: String,
        onCashbackInfoClick: () -> Unit,
        limits: String,
        onLimitInfoClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                .fillMaxWidth()
                .height(78.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            LevelBenefitBlock(
                modifier = Modifier.weight(1f),
                iconResId = R.drawable.ic_ads,
                name = stringResource(R.string.ad_list),
                colorId = R.color.green_status,
                value = limits,
                onClick = onLimitInfoClick,
            )
            LevelBenefitBlock(
                modifier = Modifier.weight(1f),
                iconResId = R.drawable.ic_lightning,
                name = stringResource(R.string.loyalty_cashback_promo),
                colorId = R.color.purple,
                value = cashback,
                onClick = onCashbackInfoClick,
            )
        }
    }

    /**
     * Price summary card. The first padding is the outer margin, then clip and background draw the
     * rounded card, and the second padding insets the content inside it. Swapping this order would
     * change the size of the background.
     */
    @Composable
    fun SellPricesBlock(total: String, discount: String, personalCashback: String) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.themed_phone_block_background))
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The total row uses big mode with no discount, so its value keeps the primary text
            // color.
            PriceRow(titleResId = R.string.all_total, value = total, isBigMode = true)
            AppDivider()
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.personal_gift),
                        color = colorResource(R.color.primary_text),
                        style = MaterialTheme.typography.b
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    Row {
                        Text(
                            text = stringResource(R.string.bonuses_on_wallet),
                            color = colorResource(R.color.primary_text),
                            style = MaterialTheme.typography.b.copy(fontWeight = FontWeight.d)
                        )
                        // Discount badge: padding, clip and background are applied in that order,
                        // so the rounded accent chip sits 8dp from the preceding text, with 4dp by
                        // 2dp inner spacing.
                        Text(
                            text = discount,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(colorResource(R.color.accent))
                                .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                            color = colorResource(R.color.white),
                            style = MaterialTheme.typography.d.copy(fontWeight = FontWeight.d)
                        )
                    }
                }
                // The weighted spacer takes all leftover width, which pushes the cashback amount
                // to the end edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                // The amount is shown with a "+ " prefix and cut to one line with an ellipsis when
                // space runs out.
                Text(
                    text = "+ $personalCashback",
                    color = colorResource(R.color.accent),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.g.copy(fontSize = 16.sp, lineHeight = 24.sp)
                )
            }
        }
    }

    /**
     * Title on the left and value on the right, with a weighted spacer between them. `isBigMode`
     * switches both texts to the larger style. A non-null `discount` adds an accent badge after
     * the title and turns the value accent-colored, while a null discount keeps the primary text
     * color.
     */
    @Composable
    fun PriceRow(titleResId: Int, value: String, isBigMode: Boolean = false, discount: String? = null) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(titleResId),
                color = colorResource(R.color.primary_text),
                style = if (isBigMode) {
                    MaterialTheme.typography.g.copy(fontSize = 16.sp, lineHeight = 24.sp)
                } else {
                    MaterialTheme.typography.b
                }
            )
            if (discount != null) {
                Text(
                    text = discount,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.accent))
                        .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                    color = colorResource(R.color.white),
                    style = MaterialTheme.typography.d.copy(fontWeight = FontWeight.d)
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = value,
                color = colorResource(if (discount != null) R.color.accent else R.color.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (isBigMode) {
                    MaterialTheme.typography.g.copy(fontSize = 16.sp, lineHeight = 24.sp)
                } else {
                    MaterialTheme.typography.b.copy(fontWeight = FontWeight.d)
                }
            )
        }
    }

    /**
     * Reward icon with a status badge and an optional name below. Tapping anywhere in the column
     * triggers `onClick`.
     */
    @Composable
    fun RewardItem(
        modifier: Modifier = Modifier,
        levelNumber: Int,
        minLevel: Int,
        iconResId: Int,
        isLost: Boolean,
        rewardName: String? = null,
        onClick: () -> Unit,
    ) {
        Column(
            modifier = modifier.clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(modifier = Modifier.size(48.dp)) {
                // The 40dp circular icon has 4dp padding inside the 48dp box, which leaves a
                // corner free for the 20dp badge aligned to the top end.
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(4.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.ad_page_image_background))
                        .padding(10.dp),
                    tint = colorResource(R.color.themed_icon_tint)
                )
                // Reached means the current level is at or above the reward's minimum. For
                // example, `levelNumber` 3 with `minLevel` 3 shows the check, while `minLevel` 4
                // shows nothing.
                val isReached = levelNumber >= minLevel
                // `isLost` is checked first, so a lost reward shows the animated cross even when
                // its level is reached.
                if (isLost) {
                    LostReward(
                        Modifier
                            .align(Alignment.TopEnd)
                            .size(20.dp)
                    )
                } else if (isReached) {
                    Image(
                        painter = painterResource(R.drawable.ic_check_20),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(20.dp)
                    )
                }
            }
            // With no name, the item is just the 48dp icon box. A name is limited to two centred
            // lines.
            if (rewardName != null) {
                Text(
                    text = rewardName,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(R.color.primary_text),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.j.copy(fontSize = 10.sp, lineHeight = 15.sp)
                )
            }
        }
    }

    /**
     * Cross mark that starts visible and animates out as soon as it first appears.
     */
    @Composable
    private fun LostReward(modifier: Modifier) {
        // `remember` keeps the flag only while this composable stays in composition. If it leaves
        // and comes back, the flag resets to true and the animation plays again.
        var shown by remember { mutableStateOf(true) }
        // The effect runs right after the first composition and sets `shown` to false, which
        // starts the exit transition. The key change relaunches the effect, but setting false
        // again changes nothing.
        LaunchedEffect(shown) {
            shown = false
        }
        // On exit, the icon slides up by its own full height over 3000ms after a 500ms delay. It
        // also fades over 3000ms after a 1000ms delay, so the fade ends at 4000ms, half a second
        // after the slide.
        AnimatedVisibility(
            visible = shown,
            modifier = modifier,
            exit = slideOutVertically(tween(3000, 500)) { -it } + fadeOut(tween(3000, 1000)),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }

    /**
     * Clickable benefit tile. The top row holds the icon, value and info icon, and the lowercased
     * name sits below. Both use the tile's color.
     */
    @Composable
    fun LevelBenefitBlock(
        modifier: Modifier = Modifier,
        iconResId: Int,
        name: String,
        colorId: Int,
        value: String,
        onClick: () -> Unit,
    ) {
        Column(
            modifier = modifier
                .clickable(onClick = onClick)
                .fillMaxHeight()
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.padding(bottom = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(26.dp),
                    tint = colorResource(colorId)
                )
                // `weight(1f, false)` lets the value shrink and ellipsize when space is tight,
                // without stretching when it is short. This keeps the trailing info icon from
                // being pushed out of the row.
                Text(
                    text = value,
                    modifier = Modifier.weight(1f, false),
                    color = colorResource(colorId),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.e
                )
                Icon(
                    painter = painterResource(R.drawable.ic_info_4),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                        .size(14.dp),
                    tint = colorResource(R.color.themed_icon_tint)
                )
            }
            // Lowercasing with `Locale.ROOT` makes the result independent of the device's locale
            // rules.
            Text(
                text = name.lowercase(Locale.ROOT),
                color = colorResource(colorId),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.d
            )
        }
    }

    /**
     * Fixed-size shimmer shapes that stand in for the content while `state` is null. The two-tile
     * row uses the same 78dp height as `LevelBenefits`.
     */
    @Composable
    fun PlaceholderUI() {
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
            Spacer(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .size(120.dp, 24.dp)
                    .shimmer()
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .size(240.dp, 16.dp)
                    .shimmer()
                    .align(Alignment.CenterHorizontally)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp)
                    .height(78.dp)
            ) {
                // Here the padding comes before `shimmer()`, so the 12dp end gap between the two
                // tiles stays empty instead of shimmering.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(end = 12.dp)
                        .shimmer()
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .shimmer()
                )
            }
            Spacer(
                modifier = Modifier
                    .padding(top = 44.dp)
                    .size(343.dp, 12.dp)
                    .shimmer()
            )
            Spacer(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .size(75.dp, 20.dp)
                    .shimmer()
            )
            Spacer(
                modifier = Modifier
                    .padding(top = 48.dp)
                    .size(100.dp, 20.dp)
                    .shimmer()
            )
            // Five 48dp shimmer squares wrap across lines like reward icons, with 8dp between
            // items and 12dp between rows.
            FlowRow(
                modifier = Modifier.padding(top = 16.dp),
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 12.dp,
            ) {
                repeat(5) {
                    Spacer(
                        modifier = Modifier
                            .size(48.dp)
                            .shimmer()
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(106.dp)
                    .shimmer()
            )
        }
    }

    /**
     * Full-width, 65dp-tall promotion card with a left-to-right gradient. It holds the title, a
     * coupon-style divider, two fixed lines of text and an arrow, and a tap anywhere calls
     * `onClick`.
     */
    @Composable
    fun PromotionCard(title: String, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth()
                .height(65.dp)
                .clickable(onClick = onClick)
                .clip(MaterialTheme.shapes.b)
                .background(
                    Brush.horizontalGradient(
                        listOf(colorResource(R.color.cyan_light), colorResource(R.color.purple_start))
                    )
                )
                .padding(start = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title keeps its natural width and is not weighted. Only the text column after
            // the divider takes a weight, so it absorbs the remaining width.
            Text(
                text = title,
                color = colorResource(R.color.white),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.b.copy(fontWeight = FontWeight.i)
            )
            // A 16dp-wide divider at full card height. Its width sets the notch radius in
            // `CouponDivider`.
            CouponDivider(
                Modifier
                    .width(16.dp)
                    .fillMaxHeight()
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = stringResource(R.string.loyalty_discount_up_to_30),
                    color = colorResource(R.color.white),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.b.copy(fontWeight = FontWeight.i)
                )
                Text(
                    text = stringResource(R.string.loyalty_request_callback_discount),
                    color = colorResource(R.color.white),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.d
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_arrow_next),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(16.dp),
                tint = colorResource(R.color.white)
            )
        }
    }

    /**
     * Punches semicircular notches into the top and bottom edges of the card at the divider's
     * position.
     */
    @Composable
    fun CouponDivider(modifier: Modifier) {
        Box(modifier = modifier) {
            // The color is read outside `Canvas` because `colorResource` is composable and the
            // draw lambda is not. For the notches to look like holes, the color must match the
            // controller background.
            val backgroundColor = colorResource(R.color.themed_controller_background)
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Notches in the background color at both ends of the divider
                drawCircle(
                    color = backgroundColor,
                    radius = size.width / 2,
                    center = Offset(size.width / 2, 0f)
                )
                // The second circle is centred on the bottom edge. With a 16dp width, each circle
                // has an 8dp radius centred at x = 8dp. The halves that fall outside the divider
                // are cut off by the card's clip, which leaves two half-circle bites.
                drawCircle(
                    color = backgroundColor,
                    radius = size.width / 2,
                    center = Offset(size.width / 2, size.height)
                )
            }
        }
    }
}
