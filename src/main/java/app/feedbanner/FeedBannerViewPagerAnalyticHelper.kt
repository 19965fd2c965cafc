package app.feedbanner

import app.click.ClickAction

/** Runs an analytics action for a banner class once its page is shown. */
interface FeedBannerViewPagerAnalyticHelper {

    fun perform(clazz: Class<*>, action: ClickAction)
}
