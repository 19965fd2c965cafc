/*
 * Renders the loyalty club screen as Jetpack Compose content hosted by a controller, and sends
 * every tap back to ClubViewModel. The screen reads the view model's state flow for the slider and
 * placeholder flags, and a separate rewards flow for the rewards list. ContentUI stacks a gradient
 * header, a snapping card slider and the rewards section in one vertical scroll. The smaller
 * composables build the cards and rows. The slider reports its visible page to the view model and
 * can start on a preselected card that the view model supplies.
 */
package classifieds.yalla.features.wallet.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.theme.appShapes
import classifieds.yalla.shared.compose.widgets.DefaultAnimatedVisibility
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.shared.compose.widgets.TopAppBar
import classifieds.yalla.shared.compose.widgets.TopAppBarIconButton
import classifieds.yalla.shared.conductor.BaseController
import com.lalafo.R
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import classifieds.yalla.features.wallet.loyalty.widgets.CardUI
import classifieds.yalla.features.wallet.loyalty.widgets.RewardsSectionPlaceholder
import classifieds.yalla.features.wallet.loyalty.widgets.SliderItemUI
import classifieds.yalla.shared.compose.theme.ThemedContent
import classifieds.yalla.shared.compose.widgets.Warning
import models.EmptyCard
import androidx.compose.ui.res.stringResource as localizedString

/**
 * Both constructor values are stored for the controller's lifetime; the bundle reaches the view
 * model only through setupViewModel.
 */
