/*
 * Exposes a BufferedReader as a lazy sequence of lines: hasNext reads one line ahead into
 * nextLine, and next hands it out and clears it.
 */
package io

import java.io.BufferedReader
import java.util.NoSuchElementException

internal class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextLine: String? = null
        private var done = false
        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val answer = nextLine
            nextLine = null
            return answer!!
        }

        override fun hasNext(): Boolean {
            // Once readLine returns null, done stops further reads, so repeated hasNext calls
            // return false without touching the reader.
            if (nextLine == null && !done) {
                nextLine = reader.readLine()
                if (nextLine == null) done = true
            }
            return nextLine != null
        }
    }
}
