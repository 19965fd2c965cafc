/*
 * Gathers into one immutable value what the efficiency chart shows: filter options, chart series
 * and stack labels, the date range and selected period, loading and error flags with their
 * messages, and optional headings. As a data class it is changed through copy(), and empty() gives
 * a blank starting value.
 */
package app.analytics.efficiency

import androidx.compose.ui.text.AnnotatedString
import classifieds.yalla.efficiency_presentation.model.EfficiencyChartPeriodModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import common.model.Identifiable
import java.time.LocalDate

data class EfficiencyChartModel(

    val metricsFilter: List<FilterParamModel>,
    val appearances: List<EfficiencyAnalyticsAppearanceModel>,
    val stackLabels: List<String>,
    val barData: List<EfficiencyChartEntry>,
    val startDate: String,
    val endDate: String,
    val isEndDateToday: Boolean,
    val selectedPeriod: AnnotatedString,
    val isLoadingChartData: Boolean = false,
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,
    val networkErrorMessage: String,
    val unknownErrorMessage: String,
    val title: AnnotatedString?,
    val subTitle: AnnotatedString?,
    val chartPeriod: EfficiencyChartPeriodModel,
    val fromDate: LocalDate

) : Identifiable {

    override fun id(): Long {
        // Every instance returns this same constant, so a chart model keeps one identity however
        // its data changes.
        return 1501155820L
    }

    companion object {

        /**
         * Positional arguments fill the four lists with empty lists, both date strings with empty
         * strings and isEndDateToday with true. The loading and error flags keep their false
         * defaults, and fromDate is read from the clock on each call.
         */
        fun empty() = EfficiencyChartModel(
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            "",
            "",
            true,
            AnnotatedString.Builder().toAnnotatedString(),
            title = AnnotatedString.Builder().toAnnotatedString(),
            subTitle = AnnotatedString.Builder().toAnnotatedString(),
            networkErrorMessage = "",
            unknownErrorMessage = "",
            chartPeriod = EfficiencyChartPeriodModel.DAYS_30,
            fromDate = LocalDate.now()
        )

    }

}
