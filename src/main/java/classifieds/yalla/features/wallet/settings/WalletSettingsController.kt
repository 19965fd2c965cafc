/*
 * Renders the wallet settings screen in Jetpack Compose as a list of rows built from the
 * presenter's UI state, and sends every tap back to the presenter. The controller sets Compose
 * content on its view, collects the presenter's uiState as state and passes it to ContentUI, which
 * picks a row builder by each item's runtime type. Every row builder ends in WalletSettingsItemUI,
 * the single shared row layout. Each new uiState value recomposes the screen.
 */
package classifieds.yalla.features.wallet.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.ad.presentation.shared.badgeIcon
import classifieds.yalla.shared.compose.theme.ThemeComposable
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.HBorder
import classifieds.yalla.shared.conductor.BaseController3
import classifieds.yalla.shared.conductor.MvpView
import localization.localized
import profile.ProfileButton
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import wallet.ActionItem
import wallet.AutoRefillSettings

/**
 * The presenter given here is handed to BaseController3 and reached below through its presenter
 * property.
 */
class WalletSettingsController(
    presenter: WalletSettingsPresenter
) : BaseController3<WalletSettingsPresenter>(presenter), MvpView {

    override fun onCreateView(view: ComposeView) {
        view.setContent {
            ThemeComposable {
                // collectAsState re-reads uiState on each emission, so the Scaffold and list
                // recompose with the latest items.
                val state by presenter.uiState.collectAsState()
                // Only the bottom part of the Scaffold's inner padding is passed on to the list
                // content.
                Scaffold(
                    modifier = Modifier.statusBarsPadding(),
                    topBar = {
                        AppBar(
                            startIcon = painterResource(id = DrawableRes.ic_arrow_back),
                            onStartIconClick = { presenter.onBackPressed() },
                            title = StringRes.wallet_settings.localized(),
                        )
                    },
                    content = { paddings ->
                        ContentUI(
                            modifier = Modifier.padding(bottom = paddings.calculateBottomPadding()),
                            state = state,
                        )
                    }
                )
            }
        }
    }

    @Composable
    fun ContentUI(
        modifier: Modifier,
        state: WalletSettingsUiState,
    ) {
        LazyColumn(modifier = modifier.fillMaxSize()) {
            // Each item's id() is its key, so rows keep identity across updates, and duplicate ids
            // make LazyColumn throw. The when below is a statement, so an item matching none of
            // its three types gets an empty slot.
            items(
                items = state.items.items,
                key = { item ->
                    item.id()
                }
            ) { item ->
                when (item) {
                    is ProfileButton -> ProfileButtonUi(
                        button = item,
                        onClick = { presenter.onItemClicked(item) }
                    )

                    is AutoRefillSettings -> {
                        // The item's badge, enabled and visible flags pass straight through, but
                        // the click always calls openAutoRefill without the item.
                        AutoReplenishUI(
                            onClick = { presenter.openAutoRefill() },
                            isBadgeEnabled = item.badge,
                            isEnabled = item.enabled,
                            isVisible = item.visible,
                        )
                    }

                    is ActionItem -> {
                        // Every ActionItem, whatever it holds, draws the same payment history row
                        // and opens history.
                        PaymentHistoryUI(
                            onClick = { presenter.openHistory() }
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun PaymentHistoryUI(
        onClick: () -> Unit
    ) {
        // The icon is tinted with the themed colour, and the badge is always off.
        WalletSettingsItemUI(
            title = StringRes.wallet_payment_history.localized(),
            icon = painterResource(id = DrawableRes.ic_history_payment),
            onClick = onClick,
            iconColorFilter = ColorFilter.tint(colorResource(id = ColorRes.themed_icon_tint)),
            isBadgeEnabled = false
        )
    }

    @Composable
    private fun ProfileButtonUi(
        button: ProfileButton,
        onClick: () -> Unit
    ) {
        // The title and icon resource come from the button itself, and the click is forwarded
        // unchanged.
        WalletSettingsItemUI(
            title = button.title,
            icon = painterResource(id = button.icon),
            onClick = onClick,
            iconColorFilter = ColorFilter.tint(colorResource(id = ColorRes.themed_icon_tint)),
            isBadgeEnabled = false
        )
    }

    @Composable
    private fun AutoReplenishUI(
        onClick: () -> Unit,
        isEnabled: Boolean?,
        isBadgeEnabled: Boolean,
        isVisible: Boolean
    ) {
        // When isVisible is false nothing is emitted, leaving a zero-height entry under this
        // item's key.
        if (isVisible) {
            // No colour filter is given, so this icon keeps its own colours. The nullable
            // isEnabled decides whether an on/off label appears.
            WalletSettingsItemUI(
                title = StringRes.wallet_auto_top_up.localized(),
                icon = painterResource(id = DrawableRes.ic_auto_refill),
                onClick = onClick,
                isActive = isEnabled,
                isBadgeEnabled = isBadgeEnabled
            )
        }
    }

    @Composable
    fun WalletSettingsItemUI(
        icon: Painter,
        iconColorFilter: ColorFilter? = null,
        title: String,
        onClick: () -> Unit,
        isActive: Boolean? = null,
        isBadgeEnabled: Boolean = false
    ) {
        // The click handler sits on the Column, so the whole row, divider included, is the tap
        // target.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
        ) {
            // The row is at least 70dp tall, with 16dp padding on every side around icon, text and
            // arrow.
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = 70.dp)
                    .fillMaxWidth()
                    .padding(all = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // badgeIconResId is null, so only isBadgeEnabled controls the badge over the 20dp
                // icon.
                badgeIcon(
                    Modifier.size(20.dp),
                    icon = icon,
                    badgeIconResId = null,
                    iconColorFilter = iconColorFilter,
                    isBadgeEnabled = isBadgeEnabled,
                )
                // weight(1F) gives the title all remaining width, which pushes the optional label
                // and the arrow to the row's end.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .weight(1F),
                    text = title,
                    color = colorResource(id = ColorRes.primary_text),
                    style = MaterialTheme.typography.subtitle1
                )
                // The label is a tri-state. For example, true shows loona_on, false shows
                // loona_off, and null shows no label.
                isActive?.let {
                    Text(
                        modifier = Modifier.padding(end = 12.dp),
                        text = (if (isActive) StringRes.loona_on else StringRes.loona_off).localized(),
                        color = colorResource(id = ColorRes.secondary_text),
                        style = MaterialTheme.typography.caption
                    )
                }
                // The trailing arrow has a null contentDescription, so accessibility services skip
                // it as decorative.
                Image(
                    painter = painterResource(id = DrawableRes.ic_arrow_categories),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            // The divider starts 16dp in, lining up with the row's start padding.
            HBorder(Modifier.fillMaxWidth(), startIndent = 16.dp)
        }
    }
}
