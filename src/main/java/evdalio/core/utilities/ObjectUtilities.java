/*
 * Renders an exception's full printed stack trace, including causes, into a String.
 */
package evdalio.core.utilities;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ObjectUtilities {
	public static String printExceptionStack(Exception e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
