/*
 * Mutable bean holding the settings of one numbering rule: identifier, prefix and prefix pattern,
 * start and end numbers, step, length and whether the sequence circles. Each field has a plain
 * get/set pair, so Spring bean wrappers can fill it by property name.
 */
package evdalio.core.numbering.impl.meta;

public class NumberingDefinition {
	/**
	 * Fields with no setter call keep Java defaults: null strings, zero for the numbers, and false
	 * for circle. An absent step or length therefore reads as 0.
	 */
	private String id;
	private String prefix;
	private String prefixPattern;
	private long startNumber;
	private long endNumber;
	private long step;
	private int length;
	private boolean circle;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefixPattern() {
		return prefixPattern;
	}

	public void setPrefixPattern(String prefixPattern) {
		this.prefixPattern = prefixPattern;
	}

	public long getStartNumber() {
		return startNumber;
	}

	public void setStartNumber(long startNumber) {
		this.startNumber = startNumber;
	}

	public long getEndNumber() {
		return endNumber;
	}

	public void setEndNumber(long endNumber) {
		this.endNumber = endNumber;
	}

	public long getStep() {
		return step;
	}

	public void setStep(long step) {
		this.step = step;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public boolean isCircle() {
		return circle;
	}

	public void setCircle(boolean circle) {
		this.circle = circle;
	}
}
