/*
 * Suspend block for LaunchedEffect that reports one ad's analytics to the archive view model with
 * the flag true.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable
import kotlinx.coroutines.CoroutineScope

class ArchiveFeedShowAdAction(
    private val controller: ProfileArchiveController,
    private val item: Identifiable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws unless item is an AdModel.
        controller.archiveViewModel.trackAdAnalytics(item as AdModel, true)
    }
}
