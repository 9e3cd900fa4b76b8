/*
 * Creates a new TraceProducer for the given component name on every call.
 */
package evdalio.core.trace;

public class TraceManager {
	public TraceProducer createTraceProducer(String component) {
		return new TraceProducer(component);
	}
}
