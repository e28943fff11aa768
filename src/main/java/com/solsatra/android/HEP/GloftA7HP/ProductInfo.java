/*
 * Keeps every attribute of a product element by name, filled only through the package-private put
 * that MyXMLParser calls; each getter returns the value of one fixed key, or null when the element
 * lacked it.
 */
package com.solsatra.android.HEP.GloftA7HP;

import java.util.HashMap;

/**
 * The product a catalogue item sells: the attributes of its product element.
 */
public final class ProductInfo {
	private final HashMap<String, String> values = new HashMap<String, String>();

	final void put(String name, String value) {
		values.put(name, value);
	}

	public final String getCode() { return values.get("code"); }
	public final String getName() { return values.get("name"); }
	public final String getDescription() { return values.get("description"); }
	public final String getImage() { return values.get("image"); }
	public final String getUrl() { return values.get("url"); }
	/**
	 * The price stays text; nothing here parses it.
	 */
	public final String getPrice() { return values.get("price"); }
	public final String getCurrency() { return values.get("currency"); }
	public final String getTitle() { return values.get("title"); }
	public final String getText() { return values.get("text"); }
}
