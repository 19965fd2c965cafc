/*
 * Enumerates the experiments the app knows, each with a tag, a human-readable title and
 * description, and the partitions it is listed for. The vararg partitions are turned into a list
 * when each constant is built, and component1 lets an experiment be destructured to its tag. all()
 * returns every constant in declaration order.
 */
package classifieds.yalla.features.experiments.entity

enum class Experiment(
        val tag: String,
        val title: String,
        val description: String,
        vararg partitions: Partition
) {
    WEEKLY_REACH_PPV("impressionpres", "Weekly reach on PPV screen", "Shows X*7 - Y*7 people reach for promotion if 7 days. Available in partition 2.", Partition.TWO),
    TEMPLATE_MESSAGE("templatemessage", "Template message", "Template message. Available in partition 2.", Partition.TWO),
    PPV_SCREEN_V3("ppvscreenv3", "PPV screen v3", "PPV screen v3. Available in partition 2.", Partition.TWO),
    LIST_MORE_PROFILE("listmoreprofile", "List more profile", "Add button (publish more) on my profile active ads. Available in partition 2.", Partition.TWO),
    POSTING_PPV_INFO("postingppvinfo", "Posting Ppv Info", "Partition 1 - Posting Ppv Info pink background\n" +
            "Partition 2 - Posting Ppv Info title\n" +
            "Partition 3 - Posting Ppv Info dialog", Partition.ONE, Partition.TWO, Partition.THREE),
    PPV_INFO_11("ppvinfo11", "PPV info ads status 11", "Partition 2 - PPV info ads status 11", Partition.TWO),
    CHAT_ICON("chaticon", "Chats tooltip", "Partition 2 - Chats tooltip", Partition.TWO),
    NAME_FEED("namefeed", "User name on feed", "User name on feed. Available in partition 1.", Partition.ONE),
    EMPTY_STATE_AD_IMAGE("emptystateadimage", "Image of root category for ads without photo",
            "Show category placeholder icon on feed items when no photo. Available in partition 1.", Partition.ONE),
    MAP_SEARCH("mapsearchv2", "Search with map", "Show controller with Map to specify search region bounds. Available in partition 1.", Partition.ONE);

    /**
     * The vararg array becomes a read-only list once per constant; only POSTING_PPV_INFO lists
     * more than one partition.
     */
    val partitions: List<Partition> = partitions.toList()

    /**
     * Lets an experiment be destructured, as in val (tag) = experiment, yielding its tag.
     */
    operator fun component1(): String = tag

    companion object {
        fun all(): List<Experiment> = Experiment.values().toList()
    }
}
