/*
 * Reports ad-loading problems through NonFatalIssueAnalytics under the name google_ads_loading.
 * The throwable defaults to null and the message to an empty string.
 */
package classifieds.yalla.domain.use_case

class GoogleAdsLoadingIssueTracker(
    private val trackNonFatalIssueUseCase: NonFatalIssueAnalytics
) {

    companion object

    fun logGoogleAdsLoadingIssue(e: Throwable? = null, msg: String = "") {
        trackNonFatalIssueUseCase.logNonFatalIssue(
            name = "google_ads_loading",
            e = e,
            msg = msg
        )
    }

}
