/*
 * Both map null to false; isTrue compares with true instead of defaulting.
 */
package extensions

fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.orFalse(): Boolean = this ?: false
