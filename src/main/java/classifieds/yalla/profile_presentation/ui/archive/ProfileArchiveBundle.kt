/*
 * Holds an optional deep link as parcelable Conductor controller arguments.
 */
package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.deeplink.data.model.Link

import com.bluelinelabs.conductor.ControllerArgs

import kotlinx.parcelize.Parcelize

/**
 * The link defaults to null, so the bundle can be built without arguments.
 */
@Parcelize
data class ProfileArchiveBundle(val link: Link? = null) : ControllerArgs
