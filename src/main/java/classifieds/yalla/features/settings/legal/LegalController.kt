/*
 * Renders the legal settings screen in Compose: an app bar whose back arrow goes to the view
 * model, and a rounded card of links for terms and conditions, the privacy policy and, when the
 * view model reports the country as eligible, an agreement offer. Every click is forwarded
 * straight to a LegalViewModel method, and the controller keeps no state of its own.
 */
package classifieds.yalla.features.settings.legal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.LinkText
import classifieds.yalla.shared.compose.widgets.RoundedBox
import classifieds.yalla.shared.compose.widgets.VerticalSpace
import classifieds.yalla.shared.conductor.ComposeController

import resources.colors
import resources.strings

/**
 * Spreads a one-element array so that the base controller's vararg of view models receives the
 * same instance the UI below calls into.
 */
class LegalController(
    private val viewModel: LegalViewModel
) : ComposeController(viewModels = *arrayOf(viewModel)) {

    override fun onCreateView(view: ComposeView) {
        view.setContent {
            AppTheme {
                // systemBarsPadding keeps the scaffold clear of the status and navigation bars.
                // Inside, the scaffold's own top and bottom insets are applied to the box, so the
                // card starts below the app bar, while the sides get a fixed 20 dp.
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        AppBar(
                            onBackClick = viewModel::onBackPressed,
                            title = stringResource(strings.legal),
                        )
                    },
                    backgroundColor = colorResource(colors.themed_contrast_background),
                    content = { padding ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 20.dp,
                                    top = padding.calculateTopPadding(),
                                    end = 20.dp,
                                    bottom = padding.calculateBottomPadding(),
                                )
                        ) {
                            RoundedBox {
                                LinkText(
                                    text = stringResource(strings.open_terms_conditions),
                                    onClick = viewModel::onTermsConditionsClick,
                                )
                                VerticalSpace()
                                LinkText(
                                    text = stringResource(strings.open_privacy_policy),
                                    onClick = viewModel::onPrivacyPolicyClick,
                                )
                                // The agreement offer link is only shown for eligible countries
                                if (viewModel.isCountryEligible()) {
                                    // The spacer sits inside the condition, so no trailing gap is
                                    // left under the privacy link when the offer link is hidden.
                                    VerticalSpace()
                                    LinkText(
                                        text = stringResource(strings.open_agreement_offer),
                                        onClick = viewModel::onAgreementOfferClick,
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
