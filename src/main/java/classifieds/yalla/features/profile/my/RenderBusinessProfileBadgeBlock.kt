/*
 * Suspend lambda, run in a coroutine scope, that asks the presenter's greeting message storage
 * whether the greeting message badge should still be shown.
 */
package classifieds.yalla.features.profile.my

import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageStorage
import kotlinx.coroutines.CoroutineScope

private class RenderBusinessProfileBadgeBlock(private val presenter: ProfilePresenter) : suspend CoroutineScope.() -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = presenter.getGreetingMessageStorage().isNeedToShowGreetingMessageBadge()
}
