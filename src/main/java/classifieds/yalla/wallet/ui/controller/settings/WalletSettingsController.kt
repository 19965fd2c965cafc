/*
 * Builds a wallet settings screen in Compose inside a view-model-backed controller. It always
 * shows a payment history row, and shows an auto top-up row only while the view model's
 * auto-refill state allows it. Back navigation and row clicks are passed on as view model method
 * references. The auto top-up row is redrawn from a collected state flow, so its visibility, badge
 * and on/off label follow that flow.
 */
package classifieds.yalla.wallet.ui.controller.settings

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.DrawableIds
import com.lalafo.R.string as Strings

/**
 * Abstract, so a subclass must supply the concrete controller. The same view model instance is
 * kept here for the click handlers and is also passed to the base controller along with a null
 * first argument.
 */
abstract class WalletSettingsController(
    private val viewModel: WalletSettingsViewModel,
) : ViewModelController(null, viewModel) {

    /**
     * Replaces whatever content the given ComposeView had. The whole screen is built inside
     * AppScaffold, so the design system theme applies to every row below.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = ComposableSingletons.titleText,
                            navigationIcon = {
                                IconButton(
                                    onClick = viewModel::navigateBack,
                                    content = ComposableSingletons.backIcon,
                                )
                            },
                        )
                    },
                    content = { padding ->
                        Column(
                            modifier = Modifier.fillMaxSize().padding(padding),
                        ) {
                            // Fixed row with no badge and no subtitle, so it renders only the
                            // icon, title and chevron.
                            SettingItem(
                                modifier = Modifier.clickable(onClick = viewModel::onHistoryClick),
                                painter = painterResource(DrawableIds.ic_history_search),
                                title = stringResource(Strings.wallet_payment_history),
                                badgeEnabled = false,
                                subtitle = null,
                            )

                            // The delegated read subscribes this composition to the flow. Each new
                            // settings value recomposes this block and updates visibility, badge
                            // and label together.
                            val state by viewModel.walletAutoRefillSettings.collectAsState()
                            // When isVisible is false, no row and no divider are emitted, so the
                            // history row is the only item left.
                            if (state.isVisible) {
                                SettingItem(
                                    modifier = Modifier.clickable(onClick = viewModel::onAutoReplenishmentClick),
                                    painter = painterResource(DrawableIds.ic_auto_refill),
                                    title = stringResource(Strings.wallet_auto_top_up),
                                    badgeEnabled = state.isBadgeEnabled,
                                    subtitle = stringResource(
                                        if (state.enabled == true) {
                                            // Chosen only when enabled is exactly true. Because
                                            // the check uses == true on a nullable value, both
                                            // null and false fall through to the off label.
                                            Strings.loona_on
                                        } else {
                                            Strings.loona_off
                                        },
                                    ),
                                )
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * The caller's modifier comes first in the chain, so a clickable passed in covers the full
     * width and the 69dp height, including the horizontal padding. The divider is emitted after
     * the Row and outside that modifier, so it is not clickable. Each item therefore adds two
     * children to the caller's Column.
     */
    @Composable
    private fun SettingItem(
        modifier: Modifier = Modifier,
        painter: Painter,
        title: String,
        badgeEnabled: Boolean,
        subtitle: String?,
    ) {
        Row(
            modifier = modifier.fillMaxWidth().height(69.dp).padding(horizontal = Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Box layers the optional badge dot on top of the icon.
            Box {
                // Color.Unspecified leaves the drawable's own colours untouched instead of tinting
                // it.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(SizeTokens.icon),
                    tint = Color.Unspecified,
                )
                // Dot drawn over the icon's top end corner
                if (badgeEnabled) {
                    Box(
                        modifier = Modifier
                            .size(Spacing.small)
                            .background(
                                color = AppTheme.colors.badge,
                                shape = CircleShape,
                            )
                            .align(Alignment.TopEnd),
                    )
                }
            }
            // The padding is applied before the weight. The title then takes all leftover width,
            // which pushes the subtitle and chevron to the trailing edge.
            Text(
                text = title,
                modifier = Modifier.padding(start = Spacing.medium).weight(1f),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )
            // A null subtitle, as the history row passes, leaves a gap between the title and the
            // chevron with no text in it.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption,
                )
            }
            // The chevron is decorative, so it has no content description, just like the leading
            // icon.
            Icon(
                painter = painterResource(DrawableIds.ic_arrow_next),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Spacing.small)
                    .size(SizeTokens.chevron),
                tint = AppTheme.colors.text.secondary,
            )
        }
        // The divider is inset from the start by the same medium spacing as the row content, so it
        // lines up under the icon rather than the screen edge.
        Divider(
            modifier = Modifier.fillMaxWidth().padding(start = Spacing.medium),
            thickness = Spacing.hairline,
            color = AppTheme.colors.border.divider,
        )
    }
}
