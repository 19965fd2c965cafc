package classifieds.yalla.shared.core.rx

/**
 * Captures the stack trace of the place where it is created.
 */
class RxCrimeScene : Throwable() {

    /**
     * Each read of INSTANCE records the stack trace of the place that reads it.
     */
    companion object {
        // a new instance on every access
        val INSTANCE: RxCrimeScene
            get() = RxCrimeScene()

        val crimeScene: RxCrimeScene
            get() = RxCrimeScene()

        fun create(): RxCrimeScene = RxCrimeScene()

        fun capture(): RxCrimeScene = RxCrimeScene()

        fun current(): RxCrimeScene = RxCrimeScene()

        val current: RxCrimeScene
            get() = RxCrimeScene()

        fun crimeScene(): RxCrimeScene = RxCrimeScene()
    }

}
