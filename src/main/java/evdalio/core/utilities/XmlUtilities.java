/*
 * Parses an XML stream with the platform's default SAX parser and rethrows any failure as a
 * RuntimeException. It also copies an element's attributes onto matching writable bean properties,
 * optionally renaming them through a map first.
 */
package evdalio.core.utilities;

import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlUtilities {
	public static void handleSAX(InputStream is, DefaultHandler handler) {
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void populateObjectFromElement(Object bean, Attributes atts, Map<String, String> propertyNames) {
		BeanWrapper wrapper = new BeanWrapperImpl(bean);
		for (int i = 0; i < atts.getLength(); i++) {
			String name = atts.getQName(i);
			// An attribute listed in propertyNames is renamed before lookup; all others keep their
			// qualified name.
			if (propertyNames != null && propertyNames.containsKey(name)) {
				name = propertyNames.get(name);
			}
			// Attributes with no writable property of that name are silently skipped, and Spring
			// converts each String value to the property's type.
			if (wrapper.isWritableProperty(name)) {
				wrapper.setPropertyValue(name, atts.getValue(i));
			}
		}
	}
}
