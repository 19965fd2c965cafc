/*
 * Returns the current time as a new Date on each call.
 */
package app.time;

import java.util.Date;

public class DateProvider {

	public Date now() {
		return new Date();
	}
}
