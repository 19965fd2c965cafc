/*
 * Wraps presenter.notifyUIChanged as a suspend (FeedItem) -> Any? value bound to one presenter, so
 * it can be passed wherever such a function is expected.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.feed.FeedItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class NotifyUIChangedReference(
    receiver: ProfileEfficiencyPresenter
): FunctionReferenceImpl(
    2, receiver, ProfileEfficiencyPresenter::class.java, "notifyUIChanged",
    "notifyUIChanged(Lclassifieds/yalla/features/feed/FeedItem;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend (FeedItem) -> Any? {

    /**
     * Casts the bound receiver back to the presenter given at construction.
     */
    override suspend fun invoke(feedItem: FeedItem): Any? =
        (boundReceiver as ProfileEfficiencyPresenter).notifyUIChanged(feedItem)
}
