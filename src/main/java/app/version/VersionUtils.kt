/*
 * Keeps only the text before the first underscore, so "2.4.1_beta_2" gives "2.4.1".
 */
package app.version

fun baseVersion(rawVersion: String = AppVersion.current()): String =
    if (rawVersion.contains('_')) rawVersion.split('_', limit = 2).first() else rawVersion
