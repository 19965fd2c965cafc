// Stand-in: ConductorControllerFactory has a branch for this feed controller and takes FeedControllerFactory,
// but both belong to a part of the program that is not in this tree, and no screen here opens it.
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
