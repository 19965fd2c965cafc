/*
 * Builds a Compose screen for the activation flow: a top card showing the bundle's current and
 * maximum ad counts and category, an options heading, and three tappable option cards. Each card's
 * tap and the top bar's back icon forward to a method on the LoyaltyLimitController view model, so
 * the screen holds no state of its own. The ActivationBundle feeds both the screen's text and,
 * through setupViewModel, the view model itself. onCreateView installs the content, and ContentUI
 * renders the body inside the Scaffold.
 */
package classifieds.yalla.features.payment.ppv.controller.activation

import app.loyalty2.ActivationComposables
import app.loyalty2.LoyaltyLimitController
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.features.payment.ppv.widget.TopBlueCard
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.conductor.ui.ViewModelController
import androidx.compose.ui.res.stringResource as getString
import com.lalafo.R.string as StringResources

/**
 * Both the bundle and the view model go to ViewModelController and are also kept here, because the
 * composables and setupViewModel read them directly.
 */
class ActivationController(
    private val bundle: ActivationBundle,
    private val viewModel: LoyaltyLimitController
) : ViewModelController(
    bundle,
    viewModel
) {

    /**
     * Draws one option card. The enabled flag only sets opacity (1 or 0.5). The clickable modifier
     * is applied either way. When recommended is true, a gradient badge is added beside the title.
     */
    @Composable
    private fun renderCard(
        title: String,
        subtitle: String,
        onClick: () -> Unit,
        enabled: Boolean = true,
        recommended: Boolean = false
    ) {
        // Modifier order matters: clickable comes before padding, so the whole card including its
        // inset area takes taps. Background and border come before padding, so they fill the full
        // card while the text sits inset.
        Column(
            modifier = Modifier
                .alpha(if (enabled) 1f else 0.5f)
                .clickable { onClick() }
                .shadow(Spacing.elevation(), spotColor = AppTheme.colors.content.text.copy(alpha = 0.4f))
                .border(Spacing.cornerRadius(), color = AppTheme.colors.border.primary, AppTheme.shapes.card)
                .background(AppTheme.colors.surfaces.card, AppTheme.shapes.card)
                .padding(horizontal = Spacing.small(), vertical = Spacing.medium())
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f makes the title take the remaining row width, which pushes the badge
                // to the row's end.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.content.text,
                    style = AppTheme.typography.title
                )
                if (recommended) {
                    // The badge text is the recommended string converted to upper case.
                    val badgeText = getString(StringResources.ad_page_recommended).uppercase()
                    Text(
                        text = badgeText,
                        modifier = Modifier.background(AppTheme.gradients.button, AppTheme.shapes.badge)
                            .padding(horizontal = Spacing.extraSmall(), vertical = Spacing.xxSmall()),
                        color = Color.White,
                        style = AppTheme.typography.badge
                    )
                }
            }
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = Spacing.extraSmall()),
                color = AppTheme.colors.content.text,
                style = AppTheme.typography.subtitle
            )
        }
    }

    @Composable
    fun ContentUI(modifier: Modifier) {
        Column(
            modifier = modifier.padding(
                start = Spacing.medium(),
                top = 0.dp,
                end = Spacing.medium(),
                bottom = Spacing.medium()
            ),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium())
        ) {
            // The top card is driven entirely by bundle values: current ad count, maximum ad
            // count, category name and category image.
            TopBlueCard(bundle.currentAds, bundle.maxAds, bundle.categoryName, bundle.categoryImage)

            val options = getString(StringResources.ppv_activation_options)
            Text(options, color = AppTheme.colors.content.text, style = AppTheme.typography.title)

            // remember keyed on viewModel keeps the same click lambda across recompositions until
            // the view model instance changes. This first card is marked recommended, and its tap
            // calls onBackPressed.
            renderCard(
                title = getString(StringResources.ppv_run_promotion),
                subtitle = getString(StringResources.ppv_pay_for_promotion),
                onClick = remember(viewModel) { { viewModel.onBackPressed() } },
                recommended = true
            )

            // The "{category_name}" placeholder in the subtitle is replaced with the bundle's
            // category name. The card is enabled unless the level is 9 or higher and already paid.
            // For example, level 9 paid shows at half opacity, while level 9 unpaid or level 8
            // paid shows fully.
            renderCard(
                title = getString(StringResources.increase_ad_limit),
                subtitle = getString(StringResources.ppv_increase_limit).replace(
                    "{category_name}",
                    bundle.categoryName
                ),
                onClick = remember(viewModel) { { viewModel.onUpgradeClicked() } },
                enabled = bundle.currentLevel < 9 || !bundle.isLevelPaid
            )

            // Uses the defaults: enabled and not recommended.
            renderCard(
                title = getString(StringResources.ppv_check_other_limits),
                subtitle = getString(StringResources.ppv_place_other_categories),
                onClick = remember(viewModel) { { viewModel.openCategoryLimit() } }
            )
        }
    }

    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppScaffold {
                // The system UI defaults are applied inside AppScaffold, before the Scaffold is
                // laid out.
                setSystemUiDefault()
                // navigationBarsPadding keeps the cards above the system navigation bar. The back
                // icon calls onCancelClicked rather than onBackPressed.
                Scaffold(
                    modifier = Modifier.navigationBarsPadding(),
                    topBar = {
                        TopAppBar(
                            title = ActivationComposables.titleLambda,
                            navigationIcon = {
                                IconButton(
                                    onClick = remember(viewModel) { { viewModel.onCancelClicked() } },
                                    content = ActivationComposables.backIconLambda
                                )
                            }
                        )
                    },
                    content = { ContentUI(Modifier) }
                )
            }
        }
    }

    /**
     * The superclass setup runs first, and then the bundle is handed to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
