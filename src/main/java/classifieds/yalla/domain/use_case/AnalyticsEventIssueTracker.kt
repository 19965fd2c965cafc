/*
 * Reports analytics-event problems as non-fatal issues under the fixed name analytics_event_v3,
 * using NonFatalIssueAnalytics.
 */
package classifieds.yalla.domain.use_case

class AnalyticsEventIssueTracker(
    private val trackNonFatalIssueUseCase: NonFatalIssueAnalytics
) {

    companion object

    fun logAnalyticsEventIssue(e: Throwable? = null, msg: String = "") {
        trackNonFatalIssueUseCase.logNonFatalIssue("analytics_event_v3", e, msg)
    }

}
