package classifieds.yalla.shared.conductor.ui

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import com.bluelinelabs.conductor.ControllerArgs
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.toBundle

abstract class LifecycleController : Controller, LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {

    constructor(args: Bundle) : super(args)
    constructor(args: ControllerArgs?) : super(args.toBundle())

    /**
     * The lifecycle, view model store and saved-state registry all come from this one owner. It
     * registers its controller listener while this property is initialised.
     */
    private val lifecycleOwner: ControllerLifecycleOwner = ControllerLifecycleOwner(this)
    override val lifecycle: Lifecycle
        get() = lifecycleOwner.lifecycle
    override val viewModelStore: ViewModelStore
        get() = lifecycleOwner.viewModelStore
    override val savedStateRegistry: SavedStateRegistry
        get() = lifecycleOwner.savedStateRegistry
}
