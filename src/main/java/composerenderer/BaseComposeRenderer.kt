package composerenderer

import app.renderer.BaseRenderer

/**
 * Base for renderers that draw a ComposeView; content is untyped and cast by the subclass.
 */
abstract class BaseComposeRenderer : BaseRenderer<Any>()
