package io

import java.io.File

/**
 * Returns the extension of the file (or an empty string if file doesn't have an extension).
 */
val File.extension: String
    get() = name.substringAfterLast('.', "")
