package app.renderer

// Builds the renderer given by a provider, always reporting the same view type
class ProviderRendererBuilder : RendererBuilder<Any?> {

    private val renderProvider: () -> Renderer<*>
    private val viewType: Int

    constructor(viewType: Int = 0, renderProvider: () -> Renderer<*>) : super() {
        this.viewType = viewType;
        this.renderProvider = renderProvider;
    }

    /**
     * The viewType argument is ignored; each call invokes the provider again rather than reusing
     * one renderer.
     */
    override fun createRenderer(viewType: Int): Renderer<*> {
        return renderProvider.invoke()
    }

    override fun getItemViewType(item: Any?): Int {
        return viewType;
    }

}
