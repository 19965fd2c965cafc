/*
 * Acts as an Orbit settings-builder lambda that installs the injected ExceptionHandler on the
 * container's settings.
 */
package classifieds.yalla.features.category.presentation.top

import exceptions.ExceptionHandler
import exceptions.ExceptionHandlerAdapter
import org.orbitmvi.orbit.RealSettingsBuilder

internal class ContainerConfiguration(
    private val exceptionHandler: ExceptionHandler
) : (RealSettingsBuilder) -> Unit {

    override fun invoke(container: RealSettingsBuilder) {
        // Assigning here replaces any handler set earlier on this builder.
        container.exceptionHandler = ExceptionHandlerAdapter.adapt(exceptionHandler)
    }
}
