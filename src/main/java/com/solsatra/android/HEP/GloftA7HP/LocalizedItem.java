/*
 * Holds one purchasable entry: an id, count, price and priority that all start at -1, plus a name,
 * a description, a list of PaymentItem and a map from keys to text. The item list exists from
 * construction, while the text map is only created by the first call to putLocalizedText.
 */
package com.solsatra.android.HEP.GloftA7HP;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalizedItem {
	private int id = -1;
	private int count = -1;
	private int price = -1;
	private String name = null;
	private String description = null;
	private ArrayList<PaymentItem> items = null;
	private HashMap<String, String> localizedMap = null;
	private int priority = -1;
	
	public LocalizedItem() {
		items = new ArrayList<PaymentItem>();
	}

	/* Falls back to the "en" text, then to an empty string. */
	private String localizedText(String key)
	{
		// This needs an earlier putLocalizedText, because localizedMap is null until then. For
		// example, with only "en" -> "Gold" stored, the key "fr" returns "Gold"; with only "de"
		// stored, it returns "".
		if (localizedMap.containsKey(key))
		{
			return localizedMap.get(key);
		}
		if (localizedMap.containsKey("en"))
		{
			return localizedMap.get("en");
		}
		return "";
	}
	
	private HashMap<String, String> getLocalizedMap() {
		return  localizedMap;
	}
	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void putLocalizedText(String key, String text)
	{
		if (localizedMap == null)
		{
			localizedMap = new HashMap<String, String>();
		}
		// A second put with the same key replaces the earlier text.
		localizedMap.put(key, text);
	}
	
	public final void setItems(ArrayList<PaymentItem> items_) {
		// Keeps the caller's list itself in place of the one made in the constructor, and getItems
		// then returns that same list.
		items = items_;
	}
	
	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final String getName() {
		return name;
	}
	public final void setPrice(int price) {
		this.price = price;
	}
	
	public final int getPrice() {
		return price;
	}
	
	public final String getDescription() {
		return description;
	}
	
	public final ArrayList<PaymentItem> getItems() {
		return items;
	}
	
}
