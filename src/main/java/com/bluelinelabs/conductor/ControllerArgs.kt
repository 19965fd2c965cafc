package com.bluelinelabs.conductor

import android.os.Bundle
import android.os.Parcelable

/**
 * The app's controller arguments (an app type, not part of Conductor): the Parcelable a controller
 * takes in its constructor. It is kept in the controller's args Bundle under [KEY], so it is saved
 * with the controller.
 */
interface ControllerArgs : Parcelable {
    companion object {
        const val KEY = "controller_args"
    }
}

/** The args Bundle handed to Controller(Bundle); a null ControllerArgs gives an empty Bundle. */
fun ControllerArgs?.toBundle(): Bundle = Bundle().also { bundle ->
    this?.let { bundle.putParcelable(ControllerArgs.KEY, it) }
}
