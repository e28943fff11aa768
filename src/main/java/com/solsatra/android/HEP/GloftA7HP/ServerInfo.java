/*
 * Parses an XML payment catalog with a SAX reader and keeps one chosen catalog item, held as an
 * index into the catalog's item list, which every getter reads. A catalog comes from the raw
 * smscat resource or from a profile response fetched through XPlayer. After parsing, an item is
 * chosen by SIM country and operator, by the catalog's own name as a payment type, or by a type
 * name passed in. Most getters return null or -1 while selectedIndex is negative. The
 * currency-symbol, formatted-price and getCurrentItem accessors index the list directly, so they
 * need a selection first.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.Context;
import android.util.Xml;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.OperatorInfo;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;
import com.solsatra.android.HEP.GloftA7HP.billing.common.AServerInfo;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;

public final class ServerInfo extends AServerInfo {
	/**
	 * Content handler attached to the shared xmlReader; each parse goes through it, and
	 * parseCatalog takes the catalog from it afterwards.
	 */
	private MyXMLParser xmlParser;
	private LocalizedItem catalog;
	/**
	 * Index into catalog.getItems(); -1 means no item is selected, and a new catalog resets it
	 * only in requestProfile.
	 */
	private int selectedIndex = -1;
	public String tag = "ServerInfo";

	/**
	 * Any failure while building the parser chain is swallowed, which leaves the remaining fields
	 * unset; a later parseCatalog then fails silently inside its own catch.
	 */
	public ServerInfo() {
		catalog = null;
		try {
			parserFactory = SAXParserFactory.newInstance();
			saxParser = parserFactory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			xmlParser = new MyXMLParser();
			xmlReader.setContentHandler(xmlParser);
			device = new Device();
			xPlayer = new XPlayer(device);
		} catch (Exception ex) {
		}
	}

	private LocalizedItem getCatalog() {
		return catalog;
	}

	/**
	 * Selects the first item that supports the catalog's payment type, falling
	 * back to the first item of the catalog.
	 * 
	 * @return true if a matching item was found, false otherwise
	 */
	private boolean selectMatchingItem() {
		if (catalog == null || catalog.getItems() == null)
			return false;

		// The first item is chosen before the search, so a false return still leaves index 0
		// selected whenever the list is non-empty; for example, a catalog named "MRC" matches no
		// branch and ends with index 0.
		if (catalog.getItems().size() > 0) {
			selectedIndex = 0;
		}

		for (int i = 0; i < catalog.getItems().size(); i++) {
			PaymentItem item = catalog.getItems().get(i);
			// The catalog name is compared to each item's type flag. For a catalog "SMS" with
			// items [HTTP item, SMS item], the loop stops at i = 1. A null name throws here.
			String catalogName = catalog.getName();
			if (catalogName.equals("HTTP") && item.isHttp()) {
				selectedIndex = i;
				return true;
			}
			if (catalogName.equals("CC") && item.isCreditCard()) {
				selectedIndex = i;
				return true;
			}
			if (catalogName.equals("SMS") && item.isSms()) {
				selectedIndex = i;
				return true;
			}
			if (catalogName.equals("WAP") && item.isWap()) {
				selectedIndex = i;
				return true;
			}
			if (catalogName.equals("IPX") && item.isIpx()) {
				selectedIndex = i;
				return true;
			}
			if (catalogName.equals("UMP") && item.isUmp()) {
				selectedIndex = i;
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads from the SIM card the operator and country and select the first
	 * catalogue item that contains both this operator and country.
	 * @return true if selects item
	 */
	private boolean selectBySimFromDevice() {
		// Same matching as selectBySimInfo, but it reads the three SIM values itself instead of
		// taking them as arguments.
		String countryCode = Device.getSimCountryIso();
		String networkCode = Device.getSimOperator();
		String networkName = Device.getSimOperatorName();

		if ((countryCode == null) || (countryCode.length() == 0) || (networkCode == null) || (networkCode.length() == 0) || (networkName == null) || (networkName.length() == 0)) {
			selectedIndex = -1;
			return false;
		} else {
			// The first three characters are taken as mcc and the rest as mnc, so "31026" gives
			// "310" and "26". A non-empty code shorter than three characters throws
			// StringIndexOutOfBoundsException, and a null catalog throws in the loop below.
			String mcc = networkCode.substring(0, 3);
			String mnc = networkCode.substring(3, networkCode.length());
			for (int i = 0; i < catalog.getItems().size(); i++) {
				PaymentItem item = catalog.getItems().get(i);
				// An item qualifies only if it lists the upper-cased country and the mcc. Only
				// then are its operator pairs searched for one that holds both the exact operator
				// name and the mnc.
				if (!(item.getCountries().contains(countryCode.toUpperCase())) || !(item.getOperatorCodes().contains(mcc)))
					continue;
				for (int j = 0; j < item.getOperatorPairs().size(); j++) {
					OperatorInfo operatorPair = item.getOperatorPairs().get(j);
					if (operatorPair.getOperatorNames().contains(networkName) && operatorPair.getNetworkCodes().contains(mnc)) {
						selectedIndex = i;
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean isSmsActive() {
		return selectedIndex < 0 ? false : catalog.getItems().get(selectedIndex).isSms();
	}

	private boolean isWapActive() {
		return selectedIndex < 0 ? false : catalog.getItems().get(selectedIndex).getWapStatus() == 1;
	}

	private String getCurrencySymbol() {
		// Has no selection guard: with selectedIndex at -1 the list lookup throws.
		return StringCurrencytoChar(catalog.getItems().get(selectedIndex).getCurrencyCode());
	}

	private String getProductCode() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getProductInfo().getCode();
	}

	private String getProductName() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getProductInfo().getName();
	}

	private String getProductDescription() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getProductInfo().getDescription();
	}

	private String getProductImage() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getProductInfo().getImage();
	}

	private String getProductUrl() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getProductInfo().getUrl();
	}

	private String getProductPrice() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getProductInfo().getPrice();
	}

	private String getFormattedProductPrice() {
		return StringCurrencytoChar(catalog.getItems().get(selectedIndex).getProductInfo().getPrice());
	}

	private String getProductCurrency() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getProductInfo().getCurrency();
	}

	/**
	 * Converts currency symbols in the string to HTML character references.
	 */
	private static String StringCurrencytoChar(String pCurrency) {
		// Each U+FFFD replacement character becomes the first character reference, and each dollar
		// sign becomes "&#36". A null argument makes contains throw, and the first catch then
		// returns that null unchanged.
		String newCurrency = "";
		try {
			if (pCurrency.contains("\ufffd")) {
				newCurrency = pCurrency.replaceAll("\ufffd", "&#8364");
			} else {
				newCurrency = pCurrency;
			}
		} catch (Exception e) {
			return pCurrency;
		}
		try {
			if (newCurrency.contains("\ufffd")) {
				newCurrency = newCurrency.replaceAll("\ufffd", "&#163");
			}
			if (newCurrency.contains("$")) {
				// replace is used here rather than replaceAll because "$" is a regex anchor and
				// would not match the literal character.
				newCurrency = newCurrency.replace("$", "&#36");
			}
		} catch (Exception e) {
		}
		return newCurrency;
	}

	private String getProductCurrencySymbol() {
		return StringCurrencytoChar(catalog.getItems().get(selectedIndex).getProductInfo().getCurrency());
	}

	private int getCatalogVersion() {
		// The value comes from the catalog's priority; the selection only decides whether it is
		// returned or -1.
		return selectedIndex < 0 ? -1 : catalog.getPriority();
	}

	private int getCatalogCount() {
		// Returns the catalog id when an item is selected, otherwise -1.
		return selectedIndex < 0 ? -1 : catalog.getId();
	}

	private String getItemId() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getItemId();
	}

	private String getItemSubtitle() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getSubtitle();
	}

	private String getItemDescription() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getDescription();
	}

	private String getItemIcon() {
		return selectedIndex < 0 ? null : catalog.getItems().get(selectedIndex).getIcon();
	}

	/**
	 * Parses the bundled catalog and then selects by live SIM data. Any exception, including a
	 * missing resource, is swallowed and leaves the earlier catalog and selection in place.
	 */
	private void loadCatalogFromResources(Context context) {
		try {
			InputSource inputSource = new InputSource(context.getResources().openRawResource(R.raw.smscat));
			parseCatalog(inputSource);
			selectBySimInfo(Device.getSimCountryIso(), Device.getSimOperator(), Device.getSimOperatorName());
		} catch (Exception e) {
		}
	}

	private void setCatalog(LocalizedItem catalog) {
		this.catalog = catalog;
	}

	/**
	 * If parsing throws, the assignment is skipped and catalog keeps its previous value, so
	 * callers cannot tell a failed parse from a repeated one.
	 */
	private void parseCatalog(InputSource inputSource) {
		try {
			xmlReader.parse(inputSource);
			catalog = xmlParser.getCatalog();
		} catch (Exception e) {
		}
	}

	/**
	 * Selects the first catalogue item that matches the given country,
	 * operator code and operator name.
	 */
	private boolean selectBySimInfo(String countryCode, String operatorCode, String operatorName) {
		// Any null or empty argument clears the selection and returns false. When the arguments
		// are valid but nothing matches, the earlier selectedIndex is left as it was.
		if ((countryCode == null) || (countryCode.length() == 0) || (operatorCode == null) || (operatorCode.length() == 0) || (operatorName == null) || (operatorName.length() == 0)) {
			selectedIndex = -1;
			return false;
		} else {
			String mcc = operatorCode.substring(0, 3);
			String mnc = operatorCode.substring(3, operatorCode.length());
			for (int i = 0; i < catalog.getItems().size(); i++) {
				PaymentItem item = catalog.getItems().get(i);
				if (!(item.getCountries().contains(countryCode.toUpperCase())) || !(item.getOperatorCodes().contains(mcc)))
					continue;
				for (int j = 0; j < item.getOperatorPairs().size(); j++) {
					OperatorInfo operatorPair = item.getOperatorPairs().get(j);
					if (operatorPair.getOperatorNames().contains(operatorName) && operatorPair.getNetworkCodes().contains(mnc)) {
						selectedIndex = i;
						return true;
					}
				}
			}
		}
		return false;
	}

	private String getItemUsername() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getUsername();
	}

	private String getItemPassword() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getPassword();
	}

	private String getItemCheckUrl() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getCheckUrl();
	}

	private String getItemProductId() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getProductId();
	}

	private String getItemPinCode() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getPinCode();
	}

	private String getItemTotalPrice() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getTotalPrice();
	}

	/**
	 * Works on the first IPX item, not on the selected one. It blocks the calling thread while
	 * XPlayer polls, so it must not run on the UI thread.
	 */
	private boolean sendIpxRequest() {
		PaymentItem item = findItemByType("IPX");
		if (item != null) {
			// A price text of "500" with a deduction of 50 sends TotalPrice=450. A non-numeric
			// price throws NumberFormatException out of this method.
			int totalPrice = Integer.parseInt(item.getPriceText())
					- item.getDeduction();
			String url = item.getCheckUrl();
			String userParams = "?IPAddress=NULL&Username="
					+ item.getUsername() + "&Password=" + item.getPassword()
					+ "&ProductId=" + item.getProductId() + "&PinCode="
					+ item.getPinCode() + "&TotalPrice=" + totalPrice;

			XPlayer player = this.xPlayer;

			player.sendRequest(url, userParams);
			// Busy-waits in 50 ms steps with no timeout; an interrupt is ignored and polling
			// continues.
			while (!player.isRequestDone())
				try {
					Thread.sleep(50);
				} catch (Exception ie) {
				}
			if (player.getErrorCode() == 0) {
				// The index is looked up before parsing so the updated item is written back into
				// the same slot, and its status is then set to 0.
				int index = catalog.getItems().indexOf(item);

				try {
					ByteArrayInputStream xmlStream = new ByteArrayInputStream(player.getResponse()
							.getBytes());
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(xmlStream, "utf-8");
					MyXMLParser.parseIPXpull(parser, item);
					catalog.getItems().set(index, item);
					catalog.getItems().get(index).setStatus(0);
				} catch (Exception e) {
				}
				// Returns true whenever the request itself succeeded, even if parsing the response
				// failed inside the catch above.
				return true;
			}
			return false;
		}
		return false;
	}

	protected PaymentItem getCurrentItem() {
		// Has no guard, so it throws IndexOutOfBoundsException while selectedIndex is -1.
		return catalog.getItems().get(selectedIndex);
	}

	private String getItemRefA() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getRefA();
	}

	private String getItemRefB() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getRefB();
	}

	private String getItemRefC() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getRefC();
	}

	private String getItemRefD() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getRefD();
	}

	/**
	 * Returns the first item supporting the given payment type, or null if none
	 */
	private PaymentItem findItemByType(String type) {
		// Returns null when no catalog or item list exists; otherwise the first item whose flag
		// matches the type name. Unknown names such as "MRC" always give null.
		if (catalog == null || catalog.getItems() == null)
			return null;
		for (int i = 0; i < catalog.getItems().size(); i++) {
			PaymentItem item = catalog.getItems().get(i);
			if (((type.equals("HTTP")) && item.isHttp())
					|| ((type.equals("CC")) && item.isCreditCard())
					|| ((type.equals("SMS")) && item.isSms())
					|| ((type.equals("WAP")) && item.isWap())
					|| ((type.equals("IPX")) && item.isIpx())
					|| ((type.equals("UMP")) && item.isUmp()))
				return item;
		}
		return null;
	}

	@Override
	public final boolean requestProfile() {
		XPlayer player = this.xPlayer;
		player.sendProfileRequest();
		while (!player.isProfileRequestDone())
			try {
				Thread.sleep(50);
			} catch (Exception ie) {
			}
		if (player.getErrorCode() == 0) {
			selectedIndex = -1;
			parseCatalog(new InputSource(new ByteArrayInputStream(player.getResponse()
					.getBytes())));
			// A response that leaves catalog null throws here.
			if (catalog.getName().equals("IPX")) {
				PaymentItem IPXitem = findItemByType("IPX");
				// Expects an IPX catalog to hold an IPX item; if none is found, indexOf gives -1
				// and the get below throws.
				int ipxIndex = catalog.getItems().indexOf(IPXitem);
				// The stored pay type, default 0, is written to the IPX item before sendIpxRequest
				// builds its request from that item.
				int selectedType = SUtils.getPreferenceInt(
						"PayTypeChinaWrapperPreferences", 0,
						"PREFERENCES_SMS_IPX_MONEY");
				catalog.getItems().get(ipxIndex)
						.setPayType(selectedType);
				sendIpxRequest();
			}
			selectMatchingItem();
			return true;
		} else
			return false;
	}

	@Override
	public final boolean selectPaymentType(String name) {
		for (int i = 0; i < catalog.getItems().size(); i++) {
			PaymentItem item = catalog.getItems().get(i);
			boolean selected = false;
			if (name.equals("HTTP") && item.isHttp()) {
				selected = true;
			}
			if (name.equals("MRC") && item.isMrc()) {
				selected = true;
			}
			if (name.equals("CC") && item.isCreditCard()) {
				selected = true;
			}
			if (name.equals("SMS") && item.isSms()) {
				selected = true;
			}
			if (name.equals("UMP") && item.isUmp()) {
				selected = true;
			}
			if (name.equals("IPX") && item.isIpx()) {
				selected = true;
			}
			if (selected) {
				selectedIndex = i;
				return true;
			}
		}

		return false;
	}

	@Override
	public final String getItemPrice() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getPriceText();
	}

	public final String getItemCurrency() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getCurrencyCode();
	}

	@Override
	public final String getItemType() {
		// The numeric type is returned as its decimal text, for example "3".
		return selectedIndex < 0 ? null : String.valueOf(catalog.getItems().get(selectedIndex).getType());
	}

	@Override
	public final String getItemDisplayName() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getDisplayName();
	}

	@Override
	public final int getCatalogPrice() {
		// Reports -1 when nothing is selected, so a real price of -1 cannot be told apart from no
		// selection.
		return selectedIndex < 0 ? -1 : catalog.getPrice();
	}

	@Override
	public final String getCatalogDescription() {
		return selectedIndex < 0 ? null : catalog.getDescription();
	}

	@Override
	public final String getItemDisplayPrice() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getDisplayPrice();
	}

	@Override
	public final String getProductTitle() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getProductInfo().getTitle();
	}

	@Override
	public final String getProductText() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getProductInfo().getText();
	}

	@Override
	public final String getItemAmount() {
		// The amount is converted with String.valueOf, so callers receive text even for a numeric
		// value.
		return selectedIndex < 0 ? null : String.valueOf(catalog.getItems().get(selectedIndex).getAmount());
	}

	@Override
	public final String getCatalogCountText() {
		// Gives the catalog's count as text, or null when no item is selected.
		return selectedIndex < 0 ? null : String.valueOf(catalog.getCount());
	}

	@Override
	public final String getPayTypeText() {
		return selectedIndex < 0 ? null : String.valueOf(catalog.getItems().get(selectedIndex).getPayType());
	}

	@Override
	public final int getPayType() {
		// -1 signals no selection; otherwise the selected item's pay type, which requestProfile
		// may have set from preferences.
		return selectedIndex < 0 ? -1 : catalog.getItems()
				.get(selectedIndex).getPayType();
	}

	@Override
	public final String getItemExtra() {
		return selectedIndex < 0 ? null : catalog.getItems()
				.get(selectedIndex).getExtra();
	}

	@Override
	public final String getCatalogName() {
		return selectedIndex < 0 ? null : catalog.getName();
	}

	@Override
	public final boolean hasSelection() {
		// Callers should check this before the unguarded accessors.
		return selectedIndex >= 0;
	}
}
