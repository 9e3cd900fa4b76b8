/*
 * Declares writing an entity as a new row or updating it, each failing with PersistenceException.
 */
package evdalio.core.dao;

import evdalio.core.dao.exception.PersistenceException;

public interface PersistenceManager {
	public void insert(Object entity) throws PersistenceException;

	public void update(Object entity) throws PersistenceException;
}
