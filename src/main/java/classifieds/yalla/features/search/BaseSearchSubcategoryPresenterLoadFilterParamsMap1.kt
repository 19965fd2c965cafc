/*
 * Wraps an upstream flow as a map step. Collecting it collects the upstream through a collector
 * that converts each value using the presenter before passing it on, and nothing runs until it is
 * collected.
 */
package classifieds.yalla.features.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseSearchSubcategoryPresenterLoadFilterParamsMap1(private val flow: Flow<Any?>,private val presenter: BaseSearchSubcategoryPresenter, private val mapOnlyValueForUi: Boolean) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
                BaseSearchSubcategoryPresenterLoadFilterParamsMap1Collector(
                        collector,
                        presenter,
                        mapOnlyValueForUi
                )
        )
    }

}
