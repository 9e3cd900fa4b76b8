/*
 * Checked exception for numbering failures, built from a message or by wrapping a cause.
 */
package evdalio.core.numbering.exception;

public class NumberGenerateException extends Exception {
	public NumberGenerateException(String exceptionCause) {
		super(exceptionCause);
	}
	
	public NumberGenerateException(Exception e){	
		super(e);
	}
}
