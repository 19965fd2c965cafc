/*
 * Remembers the last event it returned and copies that event's screen, component, section,
 * element, action and label into the details of later events whose component is in
 * trackedEventNames.
 */
package app.analytics.decorator

import app.analytics3.AnalyticsEvent

class LastScreenEventDecorator : EventDecorator {

	private var lastEvent: AnalyticsEvent? = null
	private val trackedEventNames = arrayOf(
		"vas",
		"post",
		"wallet",
		"ppv",
		"pro_account",
	)

	companion object {
		private const val LAST_SCREEN = "last_screen"
		private const val LAST_COMPONENT = "last_component"
		private const val LAST_SECTION = "last_section"
		private const val LAST_ELEMENT = "last_element"
		private const val LAST_ACTION = "last_action"
		private const val LAST_LABEL = "last_label"
	}

	// Attaches the previous event's details to events of the tracked components
	override fun decorate(event: AnalyticsEvent): AnalyticsEvent {
		val result = if (event.component in trackedEventNames) {
			lastEvent?.let { last ->
				val details = event.eventDetails.orEmpty().toMutableMap()
				details[LAST_SCREEN] = last.screen
				details[LAST_COMPONENT] = last.component
				details[LAST_SECTION] = last.section
				details[LAST_ELEMENT] = last.element
				details[LAST_ACTION] = last.action
				// last_label is left out when the previous event had no label.
				if (last.label != null) details[LAST_LABEL] = last.label!!
				event.copy(eventDetails = details)
			} ?: event
		} else event
		// Every result, tracked or not, becomes lastEvent, so the attached values always describe
		// the event that came just before. The first tracked event after construction passes
		// through unchanged.
		lastEvent = result
		return result
	}
}
