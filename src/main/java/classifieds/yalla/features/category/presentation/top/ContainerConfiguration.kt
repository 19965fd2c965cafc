package classifieds.yalla.features.category.presentation.top

import exceptions.ExceptionHandler
import exceptions.ExceptionHandlerAdapter
import org.orbitmvi.orbit.d_2

/**
 * Each invoke passes the injected exceptionHandler to the container only after wrapping it with
 * ExceptionHandlerAdapter.adapt.
 */
internal class ContainerConfiguration(
    private val exceptionHandler: ExceptionHandler
) : (d_2) -> Unit {

    override fun invoke(container: d_2) {
        container.b(ExceptionHandlerAdapter.adapt(exceptionHandler))
    }
}
