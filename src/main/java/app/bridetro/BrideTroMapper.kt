package app.bridetro

import classifieds.yalla.ads.data.model.features.BrideTroDTO

/**
 * A null DTO badge gives a null badge, not a default AdBadge.
 */
fun BrideTroDTO.toFeatures(): BrideTro =
    BrideTro(badge?.toBadge())
