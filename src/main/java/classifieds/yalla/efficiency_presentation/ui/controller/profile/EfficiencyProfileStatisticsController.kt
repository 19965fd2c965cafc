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
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t
import androidx.compose.foundation.layout.u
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
import buttons.Button
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Chip
import classifieds.yalla.design_system.design.compose.Dimens
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.ToolbarIconButton
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.efficiency_presentation.model.EfficiencyCategoriesModel
import app.analytics.efficiency.EfficiencyRecommendationStepModel
import classifieds.yalla.efficiency_presentation.ui.widget.EfficiencyBarGroup
import classifieds.yalla.efficiency_presentation.ui.widget.EfficiencyRecommendationStepGroup
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.DrawableIds
import app.navigation.ScreenNavigator
import com.lalafo.R.string as StringIds

/**
 * Efficiency statistics screen with a chart block, category chips and recommendation steps. The
 * view model is handed to the base controller through viewModels, and all state is read from its
 * flows.
 */
abstract class EfficiencyProfileStatisticsController(
    private val viewModel: EfficiencyProfileStatisticsViewModel,
    private val router: ScreenNavigator
) : ViewModelController(viewModels = arrayOf(viewModel)) {

    /**
     * Both loads start once a Context exists, before any content is composed, so the first frames
     * may show whatever the flows held initially.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        with(viewModel) {
            loadChart(true)
            loadRecommendations()
        }
    }

    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        // The whole screen is Compose content hosted in the controller's ComposeView.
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
            modifier = Modifier.c().b(),
            topBar = { TopBarContent() },
            backgroundColor = AppTheme.colors.background.primary,
        ) { paddingValues ->

            val state by viewModel.stateFlow.collectAsState()
            // Categories and recommendations are collected separately from the chart state, so a
            // change in one recomposes the list with the latest values of all three.
            val categories by viewModel.categoriesFlow.collectAsState()
            val recommendations by viewModel.recommendationsFlow.collectAsState()

            LazyColumn(
                modifier = Modifier.padding(paddingValues).f(),
                contentPadding = PaddingValues(bottom = Spacing.medium),
                horizontalAlignment = Alignment.g()
            ) {
                // loadChart is also passed as a callback, so the chart block can request reloads
                // beyond the initial load made in onContextAvailable.
                item {
                    EfficiencyBarGroup(
                        Modifier.background(AppTheme.colors.background.surface),
                        state,
                        viewModel::onMetricClicked,
                        viewModel::periodSelectionChanged,
                        viewModel::loadChart
                    )
                }

                item {
                    // Header and chip row read the same categories model, so the title and chips
                    // always come from one emission.
                    HeaderItem(categoryState = categories)
                }

                item {
                    ChartRowItem(categoryState = categories)
                }

                // One list item per recommendation, in the order the flow emits them.
                items(recommendations) { recommendation ->
                    RecommendationStepItem(recommendationStep = recommendation)
                }

                // Exactly one trailing block is added: the info link when steps exist, or the
                // message and posting button when the list is empty.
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
                    modifier = Modifier.t(maxWidth = Dimens.iconButtonSize, maxHeight = Dimens.iconButtonSize),
                    onClick = viewModel::goToInfo,
                    content = {
                        Icon(
                            painter = painterResource(DrawableIds.ic_info),
                            contentDescription = null
                        )
                    },
                )
            },
            backgroundColor = AppTheme.colors.background.surface
        )
    }

    @Composable
    private fun HeaderItem(categoryState: EfficiencyCategoriesModel) {
        Text(
            text = categoryState.title,
            modifier = Modifier.m(Spacing.medium, Spacing.medium, Spacing.medium).h(),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title
        )
    }

    @Composable
    private fun ChartRowItem(categoryState: EfficiencyCategoriesModel) {
        LazyRow(
            modifier = Modifier.h(),
            contentPadding = PaddingValues(horizontal = Spacing.medium, vertical = Spacing.small),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        ) {
            // The chip's selected state comes only from isSelected in the model. A click just
            // notifies the view model, so the highlight moves once new categories are emitted.
            items(categoryState.categories) { categoryModel ->
                Chip(
                    onClick = { viewModel.onCategorySelected(categoryModel) },
                    label = {
                        Text(
                            text = categoryModel.category.name,
                            color = AppTheme.colors.text.secondary,
                            textAlign = TextAlign.a(),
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
        // Step actions and every expand or view event are forwarded unchanged to the view model.
        EfficiencyRecommendationStepGroup(
            recommendationStep = recommendationStep,
            onActionClick = viewModel::goByRecommendation,
            onTooltipShowClick = viewModel::goToStepInfo,
            onStepShown = viewModel::trackStepView,
            onDescriptionExpanded = viewModel::trackStepExpandDescription,
            onBlockExpanded = viewModel::trackExpandRecommendationsBlock
        )
    }

    @Composable
    private fun InfoButtonItem() {
        // Remembered so the same interaction source survives recomposition. With indication set to
        // null, the row shows no press feedback.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.m(top = 56.dp).h().clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = viewModel::goToInfo
            ),
            horizontalArrangement = Arrangement.b(),
            verticalAlignment = Alignment.i()
        ) {
            Icon(
                painter = painterResource(DrawableIds.ic_info_3),
                contentDescription = null,
                modifier = Modifier.p(Dimens.iconSize),
                tint = Color.f()
            )
            Spacer(modifier = Modifier.u(Spacing.small))
            Text(
                text = stringResource(StringIds.ad_efficiency_info_toolbar_title),
                color = AppTheme.colors.accent.primary,
                style = AppTheme.typography.body
            )
        }
    }

    @Composable
    private fun NoRecommendationsItem() {
        Text(
            text = stringResource(StringIds.ad_efficiency_no_recommendations),
            style = AppTheme.typography.body
        )
    }

    @Composable
    private fun AddAdItem() {
        // The posting entry point is shown only when there are no recommendations.
        Button(
            onClick = viewModel::gotToPosting,
            content = {
                Text(text = stringResource(StringIds.ad_efficiency_post_ad))
            },
            modifier = Modifier.m(bottom = Spacing.medium),
        )
    }
}
