/*
 * Renders a Compose thank-you screen whose content comes from a ThankYouPageBundle and whose
 * buttons forward clicks to ThankYouPageViewModel. onCreateView builds the whole layout in one
 * pass: a top bar with a close icon, then the icon, header, title, an optional description, an
 * optional low-budget block, an optional secondary button, a primary button and an optional share
 * section. The bundle is used in two places: the controller reads it directly while drawing, and
 * setupViewModel hands the same bundle to the view model through setBundle. Screen state is not
 * copied anywhere else; each composable reads bundle fields when it runs.
 */
package classifieds.yalla.features.order.courier.thankspage

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.shared.compose.widgets.appBar
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.compose.widgets.SecondaryButton
import classifieds.yalla.design_system.design.compose.ThickDivider
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.lalafo.R as DesignR
import localization.localizedString
import classifieds.yalla.features.order.courier.widget.LowBudgetUI
import com.lalafo.R as StringsR
import classifieds.yalla.shared.compose.theme.AppTheme
import thankyou.ThankYouPageViewModel

/**
 * The bundle and view model go to the ViewModelController base and are also kept as fields, so the
 * composables and setupViewModel can read them.
 */
class ThankYouPageController(
    private val bundle: ThankYouPageBundle,
    private val viewModel: ThankYouPageViewModel,
) : ViewModelController(bundle, viewModel) {

    /**
     * The heading and the button reuse the same share_with_friends string. Clicks go straight to
     * viewModel.shareThankYou. This block is composed only when bundle.isShareButtonEnable is
     * true.
     */
    @Composable
    fun ShareBlock() {
        Column(Modifier.padding(16.dp).fillMaxWidth()) {
            Text(
                localizedString(StringsR.string.share_with_friends),
                Modifier,
                MaterialTheme.colors.primaryVariant,
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.size(8.dp))
            Text(
                localizedString(StringsR.string.share__every_time_one_shares_information_about_us_in_social_networks),
                Modifier,
                colorResource(DesignR.color.secondary_text),
                style = MaterialTheme.typography.body2,
            )
            Spacer(Modifier.size(16.dp))
            // The button is 40dp high, smaller than the 48dp buttons in the main column.
            primaryButton(
                Modifier.height(40.dp),
                viewModel::shareThankYou,
                localizedString(StringsR.string.share_with_friends),
                icon = painterResource(DesignR.drawable.ic_action_share_white),
            )
        }
    }

    override fun onCreateView(view: ComposeView, savedState: Bundle?) {
        // setContent replaces whatever composition the view held before, so calling this again
        // rebuilds the screen from the current bundle.
        view.setContent {
            AppTheme {
                // From the Scaffold padding, only the bottom value is applied to the Column,
                // together with the navigation bar inset. The top is handled by statusBarsPadding
                // on the Scaffold.
                Scaffold(
                    Modifier.statusBarsPadding(),
                    topBar = {
                        appBar(
                            leftIcon = painterResource(DesignR.drawable.ic_close),
                            onLeftIconClick = viewModel::onBackPressed,
                        )
                    },
                ) { paddingValues ->
                    Column(
                        Modifier
                            .fillMaxSize()
                            .navigationBarsPadding()
                            .padding(bottom = paddingValues.calculateBottomPadding()),
                    ) {
                        Spacer(Modifier.size(24.dp))
                        // A null contentDescription leaves the icon without an accessibility
                        // label. bundle.iconResId must name a drawable that painterResource can
                        // load.
                        Image(
                            painter = painterResource(bundle.iconResId),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp)
                                .size(56.dp),
                        )
                        Spacer(Modifier.size(16.dp))
                        // A null header falls back to the localized cart__thank_you text. Any
                        // non-null value, including an empty one, is shown as it is.
                        Text(
                            bundle.header ?: localizedString(StringsR.string.cart__thank_you),
                            Modifier.padding(start = 16.dp, end = 16.dp),
                            MaterialTheme.colors.primaryVariant,
                            style = MaterialTheme.typography.h6,
                            textAlign = TextAlign.Start,
                        )
                        Spacer(Modifier.size(4.dp))
                        // The title is turned into a String with toString before being passed to
                        // Text. It uses a larger custom size of 26sp with a 39sp line height,
                        // taken from the h1 style.
                        Text(
                            bundle.title.toString(),
                            Modifier.padding(start = 16.dp, end = 16.dp),
                            MaterialTheme.colors.primaryVariant,
                            style = MaterialTheme.typography.h1.copy(fontSize = 26.sp, lineHeight = 39.sp),
                            textAlign = TextAlign.Start,
                        )
                        Spacer(Modifier.size(24.dp))
                        // A fixed 64dp width keeps this divider short instead of stretching across
                        // the screen.
                        ThickDivider(
                            Modifier
                                .width(64.dp),
                            thickness = 16.dp,
                        )
                        Spacer(Modifier.size(32.dp))
                        // The description is copied into a local val so the null check can
                        // smart-cast it. The bundle property read directly would not allow that
                        // cast.
                        val description = bundle.description
                        if (description != null) {
                            Text(
                                description.toString(),
                                Modifier.padding(start = 16.dp, end = 16.dp),
                                MaterialTheme.colors.primaryVariant,
                                style = MaterialTheme.typography.h6,
                                textAlign = TextAlign.Start,
                            )
                        }

                        // The low-budget widget appears only when bundle.lowBudget is non-null. It
                        // receives the ad count, the formatted daily budget, the formatted
                        // auto-refill sum, a literal true and the openAutoRefill callback.
                        bundle.lowBudget?.also {
                            Box(Modifier.padding(start = 16.dp, end = 16.dp)) {
                                LowBudgetUI(
                                    it.adsCount,
                                    it.dailyBudget.formattedPriceWithCurrency,
                                    it.autoRefillSum.formattedPriceWithCurrency,
                                    true,
                                    viewModel::openAutoRefill,
                                )
                            }
                        }

                        // This 32dp gap stays even when neither the description nor the low-budget
                        // block is present.
                        Spacer(Modifier.size(32.dp))

                        // A null whiteButtonTitle removes the secondary button. The 16dp spacer
                        // below it still appears.
                        bundle.whiteButtonTitle?.also {
                            SecondaryButton(
                                Modifier
                                    .height(48.dp)
                                    .padding(start = 16.dp, end = 16.dp),
                                viewModel::onWhiteButtonClick,
                                it,
                                buttonModifier = Modifier.defaultMinSize(minWidth = 160.dp),
                            )
                        }

                        Spacer(Modifier.size(16.dp))
                        // The primary button is shown in every case. Without a greenButtonTitle,
                        // its label falls back to cart__got_it.
                        primaryButton(
                            Modifier
                                .height(48.dp)
                                .padding(start = 16.dp, end = 16.dp),
                            viewModel::onGreenButtonClick,
                            bundle.greenButtonTitle ?: localizedString(StringsR.string.cart__got_it),
                            buttonModifier = Modifier.defaultMinSize(minWidth = 160.dp),
                        )
                        Spacer(Modifier.size(32.dp))
                        // When sharing is enabled, a full-width 16dp divider separates the main
                        // content from ShareBlock.
                        if (bundle.isShareButtonEnable) {
                            ThickDivider(
                                Modifier
                                    .height(16.dp)
                                    .fillMaxWidth(),
                            )
                            ShareBlock()
                        }
                    }
                }
            }
        }
    }

    /**
     * Base setup runs first, then the view model receives the same bundle instance that the UI
     * renders from.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
