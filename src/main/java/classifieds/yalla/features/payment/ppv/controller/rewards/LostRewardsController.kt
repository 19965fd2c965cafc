/*
 * Shows a warning screen with a title, a message, a wrapping row of reward items and two buttons,
 * all inside a scaffold whose top bar has a close icon. The controller hands its bundle to the
 * view model during setup, then builds the Compose tree in onCreateView. The tree reads two view
 * model flows: state supplies the texts and items supplies the reward list. The close icon and the
 * secondary button both call onClose, and the primary button calls onContinue. The bundle's
 * newLevel and currentLevel set each reward item's count and whether it shows a close mark.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards

import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.StringIds
import app.campaign.LostRewardsUIState
import app.compose.resources.PainterResources
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.features.payment.ppv.widget.RewardItem
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.google.accompanist.flowlayout.FlowRow
import loyalty2.RewardFeatureModel
import buttons.SecondaryButton
import classifieds.yalla.design_system.design.compose.button.PrimaryButton

class LostRewardsController(
    private val bundle: LostRewardsBundle,
    private val viewModel: LostRewardsViewModel
) : ViewModelController(bundle, viewModel) {

    /**
     * Calls the base setup first and only then passes the bundle to the view model, so setBundle
     * runs after the base class has done its own setup.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * The content is set on the ComposeView passed in. The system bar padding on the Scaffold
     * keeps the top bar and content clear of the status and navigation bars.
     */
    override fun onCreateView(view: ComposeView, savedState: Bundle?) {
        view.setContent {
            AppScaffold {
                setSystemUiDefault()
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        TopAppBar(
                            navigationIcon = {
                                IconButton(
                                    onClick = viewModel::onClose,
                                    content = { Icon(painterResource(DrawableIds.ic_close), null) }
                                )
                            }
                        )
                    }
                ) {
                    ContentUI(Modifier)
                }
            }
        }
    }

    @Composable
    fun ContentUI(modifier: Modifier) {
        Column(
            modifier = modifier.padding(
                start = Spacing.medium,
                end = Spacing.medium,
                bottom = Spacing.medium
            ),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Collecting inside the composable subscribes it to the flow, so every new state
            // emitted recomposes the texts that read it.
            val contentState = viewModel.state.collectAsState()
            Image(
                painter = PainterResources.load(DrawableIds.ic_warning),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.size48)
            )
            // The Column already puts a medium gap between children, so this spacer's gap lies
            // between two medium gaps. The space from the image to the title is medium + large +
            // medium.
            Spacer(modifier = Modifier.size(Spacing.large))
            Text(
                text = contentState.requireContentState().title,
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.title
            )
            Text(
                text = contentState.requireContentState().message,
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.body
            )
            val levelsState = viewModel.items.collectAsState()
            // Items wrap onto new lines when the row is full, with a small gap between items and
            // 10dp between lines.
            FlowRow(
                mainAxisSpacing = Spacing.small,
                crossAxisSpacing = 10.dp
            ) {
                // Every item gets the same count, bundle.newLevel, and its own minLevel as the
                // reward. The close mark depends on crossesMinLevel with the new and current
                // levels. The trailing click lambda is empty, so tapping an item does nothing.
                levelsState.requireLevels().forEach {
                    RewardItem(
                        modifier = Modifier,
                        count = bundle.newLevel,
                        reward = it.minLevel,
                        icon = it.icon,
                        showClose = it.crossesMinLevel(bundle.newLevel, bundle.currentLevel),
                        text = it.title
                    ) {}
                }
            }
            // The label comes from the UI state, and animateContentSize animates the button's size
            // when a new label changes its width.
            SecondaryButton(
                onClick = viewModel::onClose,
                content = { Text(text = contentState.requireContentState().buttonText) },
                modifier = Modifier.animateContentSize()
            )
            // The height is fixed at 48dp. wrapContentSize lets the button take its natural width,
            // and widthIn then holds that width between 180dp and 300dp.
            PrimaryButton(
                onClick = viewModel::onContinue,
                text = stringResource(StringIds.payment_continue),
                modifier = Modifier
                    .height(48.dp)
                    .wrapContentSize()
                    .widthIn(min = 180.dp, max = 300.dp)
            )
        }
    }

    /**
     * Returns the current value, and reading value during composition is what subscribes the
     * caller to later changes.
     */
    private fun State<LostRewardsUIState>.requireContentState(): LostRewardsUIState {
        return value
    }

    /**
     * Like requireContentState, this returns the current list, so the FlowRow recomposes when the
     * items flow emits a new list.
     */
    private fun State<List<RewardFeatureModel>>.requireLevels(): List<RewardFeatureModel> {
        return value
    }
}
