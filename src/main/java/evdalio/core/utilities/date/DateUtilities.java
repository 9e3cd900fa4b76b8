/*
 * Formats a date with a new SimpleDateFormat for each call, using the default locale and time
 * zone.
 */
package evdalio.core.utilities.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtilities {
	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
