/*
 * Base SAX handler that routes each element's start and end callbacks to two abstract hooks for
 * subclasses to implement. All other DefaultHandler callbacks keep their do-nothing defaults.
 */
package evdalio.core.utilities;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseSAXHandler extends DefaultHandler {
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		processStartElement(uri, localName, qName, atts);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		processEndElement(uri, localName, qName);
	}

	protected abstract void processStartElement(String uri, String localName, String qName, Attributes atts);

	protected abstract void processEndElement(String uri, String localName, String qName);
}
