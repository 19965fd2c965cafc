/*
 * Shows a loyalty-program info popup as a draggable bottom sheet, driven by a LoyaltyInfoBundle
 * and a LoyaltyInfoViewModel that both go to BaseBottomSheetDialogCompose. ContentUI wraps a
 * scrollable, top-rounded surface with a close bar and passes the bundle's title, message, icon,
 * icon background and button text to InfoUI. InfoUI adds a bonus checklist when bundle.isBonusInfo
 * is set, and a cashback example fed by the view model's title and message flows when
 * bundle.isCashbackInfo is set. setupViewModel runs the base setup first and then hands the bundle
 * to viewModel.init.
 */
package classifieds.yalla.loyalty_presentation.ui.popup_info

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.loyalty_presentation.ui.widget.CashbackInfoExample
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.lalafo.R as IconsR
import localization.getString
import com.lalafo.R as StringsR

/**
 * The same bundle and view model given to the base dialog are kept here, so the composables below
 * read exactly the instances that viewModel.init receives.
 */
abstract class LoyaltyInfoDialog(private val bundle: LoyaltyInfoBundle, private val viewModel: LoyaltyInfoViewModel) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        // Assigned inside composition, so it is set again each time ContentUI recomposes.
        isDraggable = true
        AppScaffold(content = {
            Surface(
                modifier = Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .scrollable(rememberScrollState(), Orientation.Vertical),
                color = AppTheme.colors.surface,
                shape = RoundedCornerShape(Spacing.medium, Spacing.medium, 0.dp, 0.dp)
            ) {
                // Keeps the dialog's text size independent of the system font scale
                CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
                    Column {
                        TopAppBar(navigationIcon = {
                            IconButton(onClick = { viewModel.onBackPressed() }) {
                                Icon(painter = painterResource(IconsR.drawable.ic_close), contentDescription = null)
                            }
                        })
                        // The nullable icon, iconBg and buttonTextResId are passed through as they
                        // are; InfoUI decides what to do when they are null.
                        InfoUI(bundle.title, bundle.message, bundle.icon, bundle.iconBg, bundle.buttonTextResId)
                    }
                }
            }
        })
    }

    @Composable
    fun CheckedInfo(textRes: Int) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painter = painterResource(IconsR.drawable.ic_check_green), contentDescription = null, modifier = Modifier.size(SizeTokens.size32), tint = AppTheme.colors.success)
            Text(text = textRes.getString(), style = AppTheme.typography.body, color = AppTheme.colors.text.primary)
        }
    }

    @Composable
    fun InfoUI(title: String, message: String, icon: Int? = null, iconBg: Int? = null, buttonTextResId: Int? = null) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
            Row(
                modifier = Modifier.padding(start = Spacing.medium, top = Spacing.large, end = Spacing.medium, bottom = Spacing.small),
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (icon != null) {
                    // The icon appears only when both icon and iconBg are non-null. With an icon
                    // but no background nothing is drawn, and the title moves to the start of the
                    // row.
                    if (iconBg != null) {
                        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(SizeTokens.size48)
                                .background(colorResource(iconBg), CircleShape)
                                .padding(Spacing.medium),
                            tint = Color.Unspecified
                        )
                    }
                }
                Text(text = title, style = AppTheme.typography.title, color = AppTheme.colors.text.primary)
            }
            Text(
                modifier = Modifier.padding(start = Spacing.medium, end = Spacing.medium, bottom = Spacing.small),
                text = message, style = AppTheme.typography.body, color = AppTheme.colors.text.primary
            )
            // The flags are checked independently, so with both set the bonus checklist comes
            // first and the cashback example follows.
            if (bundle.isBonusInfo) {
                Divider(color = AppTheme.colors.border.secondary)
                Text(
                    modifier = Modifier.padding(start = Spacing.medium, end = Spacing.medium, bottom = Spacing.small),
                    text = StringsR.string.loyalty_bonus_info_message.getString(),
                    style = AppTheme.typography.subtitle, color = AppTheme.colors.text.primary
                )
                CheckedInfo(StringsR.string.loyalty_bonus_info1)
                CheckedInfo(StringsR.string.loyalty_bonus_info2)
                CheckedInfo(StringsR.string.loyalty_bonus_info3)
            }
            if (bundle.isCashbackInfo) {
                Text(
                    modifier = Modifier.padding(horizontal = Spacing.medium).fillMaxWidth(),
                    text = StringsR.string.loyalty_cashback_example.getString(), style = AppTheme.typography.body, color = AppTheme.colors.text.secondary,
                    textAlign = TextAlign.Center,
                )
                // Because this sits inside the if, the flows are collected only while
                // isCashbackInfo is true.
                val cashbackTitle by viewModel.title.collectAsState()
                val cashbackMessage by viewModel.message.collectAsState()
                // The view model's title flow feeds mainBalance and its message flow feeds
                // bonusBalance.
                CashbackInfoExample(mainBalance = cashbackTitle, bonusBalance = cashbackMessage)
            }
            // This button calls closeWithResult, while the close icon calls onBackPressed, so the
            // two exits can report different outcomes.
            PrimaryButton(
                onClick = viewModel::closeWithResult,
                content = {
                    Text(text = if (buttonTextResId != null) buttonTextResId.getString() else StringsR.string.profile__ok_thanks.getString())
                },
                modifier = Modifier.fillMaxWidth().padding(Spacing.medium)
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns whatever the view model reports for the back press.
        return viewModel.onBackPressed()
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // Runs after super.setupViewModel, so the base setup is finished before the view model
        // gets the bundle.
        viewModel.init(bundle)
    }
}
