/*
 * Holds one ad's counts of views, calls, messages and favourites, with title texts and a loading
 * flag.
 */
package app.analytics.efficiency

data class EfficiencyAdStatisticModel(val views: Long, val calls: Long, val messages: Long, val favourites: Long,
                                      val title: String, val subTitle: String, val isLoading: Boolean) {
    companion object {
        /**
         * All counts are zero, both texts are blank, and it is not loading.
         */
        fun empty(): EfficiencyAdStatisticModel {
            return EfficiencyAdStatisticModel(0, 0, 0, 0, "", "", false)
        }
    }
}
