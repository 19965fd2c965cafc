/*
 * Splitting on "/" turns "/shop/cars" into "shop" as the second segment and "cars" as the third,
 * and a missing segment gives an empty string.
 */
package app.banner

fun String.getSecondSegment(): String = this.split("/").getOrNull(1) ?: ""

fun String.getThirdSegment(): String = this.split("/").getOrNull(2) ?: ""
