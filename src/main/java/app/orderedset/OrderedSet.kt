/*
 * Persistent insertion-ordered set on an immutable trie map, where each element keys a LinkNode
 * holding its neighbours and first and last mark the ends. add and remove build new OrderedSet
 * instances over the updated map instead of mutating, and iteration walks next links from first.
 */
package app.orderedset

import app.counter.Sentinel
import immutable.ImmutableSet
import immutable.trie.TrieMap

// Insertion-ordered set: every element maps to the links to its previous and next element.
class OrderedSet(
	private val first: Any?,
	private val last: Any?,
	private val links: TrieMap<Any?, LinkNode>
) :
	AbstractSet<Any?>(), ImmutableSet<Any?> {

	override val size: Int
		get() = links.size

	override fun add(e: Any?): ImmutableSet<Any?> {
		// A duplicate returns the same instance, so the element keeps its original position.
		if (links.containsKey(e)) {
			return this
		}
		// An empty set's Sentinel.Start ends are replaced by e as both first and last.
		if (isEmpty()) {
			val newLinks = links.put(e, LinkNode())
			return OrderedSet(e, e, newLinks)
		}
		val lastNode = links[last]!!

		// For example, adding c to [a, b] gives b's node next=c and c's node prev=b, and c becomes
		// last.
		val newLinks = links.put(last, lastNode.withNext(e))
			.put(e, LinkNode(prev = last))

		return OrderedSet(first, e, newLinks)
	}

	override fun contains(element: Any?): Boolean {
		return links.containsKey(element)
	}

	override fun iterator(): Iterator<Any> {
		return LinkedSetIterator(first, links)
	}

	override fun remove(element: Any?): ImmutableSet<Any?> {
		var newLinks = links
		val node = links[element]
			?: return this


		newLinks = newLinks.remove(element)

		// The neighbours are relinked around the removed node: removing b from [a, b, c] sets a's
		// next to c and c's prev to a.
		if (node.hasPrev()) {
			val prevNode = newLinks[node.prev]!!
			newLinks = newLinks.put(node.prev, prevNode.withNext(node.next))
		}

		if (node.hasNext()) {
			val nextNode = newLinks[node.next]!!
			newLinks = newLinks.put(node.next, nextNode.withPrev(node.prev))
		}

		// Removing the head or tail moves first or last to its neighbour.
		val newFirst = if (!node.hasPrev()) node.next else first
		val newLast = if (!node.hasNext()) node.prev else last
		return OrderedSet(newFirst, newLast, newLinks)
	}

	companion object {
		private val EMPTY: OrderedSet =
			OrderedSet(Sentinel.Start, Sentinel.Start, TrieMap.empty())

		val empty: ImmutableSet<Any?>
			get() = EMPTY
	}
}
