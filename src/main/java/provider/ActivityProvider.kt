package provider

import androidx.activity.ComponentActivity
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The activity currently created, for code that must start something from an activity. It is held
 * weakly, so a destroyed activity is not kept alive.
 */
@Singleton
class ActivityProvider @Inject constructor() {

    private var current: WeakReference<ComponentActivity>? = null

    val activity: ComponentActivity?
        get() = current?.get()

    operator fun invoke(): ComponentActivity? = activity

    fun register(activity: ComponentActivity) {
        current = WeakReference(activity)
    }

    fun unregister() {
        current = null
    }
}
