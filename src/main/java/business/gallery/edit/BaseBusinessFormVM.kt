/*
 * Pairs a mutable fast-activation package id with Features; reassigning that id changes equals and
 * hashCode.
 */
package business.gallery.edit

import classifieds.yalla.features.profile.my.business.edit.data.api.Features

data class BaseBusinessFormVM(
    var fastActivationPackageId: Long,
    val features: Features
)
