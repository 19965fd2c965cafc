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
     * Clears the owner only if it is the one passed, so a newer attached owner is kept.
     */
    fun detach(lifecycleOwner: LifecycleOwner) {
        if (this.lifecycleOwner === lifecycleOwner) {
            this.lifecycleOwner = null
        }
    }
}
