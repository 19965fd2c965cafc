/*
 * Holds the string reason codes sent as the deactivation status in analytics events.
 */
package classifieds.yalla.features.ad.page.my.deactivation

@Retention(AnnotationRetention.SOURCE)
annotation class MyAdDeactivationReason {
    companion object {
        const val LALAFO = "lalafo"
        const val ELSEWHERE = "elsewhere"
        const val NOT_SOLD = "not_sold"
    }
}
