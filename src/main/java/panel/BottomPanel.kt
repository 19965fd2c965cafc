package panel

/** Pairs a feed's rows with the bottom panel shown under them. */
fun <T, P> withBottomPanel(feedData: List<T>, feedBottomPanelModel: P): Pair<List<T>, P> =
    feedData to feedBottomPanelModel
