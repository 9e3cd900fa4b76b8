/*
 * Declares a lookup returning entities that match a criterion object, with optional ordering and
 * fuzzy matching.
 */
package evdalio.core.dao;

import java.util.Collection;

import evdalio.core.dao.exception.DAOException;

public interface QueryManager {
	public Collection findByAnyCriteria(Object criterion, String orderBy, boolean fuzzy) throws DAOException;
}
