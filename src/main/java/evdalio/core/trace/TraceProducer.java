/*
 * Wraps a java.util.logging logger named after a component and writes error messages at SEVERE
 * level.
 */
package evdalio.core.trace;

import java.util.logging.Logger;

public class TraceProducer {
	private Logger logger;

	public TraceProducer(String component) {
		logger = Logger.getLogger(component);
	}

	public void logError(String message) {
		logger.severe(message);
	}
}
