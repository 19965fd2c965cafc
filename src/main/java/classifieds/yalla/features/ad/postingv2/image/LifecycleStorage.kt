package classifieds.yalla.features.ad.postingv2.image

import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LifecycleStorage @Inject constructor() {

    var lifecycleOwner: LifecycleOwner? = null
        private set

    fun attach(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Clears the owner whichever one is passed, even if another was attached since.
     */
    fun detach(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = null
    }
}
