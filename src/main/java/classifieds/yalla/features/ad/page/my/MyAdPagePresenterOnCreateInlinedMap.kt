/*
 * Adapts a flow of AdModelEvent into a cold flow of AdModelData. Nothing runs until collect is
 * called, and each call collects the source again through its own converting collector.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.features.ad.page.my.models.AdModelData
import app.events.AdModelEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps ad events from [flow] to [AdModelData] for the ad page.
 */
internal class MyAdPagePresenterOnCreateInlinedMap(
    private val flow: Flow<AdModelEvent>,
    private val presenter: MyAdPagePresenter
) : Flow<AdModelData> {
    override suspend fun collect(collector: FlowCollector<AdModelData>) {
        // A new adapter per collection keeps each downstream collector separate.
        flow.collect(MyAdPagePresenterOnCreateInlinedMapCollector(collector, presenter))
    }
}
