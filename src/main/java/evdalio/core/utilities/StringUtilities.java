/*
 * Tests a string for null or empty, and left-pads by prepending padChar until size is reached;
 * longer strings come back unchanged.
 */
package evdalio.core.utilities;

public class StringUtilities {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String leftPad(String str, int size, char padChar) {
		while (str.length() < size) {
			str = padChar + str;
		}
		return str;
	}
}
