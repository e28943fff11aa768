/*
 * Subclasses supply catalogue access through the abstract methods. This class adds the shared
 * parts on top: attribute lookups on the selected PaymentItem, a billing type that falls back to
 * the catalogue name, the remembered payment type, and the server URLs. The attribute getters
 * return null until there is a selection, and setPaymentType asks the subclass to make one.
 */
package com.solsatra.android.HEP.GloftA7HP.billing.common;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;
import com.solsatra.android.HEP.GloftA7HP.PaymentItem;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

/**
 * The billing profile fetched from the billing server: its catalogue (see MyXMLParser) and the
 * selected item's values. The billing type is the profile's name unless set.
 */
public abstract class AServerInfo {
	/**
	 * Parser objects left for subclasses; nothing in this class sets or reads them.
	 */
	protected SAXParserFactory parserFactory;
	protected SAXParser saxParser;
	protected XMLReader xmlReader;
	protected Device device;
	protected XPlayer xPlayer;
	private String billingType = null;
	private String paymentType = "";

	public abstract boolean requestProfile();

	public abstract boolean selectPaymentType(String name);

	public abstract String getItemPrice();

	public abstract String getItemType();

	public abstract String getItemDisplayName();

	public abstract int getCatalogPrice();

	public abstract String getCatalogDescription();

	public abstract String getItemDisplayPrice();

	public abstract String getProductTitle();

	public abstract String getProductText();

	public abstract String getItemAmount();

	public abstract String getCatalogCountText();

	public abstract String getPayTypeText();

	public abstract int getPayType();

	public abstract String getItemExtra();

	public abstract String getCatalogName();

	public abstract boolean hasSelection();

	protected abstract PaymentItem getCurrentItem();

	// An attribute of the selected item, null when none is selected
	private String getItemValue(String name) {
		// hasSelection is checked first so getCurrentItem is never called without a selection.
		return hasSelection() ? getCurrentItem().get(name) : null;
	}

	/**
	 * Fetches the profile from the server: false when it can't be had.
	 */
	public boolean isLoaded() {
		return requestProfile();
	}

	public String getBillingType() {
		// The fallback is read on every call, so it follows the catalogue until a type is set;
		// setting null brings the fallback back.
		return billingType == null ? getCatalogName() : billingType;
	}

	public void setBillingType(String type) {
		billingType = type;
	}

	public String getPaymentType() {
		return paymentType;
	}

	/**
	 * Selects the catalogue's first item of that payment type.
	 */
	public void setPaymentType(String type) {
		// The type is kept even when selectPaymentType returns false, so getPaymentType can name a
		// type that has no selected item.
		paymentType = type;
		selectPaymentType(type);
	}

	public String getCurrentPriceCode() {
		return getItemDisplayPrice();
	}

	public String getTNC() {
		return getItemValue("tnc");
	}

	public String getServerNumber() {
		return getItemValue("number");
	}

	public String getUnlockPrefix() {
		return getItemValue("prefix");
	}

	public String getPlatformId() {
		return getItemValue("platform");
	}

	public String getGameCode() {
		return getItemValue("gamecode");
	}

	public String getSmsExtra() {
		return getItemExtra();
	}

	public String getContentId() {
		return getItemValue("contentid");
	}

	public String getTimeStampUrl() {
		// Both URLs are rebuilt from XPlayer.getServerUrl on each call, so they follow a change of
		// server.
		return XPlayer.getServerUrl() + "/timestamp";
	}

	public String getBillingUrl() {
		return XPlayer.getServerUrl() + "/billing";
	}
}
