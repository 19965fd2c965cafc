package common

import common.model.Identifiable

/**
 * An entry of the chats list; the list holds ChatVM entries among other Identifiable items.
 */
typealias ChatItem = Identifiable
