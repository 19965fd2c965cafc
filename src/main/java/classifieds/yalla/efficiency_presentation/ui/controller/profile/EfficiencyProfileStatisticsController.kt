/*
 * Shows ad efficiency statistics as a Compose screen hosted in a ComposeView, with data and
 * actions delegated to EfficiencyProfileStatisticsViewModel and back navigation to
 * ScreenNavigator. Loading starts when the controller gets a context. The screen then follows
 * three view-model flows: chart state, categories and recommendation steps. Each emission
 * recomposes one LazyColumn that stacks the chart group, a category title with selectable chips,
 * the recommendation steps, and a footer chosen by whether any steps exist. User events from every
 * part go back as view-model method references, so the controller keeps no screen data of its own.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.profile

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton as Button
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SecondaryMoleculeChip
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.compose.widgets.ToolbarIconButton
import classifieds.yalla.design_system.design.compose.TopAppBar
import app.analytics.efficiency.EfficiencyRecommendationCategoriesModel
import app.analytics.efficiency.EfficiencyRecommendationStepModel
import classifieds.yalla.efficiency_presentation.ui.widget.EfficiencyBarGroup
import classifieds.yalla.efficiency_presentation.ui.widget.EfficiencyRecommendationStepGroup
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.DrawableIds
import app.navigation.ScreenNavigator
import com.lalafo.R.string as StringIds

/**
 * Abstract, so a concrete subclass supplies the instances; the same view model is also handed to
 * the ViewModelController base through viewModels.
 */
