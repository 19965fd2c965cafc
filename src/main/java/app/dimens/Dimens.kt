/*
 * Wraps an Int; the companion forwards two values from ModalCommunicationView.
 */
package app.dimens

@JvmInline
value class Dimens(val value: Int) {

    companion object {
        val firstValue: Int
            get() = ModalCommunicationView.firstValue

        val secondValue: Int
            get() = ModalCommunicationView.secondValue
    }
}
