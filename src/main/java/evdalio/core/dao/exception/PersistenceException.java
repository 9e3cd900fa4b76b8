/*
 * Checked exception that carries another exception as its cause; insert and update throw it.
 */
package evdalio.core.dao.exception;

public class PersistenceException extends Exception {
	public PersistenceException(Exception e) {
		super(e);
	}
}