internal class ClubController(
    private val bundle: ClubBundle,
    private val viewModel: ClubViewModel
) : BaseController() {
	/**
	 * Builds the view in code rather than inflating a layout; the inflater and saved state are
	 * unused, and the content re-composes whenever the view model's state flow emits.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
		return ComposeView(container.context).apply {
			setContent {
				AppTheme {
					val state by viewModel.state.collectAsState()
					val scrollState = rememberScrollState()
					val iconTintColor = colorResource(R.color.primary_text)
					// The top bar is declared after the content inside the Box, so it is drawn
					// over the scrolling header instead of pushing it down.
					Box {
						DefaultAnimatedVisibility {
							ContentUI(state = state, scrollState = scrollState)
						}
						// Back navigation and the info icon both delegate straight to the view
						// model, and the icon takes the primary text color read above.
						TopAppBar(onNavigationClick = viewModel::onBackPressed) {
							TopAppBarIconButton(
								onClick = viewModel::onClubInfoClick,
								painter = painterResource(R.drawable.ic_info_view),
								colors = ButtonDefaults.buttonColors(contentColor = iconTintColor)
							)
						}
					}
				}
			}
		}
	}

	/**
	 * Private no-argument overload that offers a single retry button wired to onRetry, unlike the
	 * public ErrorCard below, which shows a Warning.
	 */
	@Composable
	private fun ErrorCard() {
		CardUI {
			// The button spans 80% of the card width, so on a 360dp-wide card it is 288dp.
			Button(modifier = Modifier
				.fillMaxWidth(fraction = 0.8f)
				.padding(vertical = 8.dp),
				onClick = viewModel::onRetry
			) {
				Text(text = stringResource(R.string.ui_toolbar_retry))
			}
		}
	}

    companion object

    /**
     * Fills a ComposeView supplied by the caller with the same ContentUI, but wrapped in
     * ThemedContent and without the top app bar or the animated visibility wrapper.
     */
    fun onCreateView(view: ComposeView) {
        view.setContent {
            ThemedContent {
                val state by viewModel.state.collectAsState()
                val scrollState = rememberScrollState()
                ContentUI(state = state, scrollState = scrollState)
            }
        }
    }

    /**
     * Hands the bundle given to the constructor to the view model's init.
     */
    fun setupViewModel() {
        viewModel.init(bundle)
    }

    /**
     * Card shown when there is nothing to list: a bold title, a clickable info row with the policy
     * text, and an accent-colored action line, each wired to the given callbacks.
     */
    @Composable
    fun EmptyCardUI(emptyCard: EmptyCard, onPostingView: () -> Unit, onInfoButtonView: () -> Unit) {
        CardUI {
            TitleUI(text = emptyCard.noPostingsInfo)
            Row(
                modifier = Modifier
                    .clickable(onClick = onInfoButtonView)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info_3),
                    contentDescription = "info",
                    modifier = Modifier.size(14.dp),
                    tint = colorResource(R.color.themed_icon_tint)
                )
                SubTitleUI(text = emptyCard.policyText)
            }
            // fillMaxWidth comes before clickable, so the whole width of the line is tappable, not
            // just the text.
            Text(
                text = emptyCard.noPostingsActionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onPostingView)
                    .padding(16.dp),
                color = colorResource(R.color.accent),
                style = MaterialTheme.typography.body2
            )
        }
    }

    /**
     * Card that shows the shared Warning widget; its button reloads everything through
     * getAllLoyaltyData, and the two flags choose between the no-connection and unexpected-error
     * variants.
     */
    @Composable
    fun ErrorCard(showNetworkError: Boolean, showUnexpectedError: Boolean) {
        CardUI {
            Warning(
                onButtonViewAction = viewModel::getAllLoyaltyData,
                doNotHaveConnection = showNetworkError,
                somethingWrong = showUnexpectedError
            )
        }
    }

    /**
     * Whole screen body in one vertically scrolling Column; the scroll state is passed in, so both
     * onCreateView entry points keep their own position.
     */
    @Composable
    fun ContentUI(state: ClubState, scrollState: ScrollState) {
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            // The 280dp gradient box is drawn first and the header Column second, so the title,
            // link and slider sit on top of the gradient; the slider can run past the gradient's
            // bottom edge.
            Box(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(280.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    colorResource(R.color.cyan_light),
                                    colorResource(R.color.blue)
                                )
                            )
                        )
                )
                // statusBarsPadding plus 64dp keeps the header text clear of the status bar and of
                // the top app bar drawn over it.
                Column(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(top = 64.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // For example, a 360dp-wide screen gives slider cards 302.4dp, so the next
                    // card peeks in past the 12dp side padding.
                    val configuration = LocalConfiguration.current
                    val density = LocalDensity.current
                    // slider cards take 84% of the screen width
                    val sliderWidth = configuration.screenWidthDp.dp * 84 / 100
                    // the header ignores the system font scale
                    CompositionLocalProvider(LocalDensity provides Density(density.density, fontScale = 1.0f)) {
                        Text(
                            text = localizedString(R.string.loyalty_club_title),
                            color = colorResource(R.color.white),
                            style = MaterialTheme.typography.h5
                        )
                    }
                    Row(
                        modifier = Modifier
                            .clickable(onClick = viewModel::onHowItWorksClick)
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_info_3),
                            contentDescription = "info",
                            modifier = Modifier.size(14.dp),
                            tint = colorResource(R.color.white)
                        )
                        Text(
                            text = localizedString(R.string.freedom_how_it_works),
                            modifier = Modifier.padding(start = 6.dp),
                            color = colorResource(R.color.white),
                            style = MaterialTheme.typography.h6
                        )
                    }

                    // The list state is shared by the page listener, the initial scroll and the
                    // LazyRow, so all three see the same position.
                    val listState = rememberLazyListState()

                    if (state.slider.items.isNotEmpty()) {
                        // Starts only once slider items exist; snapshotFlow emits each new first
                        // visible index, for example 0 then 1 after a swipe, and the view model
                        // records it as the current page.
                        LaunchedEffect(listState.interactionSource) {
                            snapshotFlow { listState.firstVisibleItemIndex }
                                .collect { index -> viewModel.onSliderPageChanged(index) }
                        }
                    }
                    // scroll the slider to the preselected card
                    val selectedIndex = viewModel.getSelectedSliderIndex()
                    // Index 0 is skipped because a new list already starts there.
                    // LaunchedEffect(Unit) scrolls only once per entry into composition, so later
                    // recompositions do not pull the user back.
                    if (selectedIndex > 0) {
                        LaunchedEffect(Unit) {
                            listState.scrollToItem(selectedIndex)
                        }
                    }
                    // Snap fling stops each swipe on an item boundary, so the first visible index
                    // that is reported always matches a whole card.
                    LazyRow(
                        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        flingBehavior = rememberSnapFlingBehavior(listState)
                    ) {
                        // Each card passes its own item to onSliderItemClick, so the view model
                        // knows which card was tapped.
                        items(state.slider.items) { item ->
                            SliderItemUI(
                                item = item,
                                width = sliderWidth,
                                onClick = { viewModel.onSliderItemClick(item) }
                            )
                        }
                    }
                }
            }

            // Rewards come from their own flow, not from ClubState, so they can update without a
            // state emission.
            val rewards by viewModel.getRewards().collectAsState()
            // With an empty list the heading, the description and the 36dp bottom gap are all left
            // out.
            if (rewards.isNotEmpty()) {
                Spacer(modifier = Modifier.size(12.dp))
                TitleUI(localizedString(R.string.loyalty_rewards_my))
                Spacer(modifier = Modifier.size(4.dp))
                SubTitleUI(localizedString(R.string.loyalty_rewards_description))
                Spacer(modifier = Modifier.size(8.dp))

                // Each row reports its reward type, not its position, so the view model opens
                // details by type.
                rewards.forEach { reward ->
                    RewardItemUI(
                        text = reward.text,
                        icon = reward.icon,
                        enabled = reward.enabled,
                        onClick = { viewModel.onRewardsInfoClick(reward.type) }
                    )
                }
                Spacer(modifier = Modifier.height(36.dp))
            }

            // Checked apart from the rewards list, so the placeholder can appear on its own or
            // together with loaded rewards.
            if (state.showRewardsPlaceholder) {
                RewardsSectionPlaceholder()
            }
        }
    }

    /**
     * Bold section heading with 16dp side insets and a fixed 24sp line height, shared by the empty
     * card and the rewards section.
     */
    @Composable
    fun TitleUI(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = colorResource(R.color.primary_text),
            style = MaterialTheme.typography.body1.copy(
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
        )
    }

    /**
     * Secondary-color body text with a 4dp top gap, used under TitleUI so that the two align on
     * the same 16dp insets.
     */
    @Composable
    fun SubTitleUI(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            color = colorResource(R.color.secondary_text),
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * One tappable reward line: a round icon, a label that takes the remaining width, and a status
     * mark chosen by enabled.
     */
    @Composable
    fun RewardItemUI(text: String, icon: Int, enabled: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 32dp circle is clipped before the background is painted, and the 6dp inner
            // padding leaves a 20dp glyph inside.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.ad_page_image_background))
                    .padding(6.dp),
                tint = colorResource(R.color.themed_icon_tint)
            )
            // weight(1f) lets the label fill the space between the two icons, and a long label is
            // cut to one line with an ellipsis so the status icon stays visible.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 4.dp),
                color = colorResource(R.color.primary_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
            // Enabled rewards get a green check tinted with the accent color; disabled ones get
            // the blocked icon in the neutral icon tint.
            Icon(
                painter = painterResource(if (enabled) R.drawable.ic_check_green else R.drawable.ic_blocked),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = colorResource(if (enabled) R.color.accent else R.color.themed_icon_tint)
            )
        }
    }
}
