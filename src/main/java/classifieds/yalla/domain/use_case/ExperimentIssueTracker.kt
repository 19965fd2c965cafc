/*
 * Reports experiment problems as non-fatal issues named experiments. The throwable and the message
 * are both optional.
 */
package classifieds.yalla.domain.use_case

class ExperimentIssueTracker(
    private val trackNonFatalIssueUseCase: NonFatalIssueAnalytics
) {

    companion object

    fun logExperimentIssue(e: Throwable? = null, msg: String = "") {
        trackNonFatalIssueUseCase.logNonFatalIssue("experiments", e, msg)
    }

}
