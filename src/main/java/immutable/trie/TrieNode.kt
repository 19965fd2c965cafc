/*
 * Builds new trie-node buffers by copying and never writes into the array passed in. A key and its
 * value sit in two adjacent slots, and a child node takes one slot. Each internal wrapper forwards
 * to a private routine that sizes a fresh array and shifts the ranges around the slots that are
 * added or removed.
 */
package immutable.trie

internal fun insertEntry(
    buffer: Array<Any?>,
    index: Int,
    key: Any?,
    value: Any?
) = copyInsertingEntry(buffer, index, key, value)

internal fun removeEntry(
    buffer: Array<Any?>,
    index: Int
) = copyRemovingEntry(buffer, index)

internal fun removeElement(
    buffer: Array<Any?>,
    indexForRemove: Int
) = copyRemovingElement(buffer, indexForRemove)

internal fun replaceEntryWithNode(
    buffer: Array<Any?>,
    indexForRemove: Int,
    indexForInsert: Int,
    node: TrieNode<*, *>
) = copyReplacingEntryWithNode(buffer, indexForRemove, indexForInsert, node)

internal fun insertEntryAt(
    buffer: Array<Any?>,
    indexForRemove: Int,
    indexForInsert: Int,
    key: Any?,
    value: Any?
) = copyInsertingEntryAt(buffer, indexForRemove, indexForInsert, key, value)

// Takes the 5-bit segment of the hash at the given shift.
internal fun hashIndex(
    hash: Int,
    shift: Int
) = (hash shr shift) and 0x1f


/**
 * Grows the buffer by two and opens a gap at index for the pair, so [a,b] with index 0 gives
 * [key,value,a,b]; index may range from 0 to buffer.size.
 */
private fun copyInsertingEntry(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    val newBufferSize = buffer.size + 2
    val newBuffer = arrayOfNulls<Any?>(newBufferSize)

    buffer.copyInto(newBuffer, 0, 0, index)
    buffer.copyInto(newBuffer, index + 2, index, buffer.size)

    newBuffer[index] = key
    newBuffer[index + 1] = value

    return newBuffer
}

/**
 * Drops the slots at index and index+1 and shifts the tail left by two to close the gap.
 */
private fun copyRemovingEntry(buffer: Array<Any?>, index: Int): Array<Any?> {
    val newBufferSize = buffer.size - 2
    val newBuffer = arrayOfNulls<Any?>(newBufferSize)

    buffer.copyInto(newBuffer, 0, 0, index)
    buffer.copyInto(newBuffer, index, index + 2, buffer.size)

    return newBuffer
}

/**
 * Drops a single slot rather than a pair, shifting everything after it left by one.
 */
private fun copyRemovingElement(buffer: Array<Any?>, indexForRemove: Int): Array<Any?> {
    val newBufferSize = buffer.size - 1
    val newBuffer = arrayOfNulls<Any?>(newBufferSize)

    buffer.copyInto(newBuffer, 0, 0, indexForRemove)
    buffer.copyInto(newBuffer, indexForRemove, indexForRemove + 1, buffer.size)

    return newBuffer
}

/**
 * Removes the pair at indexForRemove and places node just before the old slot indexForInsert, for
 * a net loss of one slot; [k0,v0,k1,v1,N] with remove 0 and insert 4 gives [k1,v1,node,N].
 */
private fun copyReplacingEntryWithNode(
    buffer: Array<Any?>,
    indexForRemove: Int,
    indexForInsert: Int,
    node: TrieNode<*, *>
): Array<Any?> {
    val newBufferSize = buffer.size - 1
    val newBuffer = arrayOfNulls<Any?>(newBufferSize)

    buffer.copyInto(newBuffer, 0, 0, indexForRemove)
    buffer.copyInto(newBuffer, indexForRemove, indexForRemove + 2, indexForInsert)

    newBuffer[indexForInsert - 2] = node

    buffer.copyInto(newBuffer, indexForInsert - 1, indexForInsert, buffer.size)

    return newBuffer
}

/**
 * Removes the one slot at indexForRemove and opens a pair at the earlier indexForInsert;
 * [k0,v0,N0,N1] with both indexes at 2 gives [k0,v0,key,value,N1].
 */
private fun copyInsertingEntryAt(
    buffer: Array<Any?>,
    indexForRemove: Int,
    indexForInsert: Int,
    key: Any?,
    value: Any?
): Array<Any?> {
    val newBufferSize = buffer.size + 1
    val newBuffer = buffer.copyOf(newBufferSize)

    // This must run before the next copy, which overwrites slot indexForRemove+1 before it could
    // be read; copyInto copies overlapping ranges within one array correctly.
    newBuffer.copyInto(newBuffer, indexForRemove + 2, indexForRemove + 1, buffer.size)
    newBuffer.copyInto(newBuffer, indexForInsert + 2, indexForInsert, indexForRemove)

    newBuffer[indexForInsert] = key
    newBuffer[indexForInsert + 1] = value

    return newBuffer
}