abstract class EfficiencyProfileStatisticsController(
    private val viewModel: EfficiencyProfileStatisticsViewModel,
    private val router: ScreenNavigator
) : ViewModelController(viewModels = arrayOf(viewModel)) {

    override fun onContextAvailable(context: Context) {
        // super runs first so base-class setup is done before the view model is asked to load. The
        // chart load is given true, and recommendations load in a separate call, so each result
        // reaches the screen through its own flow.
        super.onContextAvailable(context)
        with(viewModel) {
            loadChart(true)
            loadRecommendations()
        }
    }

    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        // Only sets the content; the composition reads the view model directly rather than taking
        // data from the bundle.
        view.setContent { ScreenContent() }
    }

    @Composable
    private fun ScreenContent() {
        AppScaffold {
            ScreenBody()
        }
    }

    @Composable
    private fun ScreenBody() {
        Scaffold(
            modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
            topBar = { TopBarContent() },
            backgroundColor = AppTheme.colors.background,
        ) { paddingValues ->

            val state by viewModel.stateFlow.collectAsState()
            // Collected inside the Scaffold content, so an emission from any of the three flows
            // recomposes the list. These are delegated properties, so a lambda below that reads
            // state calls getValue when it runs and sees the current value.
            val categories by viewModel.categoriesFlow.collectAsState()
            val recommendations by viewModel.recommendationsFlow.collectAsState()

            LazyColumn(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                contentPadding = PaddingValues(bottom = Spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    // The filter callback passes only the first entry of state.metricsFilter to
                    // onFilterClick. If that list is empty, firstOrNull yields null and the click
                    // does nothing.
                    EfficiencyBarGroup(
                        Modifier.background(AppTheme.colors.surface),
                        state,
                        { state.metricsFilter.firstOrNull()?.let(viewModel::onFilterClick) },
                        viewModel::onPeriodChanged,
                        viewModel::loadChart
                    )
                }

                item {
                    // The title text comes from the categories model, so it changes whenever
                    // categoriesFlow emits.
                    HeaderItem(categoryState = categories)
                }

                item {
                    ChartRowItem(categoryState = categories)
                }

                // Adds one item per recommendation step. An empty list adds nothing here, and the
                // branch below supplies the footer instead.
                items(recommendations) { recommendation ->
                    RecommendationStepItem(recommendationStep = recommendation)
                }

                // Exactly one footer variant is added: the info link when at least one step
                // exists, or otherwise the two items below.
                recommendations.let {
                    if (it.isNotEmpty()) {
                        item {
                            InfoButtonItem()
                        }
                    } else {
                        // Without recommendations the screen offers posting an ad instead
                        item {
                            NoRecommendationsItem()
                        }
                        item {
                            AddAdItem()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun TopBarContent() {
        // The back arrow calls router.exit. The info action calls the same onShowMoreClick as the
        // footer link, so both entry points lead to the same view-model call.
        TopAppBar(
            title = {
                Text(text = stringResource(StringIds.ad_efficiency_toolbar_title))
            },
            navigationIcon = {
                IconButton(onClick = router::exit) {
                    Icon(
                        painter = painterResource(DrawableIds.ic_arrow_back),
                        contentDescription = null
                    )
                }
            },
            actions = {
                ToolbarIconButton(
                    modifier = Modifier.sizeIn(maxWidth = SizeTokens.iconButtonSize, maxHeight = SizeTokens.iconButtonSize),
                    onClick = viewModel::onShowMoreClick,
                    painter = painterResource(DrawableIds.ic_info),
                )
            },
            containerColor = AppTheme.colors.surface
        )
    }

    @Composable
    private fun HeaderItem(categoryState: EfficiencyRecommendationCategoriesModel) {
        // Padding sets start, top and end only; bottom defaults to zero, so the chip row's
        // vertical padding forms the gap below the title.
        Text(
            text = categoryState.title,
            modifier = Modifier.padding(Spacing.medium, Spacing.medium, Spacing.medium).fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title
        )
    }

    @Composable
    private fun ChartRowItem(categoryState: EfficiencyRecommendationCategoriesModel) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = Spacing.medium, vertical = Spacing.small),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        ) {
            // A chip's selected look comes from isSelected in the model, not from local state. A
            // tap only reports to onCategorySelected, and the chip changes once categoriesFlow
            // emits an updated model. animateItemPlacement animates chips that move when the list
            // changes.
            items(categoryState.categories) { categoryModel ->
                SecondaryMoleculeChip(
                    onClick = { viewModel.onCategorySelected(categoryModel) },
                    text = {
                        Text(
                            text = categoryModel.category.name,
                            color = AppTheme.colors.text.secondary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.caption
                        )
                    },
                    modifier = Modifier.animateItemPlacement(),
                    selected = categoryModel.isSelected,
                )
            }
        }
    }

    @Composable
    private fun RecommendationStepItem(recommendationStep: EfficiencyRecommendationStepModel) {
        // Every callback of the step group is forwarded unchanged to a view-model method
        // reference; the controller adds no logic in between.
        EfficiencyRecommendationStepGroup(
            data = recommendationStep,
            onActionButtonClick = viewModel::onRecommendationClick,
            onStepInfoClick = viewModel::onTooltipClick,
            onStepViewed = viewModel::trackPeriodSelected,
            onStepDescriptionExpanded = viewModel::trackChartViewed,
            onRecommendationDescriptionExpanded = viewModel::trackChartClosed
        )
    }

    @Composable
    private fun InfoButtonItem() {
        // Remembered so the same interaction source survives recomposition. Because indication is
        // null, the whole row reacts to taps without showing a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.padding(top = 56.dp).fillMaxWidth().clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = viewModel::onShowMoreClick
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it.
            Icon(
                painter = painterResource(DrawableIds.ic_info_3),
                contentDescription = null,
                modifier = Modifier.height(SizeTokens.iconSize),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(Spacing.small))
            Text(
                text = stringResource(StringIds.ad_efficiency_info_toolbar_title),
                color = AppTheme.colors.accent,
                style = AppTheme.typography.body
            )
        }
    }

    @Composable
    private fun NoRecommendationsItem() {
        // Uses the body style with the default text color and is centered by the column's
        // horizontal alignment.
        Text(
            text = stringResource(StringIds.ad_efficiency_no_recommendations),
            style = AppTheme.typography.body
        )
    }

    @Composable
    private fun AddAdItem() {
        // Calls openDetails on tap. Its bottom padding adds to the list's own bottom content
        // padding.
        Button(
            onClick = viewModel::openDetails,
            content = {
                Text(text = stringResource(StringIds.ad_efficiency_post_ad))
            },
            modifier = Modifier.padding(bottom = Spacing.medium),
        )
    }
}
