/*
 * Public-field holder for a name, kind and attribute map, which configure sets together.
 */
package app.draw.comment;

import java.util.Map;

public class Descriptor {

	/**
	 * Starts false, and configure leaves it unchanged.
	 */
	public boolean enabled = false;
	public String name;
	
	public String kind;
	public Map<String, Object> attributes;
	
	public void configure(String name, String kind, Map<String, Object> attributes) {
		this.name = name;
		this.kind = kind;
		this.attributes = attributes;
	}
}
