/*
 * Injectable concrete dispatchers; it overrides nothing and keeps every dispatcher from
 * CoroutineDispatchers.
 */
package dispatchers

import javax.inject.Inject

class CoroutineDispatchersImpl @Inject constructor() : CoroutineDispatchers()
