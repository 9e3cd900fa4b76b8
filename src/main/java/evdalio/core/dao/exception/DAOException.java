/*
 * Checked exception that carries another exception as its cause; the query contract throws it.
 */
package evdalio.core.dao.exception;

public class DAOException extends Exception {
	public DAOException(Exception e) {
		super(e);
	}
}
