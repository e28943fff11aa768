/*
 * A SAX handler: startDocument clears state, then each start tag builds the catalog in document
 * order, with item, operator and product attached to the latest profile or item. parseIPXpull is
 * separate: it walks an XmlPullParser to the end and flattens every attribute into one
 * PaymentItem.
 */
package com.solsatra.android.HEP.GloftA7HP;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.OperatorInfo;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the billing catalogue (the server's profile, R.raw.smscat):
 * <pre>
 * &lt;profile id count price priority name description&gt;        name: the billing type
 *   &lt;item type price displayprice ... number prefix ...&gt;    any attributes, see PaymentItem
 *     &lt;operator names="A,B" codes="01,02"/&gt;
 *     &lt;product code name title text price currency .../&gt;
 * </pre>
 */
public final class MyXMLParser extends DefaultHandler {
	private LocalizedItem catalog;
	private PaymentItem item;

	public final LocalizedItem getCatalog() {
		return catalog;
	}

	@Override
	public final void startDocument() {
		// Reset so one handler instance can be reused for another document.
		catalog = null;
		item = null;
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("profile")) {
			catalog = new LocalizedItem();
			// The four numeric attributes must be present and integers; otherwise parseInt throws
			// and parsing stops.
			catalog.setId(Integer.parseInt(attributes.getValue("id")));
			catalog.setCount(Integer.parseInt(attributes.getValue("count")));
			catalog.setPrice(Integer.parseInt(attributes.getValue("price")));
			catalog.setPriority(Integer.parseInt(attributes.getValue("priority")));
			catalog.setName(attributes.getValue("name"));
			catalog.setDescription(attributes.getValue("description"));
		} else if (qName.equals("item")) {
			item = new PaymentItem();
			for (int i = 0; i < attributes.getLength(); i++)
				item.put(attributes.getQName(i), attributes.getValue(i));
			// catalog stays null until a profile tag, so items must come inside a profile.
			catalog.getItems().add(item);
		} else if (qName.equals("operator")) {
			// Goes to the latest item; names and codes must both be present, since OperatorInfo
			// splits them.
			item.getOperatorPairs().add(new OperatorInfo(attributes.getValue("names"), attributes.getValue("codes")));
		} else if (qName.equals("product")) {
			ProductInfo product = new ProductInfo();
			for (int i = 0; i < attributes.getLength(); i++)
				product.put(attributes.getQName(i), attributes.getValue(i));
			// A second product in one item replaces the first.
			item.setProductInfo(product);
		}
	}

	/**
	 * Copies the attributes of every element of an IPX answer into the item.
	 */
	public static void parseIPXpull(XmlPullParser parser, PaymentItem item) throws Exception {
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			if (event == XmlPullParser.START_TAG)
				for (int i = 0; i < parser.getAttributeCount(); i++)
					item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
	}
}
