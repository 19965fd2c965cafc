/*
 * Signals that the home feed is ready through the view's notifyFeedReady.
 */
package classifieds.yalla.features.home

internal suspend fun HomeFeedView.runFeedReady() {
    notifyFeedReady()
}
