/*
 * Shows loyalty wallet information in a bottom sheet: a close bar, a title row with an optional
 * circled icon, a message, optional bonus and cashback sections, and one button at the end. The
 * text, icons and section flags come from the LoyaltyInfoBundle. Closing and submitting go to
 * LoyaltyInfoViewModel, which also supplies the two cashback example values as state flows.
 * setupViewModel passes the bundle to the view model after the base setup, so the view model has
 * the bundle before those flows are read.
 */
package classifieds.yalla.features.wallet.loyalty.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import classifieds.yalla.features.profile.my.edit_v2.widget.ExampleWidget
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.Button
import classifieds.yalla.shared.compose.widgets.Divider
import classifieds.yalla.shared.dialog.bottom_sheet.BaseBottomSheetDialogCompose

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * Keeps the bundle and view model it passes to the base dialog, so the composables below can read
 * bundle flags and call view model handlers directly.
 */
class LoyaltyInfoDialog(
    private val bundle: LoyaltyInfoBundle,
    private val viewModel: LoyaltyInfoViewModel,
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    @Composable
    override fun ContentUI() {
        // The navigation bar and IME insets keep the sheet above the system bar and keyboard. Only
        // the top corners are rounded, because the sheet sits against the bottom of the screen.
        Surface(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = colorResource(id = ColorRes.themed_block_background),
        ) {
            // Ignore the system font scale inside the dialog
            CompositionLocalProvider(
                LocalDensity provides Density(
                    density = LocalDensity.current.density,
                    fontScale = 1f
                )
            ) {
                Column {
                    // The close icon calls onBackPressed, so closing by icon and by back press use
                    // the same view model path. The Boolean result is ignored here.
                    AppBar(
                        startButtonIcon = painterResource(id = DrawableRes.ic_close),
                        onStartButtonClick = {
                            onBackPressed()
                        }
                    )
                    // Only the bundle's fields are passed in, so the default null values for the
                    // icon, background and button are not used from this call site.
                    InfoUI(
                        bundle.title,
                        bundle.message,
                        bundle.icon,
                        bundle.iconBg,
                        bundle.buttonTextResId
                    )
                }
            }
        }
    }

    /**
     * The return value tells the base dialog whether the back press was consumed, and the view
     * model decides it.
     */
    override fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    @Composable
    fun InfoUI(
        title: String,
        message: String,
        titleIcon: Int? = null,
        iconBg: Int? = null,
        btnResId: Int? = null
    ) {
        // Each direct child is separated by 12dp, on top of its own padding.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(
                modifier = Modifier.padding(
                    start = 16.dp, end = 16.dp, top = 8.dp, bottom = 12.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon appears only when the icon and its background are both non-null. If
                // either is missing, the title starts at the row's 16dp padding. The 48dp circle
                // minus 14dp padding on each side leaves a 20dp glyph. Color.Unspecified keeps the
                // drawable's own colours.
                titleIcon?.let { icon ->
                    iconBg?.let { background ->
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = "",
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .size(48.dp)
                                .background(colorResource(id = background), shape = CircleShape)
                                .padding(14.dp)
                        )
                    }
                }
                Text(
                    text = title,
                    style = MaterialTheme.typography.h3,
                    color = colorResource(id = ColorRes.primary_text)
                )
            }
            Text(
                text = message,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp
                ),
                style = MaterialTheme.typography.body2,
                color = colorResource(id = ColorRes.primary_text),
            )
            // This reads the bundle directly rather than a parameter. The bonus and cashback flags
            // are checked separately, so both sections can show, with bonus first.
            if (bundle.isBonusInfo) {
                // A 16dp-thick divider works as a grey band between the message and the bonus
                // checklist.
                Divider(thickness = 16.dp, color = colorResource(id = ColorRes.pale_grey))
                Text(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                    text = stringResource(id = StringRes.loyalty_bonus_info_message),
                    style = MaterialTheme.typography.button,
                    color = colorResource(id = ColorRes.primary_text),
                )
                // There are three fixed checklist lines, each a separate string resource shown
                // with a check icon.
                CheckedInfo(StringRes.loyalty_bonus_info1)
                CheckedInfo(StringRes.loyalty_bonus_info2)
                CheckedInfo(StringRes.loyalty_bonus_info3)
            }
            if (bundle.isCashbackInfo) {
                // fillMaxWidth is needed for TextAlign.Center to centre the caption across the
                // sheet rather than within its own width.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = StringRes.loyalty_cashback_example),
                    style = MaterialTheme.typography.body2,
                    color = colorResource(id = ColorRes.secondary_text),
                    textAlign = TextAlign.Center
                )
                // collectAsState recomposes this section each time the view model publishes a new
                // value, so ExampleWidget always shows the latest pair.
                val firstText by viewModel.firstEditText.collectAsState()
                val secondText by viewModel.secondEditText.collectAsState()
                ExampleWidget(firstText, secondText)
            }
            // When no button string is given, the default thank-you text is used. A click calls
            // onSubmitClick, whatever the text is.
            Button(
                text = stringResource(id = btnResId ?: StringRes.profile__ok_thanks),
                onClick = viewModel::onSubmitClick,
            )
        }

    }

    /**
     * Draws one checklist row: a 24dp check icon tinted with the accent colour, followed by the
     * resource text, with 16dp between them.
     */
    @Composable
    fun CheckedInfo(textResId: Int) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Icon(
                painterResource(id = DrawableRes.ic_check_green),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(id = ColorRes.accent),
            )
            Text(
                text = stringResource(id = textResId),
                style = MaterialTheme.typography.body2,
                color = colorResource(id = ColorRes.primary_text),
            )
        }
    }

    /**
     * Base setup runs first, then the bundle reaches the view model. ContentUI reads the view
     * model's flows, so they are only meaningful after this call.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setup(bundle)
    }

}
