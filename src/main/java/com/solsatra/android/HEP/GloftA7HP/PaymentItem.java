/*
 * Stores every item attribute by name in one map, filled by MyXMLParser, so any attribute in the
 * catalogue is kept even without a getter. The getters are thin reads of fixed keys; the number
 * getters parse them, and the type tests split "type" on commas and look for an exact entry.
 * setPayType and setStatus write back into the same map as text.
 */
package com.solsatra.android.HEP.GloftA7HP;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.OperatorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One item of the billing catalogue: the attributes of its item element, its operators and its
 * product. "type" lists the payment types it supports, comma separated; absent numbers read 0.
 */
public final class PaymentItem {
	/**
	 * Keys are the attribute names as written in the XML, case-sensitive; a repeated put replaces
	 * the value.
	 */
	private final HashMap<String, String> values = new HashMap<String, String>();
	private final ArrayList<OperatorInfo> operatorPairs = new ArrayList<OperatorInfo>();
	/**
	 * An item without a product element keeps this empty one, whose getters all return null.
	 */
	private ProductInfo productInfo = new ProductInfo();

	public final String get(String name) {
		return values.get(name);
	}

	public final void put(String name, String value) {
		values.put(name, value);
	}

	private int getNumber(String name) {
		// Only a missing key reads 0; an empty or non-numeric value makes parseInt throw. Example:
		// amount="150" gives 150.
		return values.get(name) == null ? 0 : Integer.parseInt(values.get(name));
	}

	private List<String> getList(String name) {
		// Example: type="SMS,WAP" gives [SMS, WAP] and a missing key gives an empty list; the list
		// is fixed-size.
		return Arrays.asList(values.get(name) == null ? new String[0] : values.get(name).split(","));
	}

	private boolean supports(String type) {
		// Whole entries must match, so spaces count: "SMS, WAP" holds " WAP", and isWap is false.
		return getList("type").contains(type);
	}

	public final boolean isHttp() { return supports("HTTP"); }
	public final boolean isCreditCard() { return supports("CC"); }
	public final boolean isSms() { return supports("SMS"); }
	public final boolean isWap() { return supports("WAP"); }
	public final boolean isIpx() { return supports("IPX"); }
	public final boolean isUmp() { return supports("UMP"); }
	public final boolean isMrc() { return supports("MRC"); }

	public final List<String> getCountries() { return getList("countries"); }
	/**
	 * Reads the mcc attribute, split on commas like the type list.
	 */
	public final List<String> getOperatorCodes() { return getList("mcc"); }
	public final ArrayList<OperatorInfo> getOperatorPairs() { return operatorPairs; }

	public final ProductInfo getProductInfo() { return productInfo; }
	final void setProductInfo(ProductInfo productInfo) { this.productInfo = productInfo; }

	public final String getType() { return values.get("type"); }
	public final String getItemId() { return values.get("id"); }
	public final String getSubtitle() { return values.get("subtitle"); }
	public final String getDescription() { return values.get("description"); }
	public final String getIcon() { return values.get("icon"); }
	public final String getDisplayName() { return values.get("displayname"); }
	public final String getDisplayPrice() { return values.get("displayprice"); }
	public final String getPriceText() { return values.get("price"); }
	public final String getCurrencyCode() { return values.get("currency"); }
	public final String getTotalPrice() { return values.get("totalprice"); }
	public final String getExtra() { return values.get("extra"); }
	public final String getUsername() { return values.get("username"); }
	public final String getPassword() { return values.get("password"); }
	public final String getCheckUrl() { return values.get("checkurl"); }
	public final String getProductId() { return values.get("productid"); }
	public final String getPinCode() { return values.get("pincode"); }
	public final String getRefA() { return values.get("refa"); }
	public final String getRefB() { return values.get("refb"); }
	public final String getRefC() { return values.get("refc"); }
	public final String getRefD() { return values.get("refd"); }
	public final int getAmount() { return getNumber("amount"); }
	public final int getDeduction() { return getNumber("deduction"); }
	public final int getWapStatus() { return getNumber("wap"); }
	public final int getPayType() { return getNumber("paytype"); }

	/**
	 * Stored as text, so getPayType reads it back through getNumber; 2, for example, is kept as
	 * "2".
	 */
	public final void setPayType(int payType) { values.put("paytype", String.valueOf(payType)); }
	public final void setStatus(int status) { values.put("status", String.valueOf(status)); }
}
