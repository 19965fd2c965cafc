package classifieds.yalla.experiments.domain.model

/**
 * The experiments the app asks the server for; each tag is the experiment kind sent in the request
 * and looked for in the returned slugs.
 */
enum class Experiment(val tag: String) {
    ALL_PPV_ICONS("allppvicons"),
    AUTO_REFILL_V2("autorefillv2"),
    COMPLEX_PURCHASE("complexpurchase"),
    COMPETITORS_KEEP_MESSAGE_V2("competitorskeepmessagev2"),
    DISCOUNT_LEVEL_PURCHASE("discountlevelpurchase"),
    END_OF_ADS_LIMITS("endofadslimits"),
    MAP_SEARCH("mapsearchv2"),
    PPV_SCREEN_V3("ppvscreenv3"),
    REWARDS_NAMING("rewardsnaming"),
    WALLET_INTRO("walletintro");

    operator fun component1(): String = tag

    companion object {
        fun all(): List<Experiment> = values().toList()
    }
}
