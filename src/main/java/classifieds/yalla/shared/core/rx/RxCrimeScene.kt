/*
 * Every companion getter and function except factory, and both functions in Default, construct a
 * new RxCrimeScene. None of them caches an instance. Each call therefore records the stack of its
 * own caller, and the many names all give the same result.
 */
package classifieds.yalla.shared.core.rx

/**
 * Captures the stack trace of the place where it is created.
 */
class RxCrimeScene : Throwable() {

    companion object {
        // a new instance on every access
        val INSTANCE: RxCrimeScene
            get() = RxCrimeScene()

        val crimeScene: RxCrimeScene
            get() = RxCrimeScene()

        fun create(): RxCrimeScene = RxCrimeScene()

        fun capture(): RxCrimeScene = RxCrimeScene()

        fun current(): RxCrimeScene = RxCrimeScene()

        fun default(): RxCrimeScene = RxCrimeScene()

        fun finalCrimeScene(): RxCrimeScene = RxCrimeScene()

        fun defaultScene(): RxCrimeScene = RxCrimeScene()

        fun none(): RxCrimeScene = RxCrimeScene()

        val current: RxCrimeScene
            get() = RxCrimeScene()

        fun crimeScene(): RxCrimeScene = RxCrimeScene()

        fun build(): RxCrimeScene = RxCrimeScene()

        fun get(): RxCrimeScene = RxCrimeScene()

        fun scene(): RxCrimeScene = RxCrimeScene()

        fun instance(): RxCrimeScene = RxCrimeScene()

        fun empty(): RxCrimeScene = RxCrimeScene()

        val default: RxCrimeScene
            get() = RxCrimeScene()

        val DEFAULT: RxCrimeScene
            get() = RxCrimeScene()

        /**
         * Returns the Default object itself rather than a crime scene. Callers then use its scene
         * or create functions.
         */
        val factory: Default
            get() = Default
    }

    /** Creates crime scenes, like the companion. */
    object Default {
        /**
         * Like the companion members, each call returns a new instance with its own stack.
         */
        fun scene(): RxCrimeScene = RxCrimeScene()

        fun create(): RxCrimeScene = RxCrimeScene()
    }

}
