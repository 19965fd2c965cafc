/*
 * Resolves the experiments source lazily and caches it in memory; each fetch stores the result in
 * a ValueHolder and tags crash reports with its user key. An EmptyExperimentSource marks the cache
 * as empty, so get and load fetch only then, while refresh clears the cache first to force a new
 * fetch.
 */
package classifieds.yalla.features.experiments.impl

import classifieds.yalla.experiments.domain.ExperimentFetcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.experiments.EmptyExperimentSource
import app.experiments.ExperimentsSource
import holder.singleton.ValueHolder
import experiments.ExperimentsResolver

class ExperimentsResolverImpl(
    private val fetcher: ExperimentFetcher,
    private val experimentStorage: ValueHolder,
    private val crashlytics: FirebaseCrashlytics
) :
    ExperimentsResolver {
    /**
     * Starts empty, so the first get or load call triggers a fetch.
     */
    private var currentExperiment: ExperimentsSource = EmptyExperimentSource()
    override suspend fun getExperiment(): ExperimentsSource {
        if (currentExperiment is EmptyExperimentSource) {
            fetchAndCacheExperiment()
        }

        return currentExperiment
    }

    override suspend fun refreshExperiment(): ExperimentsSource {
        // Clearing is required because fetchAndCacheExperiment returns any cached value without
        // fetching.
        clearExperiment()

        return fetchAndCacheExperiment()
    }

    override suspend fun loadExperiment(): ExperimentsSource {
        if (currentExperiment !is EmptyExperimentSource) {
            return currentExperiment
        }

        fetchAndCacheExperiment()

        return currentExperiment
    }

    override fun clearExperiment() {
        currentExperiment = EmptyExperimentSource()
    }

    private suspend fun fetchAndCacheExperiment(): ExperimentsSource {
        if (currentExperiment !is EmptyExperimentSource) {
            return currentExperiment
        }

        currentExperiment = fetcher.fetchExperiments()

        experimentStorage.setValue(currentExperiment)

        // A null user key is recorded as an empty string.
        crashlytics.setCustomKey("experiments", currentExperiment.getUserKey() ?: "")

        return currentExperiment
    }
}
