// Only ConductorControllerFactory names this screen; nothing in the program opens it.
package feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Controller
import factory.instance.InstanceFactory

/** Shows an empty page. */
class FeedController : Controller() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        FrameLayout(container.context)
}

/** Builds the controller whatever the arguments. */
class FeedControllerFactory : InstanceFactory<FeedController> {
    override fun newInstanceWithArguments(obj: Any?): FeedController = FeedController()
}
