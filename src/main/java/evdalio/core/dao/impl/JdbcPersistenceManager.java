/*
 * Builds SQL by reflection from an entity's JavaBean getters and runs it through Spring's
 * named-parameter JDBC template. The table name comes from the class's @Table annotation.
 * columns() turns each getter marked @Column or @Id into a formatted fragment that pairs the
 * @Column name with the bean property name, so the property can serve as a :named parameter.
 * insert and update bind parameters from the entity itself. findByAnyCriteria uses the criterion
 * object both as the parameter source and as the type that result rows are mapped into. Spring's
 * DataAccessException is wrapped in this module's checked exceptions.
 */
package evdalio.core.dao.impl;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import evdalio.core.dao.PersistenceManager;
import evdalio.core.dao.QueryManager;
import evdalio.core.dao.exception.DAOException;
import evdalio.core.dao.exception.PersistenceException;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.util.StringUtils;

public class JdbcPersistenceManager extends NamedParameterJdbcDaoSupport implements PersistenceManager, QueryManager {

	public void insert(Object entity) throws PersistenceException {
		// Columns use the @Column names and values use :%2$s, the property name, so a column
		// CUST_NAME backed by property custName yields CUST_NAME and :custName. Both lists walk
		// the same descriptor order, so they line up, and null properties are written too.
		execute("insert into " + table(entity) + " (" + StringUtils.collectionToCommaDelimitedString(columns(entity, Column.class, "%s", false))
				+ ") values (" + StringUtils.collectionToCommaDelimitedString(columns(entity, Column.class, ":%2$s", false)) + ")", entity);
	}

	public void update(Object entity) throws PersistenceException {
		// The where clause ANDs one name=:property per @Id getter. Because columns() takes the
		// name from @Column, each @Id getter must also carry @Column.
		execute("update " + table(entity) + " set " + StringUtils.collectionToCommaDelimitedString(columns(entity, Column.class, "%s=:%s", false))
				+ " where " + StringUtils.collectionToDelimitedString(columns(entity, Id.class, "%s=:%s", false), " and "), entity);
	}

	public Collection findByAnyCriteria(Object criterion, String orderBy, boolean fuzzy) throws DAOException {
		// Only non-null properties become conditions, so an all-null criterion selects every row.
		// fuzzy swaps = for like, and any wildcards must be inside the property value itself.
		List<String> conditions = columns(criterion, Column.class, fuzzy ? "%s like :%s" : "%s=:%s", true);
		// Each @Column is aliased to its property name so BeanPropertyRowMapper can set it back on
		// the criterion's class. orderBy is appended as given.
		String sql = "select " + StringUtils.collectionToCommaDelimitedString(columns(criterion, Column.class, "%s as %s", false))
				+ " from " + table(criterion)
				+ (conditions.isEmpty() ? "" : " where " + StringUtils.collectionToDelimitedString(conditions, " and "))
				+ (orderBy == null ? "" : " order by " + orderBy);
		try {
			// The row mapper instantiates the criterion's class for each row, so that class needs
			// a public no-argument constructor.
			return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(criterion),
					new BeanPropertyRowMapper(criterion.getClass()));
		} catch (DataAccessException e) {
			throw new DAOException(e);
		}
	}

	/**
	 * Shared write path for insert and update; the affected-row count from update is discarded.
	 */
	private void execute(String sql, Object entity) throws PersistenceException {
		try {
			getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(entity));
		} catch (DataAccessException e) {
			throw new PersistenceException(e);
		}
	}

	private String table(Object entity) {
		// The entity's class must carry @Table, because its name is read directly from that
		// annotation.
		return entity.getClass().getAnnotation(Table.class).name();
	}

	// format(@Column name, property) for each getter carrying the marker; valuedOnly: those whose value is not null
	private List<String> columns(Object entity, Class<? extends Annotation> marker, String format, boolean valuedOnly) {
		BeanWrapper bean = new BeanWrapperImpl(entity);
		List<String> columns = new ArrayList<String>();
		for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
			Method getter = pd.getReadMethod();
			// The class property from getClass() never carries a marker, so it is skipped. With
			// valuedOnly, properties whose current value is null are left out.
			if (getter != null && getter.isAnnotationPresent(marker) && (!valuedOnly || bean.getPropertyValue(pd.getName()) != null)) {
				// Example: a getter getCustName with @Column(name="CUST_NAME") and format "%s=:%s"
				// gives CUST_NAME=:custName.
				columns.add(String.format(format, getter.getAnnotation(Column.class).name(), pd.getName()));
			}
		}
		return columns;
	}
}
