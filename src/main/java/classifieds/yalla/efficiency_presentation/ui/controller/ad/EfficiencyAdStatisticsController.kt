/*
 * Builds a Compose screen that shows ad efficiency statistics from a view model. When a context
 * becomes available, the controller asks the view model to load general data and the chart. The
 * content reads three view model state flows: campaign, general and metrics. It stacks their
 * widgets in one scrolling column, with dividers between the sections. The back, info and bottom
 * buttons only forward clicks to view model methods, and setupViewModel hands the screen bundle to
 * the view model.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.efficiency_presentation.ui.widget.EfficiencyAdPpvStatisticGroup
import classifieds.yalla.efficiency_presentation.ui.widget.EfficiencyAdStatisticsGroup
import classifieds.yalla.efficiency_presentation.ui.widget.EfficiencyBarGroup
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.conductor.ui.ViewModelController

/**
 * The bundle goes to the base constructor and is also kept here, so that setupViewModel can pass
 * the same instance to the view model.
 */
abstract class EfficiencyAdStatisticsController(
    val viewModel: EfficiencyAdStatisticsViewModel,
    private val bundle: EfficiencyAdStatisticsBundle
) : ViewModelController(bundle, viewModel) {
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Loading is started from the lifecycle callback and not from the composable content, so
        // recomposition never triggers another request; the UI below only reads the flows that
        // these calls fill.
        viewModel.loadGeneralData()
        // The chart load is the same method the chart widget later calls as its retry action.
        viewModel.loadChart(true)
    }

    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        view.setContent {
            AppTheme {
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .statusBarsPadding(),
                    topBar = {
                        TopAppBar(
                            navigationIcon = {
                                IconButton(
                                    onClick = viewModel::closeScreen
                                ) {
                                    // Both icons in the top bar set contentDescription to null, so
                                    // accessibility services get no label for either button.
                                    Icon(painterResource(DrawableIds.ic_back_arrow), contentDescription = null)
                                }
                            },
                            actions = {
                                IconButton(
                                    modifier = Modifier.sizeIn(
                                        maxHeight = SizeTokens.iconButtonSize,
                                        maxWidth = SizeTokens.iconButtonSize
                                    ),
                                    onClick = viewModel::goToInfo
                                ) {
                                    Icon(Icons.Default.Info, contentDescription = null)
                                }
                            }
                        )
                    },
                    bottomBar = {
                        HorizontalButtonsContainer(
                            firstButton = {
                                AppButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .animateContentSize(),
                                    onClick = viewModel::goToCampaign,
                                    content = {
                                        Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)
                                    }
                                )
                            }
                        )
                    },
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(bottom = 90.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The campaign section and its divider appear only when startTime is
                            // non-empty; with an empty startTime the column starts directly with
                            // the general statistics and has no leading divider.
                            val adPpvStatistic by viewModel.campaignStateFlow.collectAsState()
                            if (adPpvStatistic.startTime.isNotEmpty()) {
                                EfficiencyAdPpvStatisticGroup(
                                    model = adPpvStatistic
                                )
                                // This divider sits inside the condition, so it separates campaign
                                // from general statistics only when the campaign section is drawn.
                                Divider()
                            }
                            // The general statistics group is always drawn, whatever state the
                            // flow holds, even before loading finishes.
                            val adStatistics by viewModel.generalStateFlow.collectAsState()
                            EfficiencyAdStatisticsGroup(
                                modifier = Modifier.fillMaxWidth(),
                                model = adStatistics
                            )
                            // Collecting here subscribes the column to metrics updates, so the
                            // chart recomposes whenever the view model publishes new metrics, such
                            // as after a period change or a retry.
                            val efficiencyChart by viewModel.metricsStateFlow.collectAsState()
                            // This divider is unconditional and always separates the general
                            // statistics from the chart.
                            Divider()
                            // The chart widget gets no state of its own; metric clicks, period
                            // changes and retries are all sent back to the view model, and the
                            // results return through metricsStateFlow.
                            EfficiencyBarGroup(
                                modifier = Modifier.fillMaxWidth(),
                                data = efficiencyChart,
                                onMetricClick = viewModel::onMetricClicked,
                                onPeriodSelected = viewModel::setData,
                                retryLoadChart = viewModel::loadChart
                            )
                        }
                    }
                )
            }
        }
    }

    override fun setupViewModel() {
        // The base setup runs first, and then the view model receives the bundle that this
        // controller was constructed with.
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    /**
     * Draws a full-width bar whose height is Spacing.dividerHeight, filled with the theme's
     * divider border color; both call sites above use the default modifier.
     */
    @Composable
    fun Divider(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(Spacing.dividerHeight)
                .background(AppTheme.colors.border.divider)
        )
    }
}
