/*
 * Reports permission problems as non-fatal issues named permission. The throwable and the message
 * are both optional.
 */
package classifieds.yalla.domain.use_case

class PermissionIssueTracker(
    private val trackNonFatalIssueUseCase: NonFatalIssueAnalytics
) {

    companion object

    fun logPermissionIssue(e: Throwable? = null, msg: String = "") {
        trackNonFatalIssueUseCase.logNonFatalIssue("permission", e, msg)
    }

}
