// Stand-in for Landscapist (com.skydoves:landscapist): not served by the registry; the plugin list handed to GlideImage.
package com.skydoves.landscapist.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Something that changes how GlideImage shows its states (crossfade, placeholders). */
interface ImagePlugin

/** What GlideImage takes as its component parameter. */
interface ImageComponent {
    val plugins: List<ImagePlugin>
}

open class ImageComponentBuilder {
    internal val added = mutableListOf<ImagePlugin>()

    fun add(plugin: ImagePlugin): ImageComponentBuilder = apply { added.add(plugin) }

    operator fun ImagePlugin.unaryPlus() {
        add(this)
    }
}

class ImagePluginComponent : ImageComponentBuilder(), ImageComponent {
    override val plugins: List<ImagePlugin> get() = added
}

/** Runs block on every composition so plugins built from composable values stay current. */
@Composable
fun rememberImageComponent(block: @Composable ImagePluginComponent.() -> Unit): ImagePluginComponent {
    val component = remember { ImagePluginComponent() }
    component.added.clear()
    component.block()
    return component
}
