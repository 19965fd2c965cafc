/*
 * Defines a bare Throwable with no message, made through a companion create() factory.
 */
package classifieds.yalla.shared.rx

class RxCrimeScene : Throwable() {
    companion object {
        fun create(): RxCrimeScene = RxCrimeScene()
    }
}
