package classifieds.yalla.shared.presentation.compose.component

/**
 * The skeleton (placeholder) state a screen hands down to its content through a composition local.
 */
class Skeleton
