/*
 * Orders messages by their created value ascending, so earlier messages come first when sorted.
 */
package classifieds.yalla.features.messenger.data.db

import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM

class CreatedComparator : Comparator<MessageVM> {
    override fun compare(p1: MessageVM, p2: MessageVM): Int {
        return compareValues(p1.created, p2.created)
    }
}
