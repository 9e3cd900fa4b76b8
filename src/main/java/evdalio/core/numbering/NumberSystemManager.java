/*
 * Contract for loading numbering definitions from an input stream and then generating the next
 * number for a definition id.
 */
package evdalio.core.numbering;

import java.io.InputStream;

import evdalio.core.numbering.exception.NumberGenerateException;

public interface NumberSystemManager {
	public void registerNumberDefConfig(InputStream is);

	public Object generateNumber(String numberingId, String propertyType,
			Object bizObj, boolean transaction)
			throws NumberGenerateException;
	
}
