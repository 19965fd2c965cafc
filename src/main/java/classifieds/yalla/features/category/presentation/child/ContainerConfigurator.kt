/*
 * Wraps configureContainer in a function type so it can be passed as a lambda; invoke only
 * delegates to it.
 */
package classifieds.yalla.features.category.presentation.child

private class ContainerConfigurator(private val handler: p1.a) : (org.orbitmvi.orbit.d) -> Unit {

    fun configureContainer(startingWith: org.orbitmvi.orbit.d) {
        startingWith.b(p1.b.a(handler))
    }

    override fun invoke(startingWith: org.orbitmvi.orbit.d) {
        return configureContainer(startingWith)
    }
}
