// Only ConductorControllerFactory names this screen; nothing in the program opens it.
package walletdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Controller
import factory.instance.InstanceFactory

/** Shows an empty page. */
class WalletDetailsScreenController : Controller() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        FrameLayout(container.context)
}

/** Builds the controller whatever the arguments. */
class WalletDetailsFactory : InstanceFactory<WalletDetailsScreenController> {
    override fun newInstanceWithArguments(obj: Any?): WalletDetailsScreenController = WalletDetailsScreenController()
}
