/*
 * Issues sequential numbers from counters kept in a database table, using definitions parsed from
 * XML into one cached map under NUMBER_DEF_CACHE_KEY. registerNumberDefConfig must run first,
 * since generateNumber reads definitions only from that map. Each generation derives a pool key
 * from the definition id and optional prefix, loads or creates that pool row, advances it by the
 * step, writes it back and formats the result.
 */
package evdalio.core.numbering.impl;

import java.io.InputStream;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import evdalio.core.cache.CacheManager;
import evdalio.core.dao.PersistenceManager;
import evdalio.core.dao.QueryManager;
import evdalio.core.dao.Transactional;
import evdalio.core.dao.exception.DAOException;
import evdalio.core.dao.exception.PersistenceException;
import evdalio.core.ioc.MKernelIOCFactory;
import evdalio.core.numbering.NumberSystemManager;
import evdalio.core.numbering.exception.NumberGenerateException;
import evdalio.core.numbering.impl.meta.NumberingDefinition;
import evdalio.core.numbering.impl.meta.NumberingPoolMeta;
import evdalio.core.trace.TraceManager;
import evdalio.core.trace.TraceProducer;
import evdalio.core.utilities.BaseSAXHandler;
import evdalio.core.utilities.ObjectUtilities;
import evdalio.core.utilities.StringUtilities;
import evdalio.core.utilities.XmlUtilities;
import evdalio.core.utilities.date.DateUtilities;

import org.apache.commons.collections.CollectionUtils;
import org.xml.sax.Attributes;

@Transactional
public class NumberSystemManagerDefaultImpl implements NumberSystemManager {

	
	// 	定义缓存；
	private CacheManager cacheManager;
	/**
	 * Resolved from the IoC container when the class loads, so the traceManager service must be
	 * available by then.
	 */
	private static TraceProducer tracer = ((TraceManager)MKernelIOCFactory
			.getIocContainer().getService("traceManager"))
			.createTraceProducer(NumberSystemManagerDefaultImpl.class.getName());
	private PersistenceManager jdbcPersistenceManager;
	private QueryManager queryManager;
	
	public static final String NUMBER_DEF_CACHE_KEY = "Number_Def_Cache_Key";
	
	//注册生单配置
	@SuppressWarnings("unchecked")
	public void registerNumberDefConfig(InputStream is){
	    // The map is created once and reused, so repeated registrations merge into it and a
	    // repeated id replaces the earlier definition.
	    Map numberingCache =  (Map) cacheManager.get(NUMBER_DEF_CACHE_KEY);
	    if(numberingCache==null){
	    	numberingCache = new HashMap();
	    	cacheManager.put(NUMBER_DEF_CACHE_KEY, numberingCache);
	    }

		if(is!=null){			
			NumberSystemDefaultConfSAXHandler saxHandler = new NumberSystemDefaultConfSAXHandler();
			XmlUtilities.handleSAX(is,saxHandler);
			numberingCache.putAll(saxHandler.runtimeCache);
		}
		
	}
	
