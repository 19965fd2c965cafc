/*
 * Extension form of CharSequenceUtils.isNotNullOrEmpty, callable on a nullable receiver.
 */
package classifieds.yalla.shared

fun CharSequence?.isNotNullOrEmpty(): Boolean = CharSequenceUtils.isNotNullOrEmpty(this)
