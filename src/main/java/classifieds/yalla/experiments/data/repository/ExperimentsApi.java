/*
 * One coroutine-style call: it sends a GetExperimentsRequest and delivers a List<String> through
 * the Continuation it receives.
 */
package classifieds.yalla.experiments.data.repository;

import classifieds.yalla.experiments.data.model.GetExperimentsRequest;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ExperimentsApi {

    Object getExperiments(GetExperimentsRequest getExperimentsRequest, Continuation<? super List<String>> continuation);
}