	@SuppressWarnings("unchecked")
	public synchronized Object generateNumber(String numberingId, String propertyType, Object context, boolean isCreate)
		throws NumberGenerateException {
		try {
			Map numberingCache = (Map) cacheManager.get(NUMBER_DEF_CACHE_KEY);
			NumberingDefinition numberDefinition = (NumberingDefinition) numberingCache.get(numberingId);
			if(numberDefinition!=null){
				// get prefix value
				String id = numberDefinition.getId();
				String prefixValue = generatePrefixValue(numberDefinition);
				// Each distinct prefix value gets its own pool row, so a datetime prefix starts a
				// fresh counter whenever the formatted text changes.
				if(!StringUtilities.isEmpty(prefixValue)){
					id += "."+prefixValue;
				}
				
				NumberingPoolMeta criterion = new NumberingPoolMeta();
				criterion.setNumberId(id);
				Collection collection = queryManager.findByAnyCriteria(criterion,null,false);
				NumberingPoolMeta numberPoolMeta = null;
				// Only the first matching row is used.
				if(!CollectionUtils.isEmpty(collection)) 
					numberPoolMeta = (NumberingPoolMeta) collection.iterator().next();
				
				// A new row starts at startNumber and the step is added before returning, so start
				// 1000 with step 1 first issues 1001.
				if(numberPoolMeta==null){
					numberPoolMeta = new NumberingPoolMeta();
					numberPoolMeta.setNumberId(id);
					long startNumber = numberDefinition.getStartNumber();
					numberPoolMeta.setNumberPoint(new Long(startNumber));
					numberPoolMeta.setUpdatedDate(new Timestamp(new Date().getTime()));
					jdbcPersistenceManager.insert(numberPoolMeta);
				}
				
				long numberPoint = (numberPoolMeta.getNumberPoint()==null?0:numberPoolMeta.getNumberPoint().longValue());
				long newNumber = numberPoint+numberDefinition.getStep();
				// An endNumber of 0 or less means no bound; wrapping restarts at startNumber
				// itself, e.g. end 1005, point 1005, step 1 gives 1006, which becomes 1000.
				if(numberDefinition.getEndNumber()>0&&newNumber>numberDefinition.getEndNumber()){
					if(numberDefinition.isCircle()){
						newNumber = numberDefinition.getStartNumber();
					}else{
						// Not caught below, so it reaches the caller unlogged and the counter is
						// not updated.
						throw new NumberGenerateException("Exceed max number!");
					}
				}
				numberPoolMeta.setNumberPoint(new Long(newNumber));
				jdbcPersistenceManager.update(numberPoolMeta);
				
				// The result is a String when a prefix exists, else a Long; prefix INV, length 6
				// and number 1001 give INV001001.
				if(!StringUtilities.isEmpty(prefixValue)){
					if(numberDefinition.getLength()>0){
						return prefixValue+StringUtilities.leftPad(new Long(newNumber).toString(),numberDefinition.getLength(),'0');
					}else{
						return prefixValue+newNumber;
					}
				}else{
					return new Long(newNumber);
				}
			}else{
				// An unknown id yields null, not an exception.
				tracer.logError(numberingId+"'s definition is not found!");
				return null;
			}
		} catch (DAOException e) {
			tracer.logError(ObjectUtilities.printExceptionStack(e));
			throw new NumberGenerateException(e);
		} catch (PersistenceException e) {
			tracer.logError(ObjectUtilities.printExceptionStack(e));
			throw new NumberGenerateException(e);
		}
	}

	/**
	 * Without a pattern the prefix is used literally; with one, only the prefix datetime yields a
	 * value, otherwise null.
	 */
	private String generatePrefixValue(NumberingDefinition numberDefinition) {
		String prefixValue = null;
		if(!StringUtilities.isEmpty(numberDefinition.getPrefix())){
			if(!StringUtilities.isEmpty(numberDefinition.getPrefixPattern())){
				//datetime
				if(numberDefinition.getPrefix().equals("datetime")){
					prefixValue = DateUtilities.formatDate(new Date(),numberDefinition.getPrefixPattern());
				}
			}else{
				prefixValue = numberDefinition.getPrefix();
			}
		}
		return prefixValue;
	}

	/**
	 * Keeps one definition per NumberingDef start element, filled from its attributes; a later
	 * element with the same id replaces the earlier one.
	 */
	class NumberSystemDefaultConfSAXHandler extends BaseSAXHandler{
		private Map<String, NumberingDefinition> runtimeCache = new HashMap<String, NumberingDefinition>();

		@Override
		protected void processEndElement(String uri, String localName, String qName) {
			// do nothing...
		}

		@Override
		protected void processStartElement(String uri, String localName, String qName, Attributes atts) {
			if("NumberingDef".equals(qName)){
				NumberingDefinition def = new NumberingDefinition();
				XmlUtilities.populateObjectFromElement(def, atts, null);
				runtimeCache.put(def.getId(), def);
			}
			
		}
	}

	/**
	 * @param jdbcPersistenceManager
	 *            the jdbcPersistenceManager to set
	 */
	public void setJdbcPersistenceManager(
			PersistenceManager jdbcPersistenceManager) {
		this.jdbcPersistenceManager = jdbcPersistenceManager;
	}


	/**
	 * @param cacheManager the cacheManager to set
	 */
	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	public void setQueryManager(QueryManager queryManager) {
		this.queryManager = queryManager;
	}
}
