/*
 * Walks one node's buffer with a cursor. Slots below size hold key-value pairs that skipPair steps
 * over two at a time. Slots from size to the end of the buffer hold child nodes that moveNext
 * steps over one at a time.
 */
package immutable.trie

import immutable.internal.assert

/**
 * Base class for trie nodes iterators.
 */
internal abstract class TrieNodeBaseIterator<K, V> : Iterator<Any?> {

    private var size = 0

    protected var index: Int = 0

    protected var buffer: Array<Any?> = TrieNode.a().p()
        private set

    fun currentValue(): Any? {
        assert(hasMore())
        return buffer[index]
    }

    @Suppress("UNCHECKED_CAST")
    fun currentNode(): TrieNode<K, V> {
        assert(hasNextNode())
        return buffer[index] as TrieNode<K, V>
    }

    fun hasMore() = index < size

    override fun hasNext() = hasMore()

    fun hasNextNode(): Boolean {
        assert(index >= size)
        return index < buffer.size
    }

    fun skipPair() {
        assert(hasMore())
        index += 2
    }

    fun moveNext() {
        assert(hasNextNode())
        index++
    }

    fun reset(buffer: Array<Any?>, size: Int) {
        initialize(buffer, size, 0)
    }

    /**
     * reset always starts at slot 0, while this method lets a caller resume at any index.
     */
    fun initialize(buffer: Array<Any?>, size: Int, index: Int) {
        this.buffer = buffer
        this.size = size
        this.index = index
    }
}
