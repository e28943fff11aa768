/*
 * Base of the credit-card billing screen. The subclass's showLayout shows each page, and once a
 * page is built refreshLayout lists its card and password fields. saveLayoutInput copies their
 * text into input, and setupInputFields writes it back on a later page. InputChecker and
 * getPurchaseParams read only that copy, so they see what was last collected, not what is on
 * screen. Request results arrive through the update methods from any thread, and post moves each
 * onto the UI thread and into the abstract callback for its request code.
 */
package com.solsatra.android.HEP.GloftA7HP.billing.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;
import com.solsatra.android.HEP.GloftA7HP.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Base of the credit-card billing screen (PayTypeCC): keeps the page's buttons and entry fields,
 * what the user typed, and the model that sends the current request. The model's results reach
 * the screen's callbacks on the UI thread.
 */
public abstract class AModelActivity extends Activity
{
	/** Entry fields that are not part of UserInfo: collectInput keeps their text in input. */
	private static final int[] INPUT_IDS = { R.id.cc_card_number, R.id.cc_card_expiry, R.id.cc_card_code, R.id.cc_password };

	/**
	 * Every onCreate sets this, so it holds the most recently created screen; the static
	 * updateValidationResult reports to it.
	 */
	private static AModelActivity current = null;

	protected AModel billingModel = null;
	protected UserInfo userInfo = null;
	public final InputChecker inputChecker = new InputChecker();
	public int lastLayoutId = 0;
	/** Text of the entry fields of INPUT_IDS, by view id, kept across pages. */
	private final HashMap<Integer, String> input = new HashMap<Integer, String>();

	/**
	 * setButtons replaces this list outright, and getButtons returns this same list rather than a
	 * copy.
	 */
	private ArrayList<Button> buttons = new ArrayList<Button>();
	private final ArrayList<EditText> textFields = new ArrayList<EditText>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		current = this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key is taken over, and it is always consumed: when isBackAllowed is false
		// the press does nothing and never reaches the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (isBackAllowed())
			handleBack();
		return true;
	}

	protected abstract boolean isBackAllowed();

	protected abstract void handleBack();

	public abstract void showLayout(int layoutId);

	protected abstract void fillFields();

	protected abstract void saveFields();

	protected abstract void applyErrorColors();

	protected abstract void applyNormalColors();

	public abstract void onValidationResult(boolean bSuccess, int errorCode);

	public abstract void onLoginResult(boolean bSuccess, int errorCode);

	public abstract void onPurchaseResult(boolean bSuccess, int errorCode);

	public abstract void onCreateAccountResult(boolean bSuccess, int errorCode);

	public abstract void onPaymentResult(boolean bSuccess, int errorCode);

	public abstract void onForgotPasswordResult(boolean bSuccess);

	public ArrayList<Button> getButtons()
	{
		return buttons;
	}

	public void setButtons(ArrayList<Button> list)
	{
		buttons = list;
	}

	public ArrayList<EditText> getTextFields()
	{
		return textFields;
	}

	/**
	 * Looks the id up in the current content view, so it tells which page is showing.
	 */
	public boolean hasView(int viewId)
	{
		return findViewById(viewId) != null;
	}

	/**
	 * The view must exist and be a TextView; the text is a string resource by id and color is an
	 * ARGB int.
	 */
	public void setLabel(int viewId, int stringId, int color)
	{
		TextView label = (TextView) findViewById(viewId);
		label.setText(stringId);
		label.setTextColor(color);
	}

	public void setButtonVisibility(int buttonId, int visibility)
	{
		setViewVisibility(buttonId, visibility);
	}

	public void setViewVisibility(int viewId, int visibility)
	{
		findViewById(viewId).setVisibility(visibility);
	}

	/**
	 * Loads the resource and replaces every occurrence of token: "Pay %p" with token "%p" and
	 * value "3.00 EUR" gives "Pay 3.00 EUR".
	 */
	public String getReplacedString(int stringId, String token, String value)
	{
		return replaceToken(getString(stringId), token, value);
	}

	public String replaceToken(String text, String token, String value)
	{
		return text.replace(token, value);
	}

	/** Fills the page's entry fields with what was typed before. */
	public void setupInputFields()
	{
		// fillFields runs first so the remembered values below win; a field whose id has no
		// remembered value keeps what fillFields put there.
		fillFields();
		for (int id : INPUT_IDS)
		{
			if (hasView(id) && input.get(id) != null)
				((EditText) findViewById(id)).setText(input.get(id));
		}
	}

	/** Keeps what the page's entry fields hold (layoutId is the page they are on). */
	public void saveLayoutInput(int layoutId)
	{
		// saveFields runs first, so whatever it stores in userInfo, such as the e-mail, is current
		// when collectInput passes the e-mail on.
		saveFields();
		collectInput();
	}

	/** Keeps the text of the page's fields of INPUT_IDS; the e-mail and password go with requests. */
	public void collectInput()
	{
		// Keys are view ids, so a field shown again on a later page gets its text back by id;
		// newer text for the same id overwrites older text.
		for (EditText field : textFields)
			input.put(field.getId(), field.getText().toString());
		String password = input.get(R.id.cc_password);
		// userInfo must be set here; a missing e-mail or password is passed as an empty string.
		XPlayer.setUserCreds(userInfo.getEmail() == null ? "" : userInfo.getEmail(), password == null ? "" : password);
	}

	/** The card as typed, after the buyer's details when details is set: a purchase's parameters. */
	public String getPurchaseParams(boolean details)
	{
		// Every parameter begins with "&", so the result can be appended to an existing query. A
		// null value becomes an empty one: a missing zip gives "&zip=" plus XPlayer.encode("").
		// With details false, only the three card parameters remain.
		String params = details ? param("first_name", userInfo.getFirstName()) + param("last_name", userInfo.getLastName())
				+ param("address", userInfo.getAddress()) + param("address2", userInfo.getAddress2()) + param("zip", userInfo.getZip())
				+ param("city", userInfo.getCity()) + param("country", userInfo.getCountry())
				+ param("phone_country_code", userInfo.getPhoneCountryCode()) + param("phone", userInfo.getPhoneNumber()) : "";
		return params + param("card_number", input.get(R.id.cc_card_number)) + param("card_expiry", input.get(R.id.cc_card_expiry))
				+ param("card_code", input.get(R.id.cc_card_code));
	}

	private static String param(String name, String value)
	{
		return "&" + name + "=" + XPlayer.encode(value == null ? "" : value);
	}

	/** The account form turns into its wrong-data page; labels of invalid fields turn red. */
	public void showInputError()
	{
		Toast.makeText(this, R.string.cc_input_error, Toast.LENGTH_LONG).show();
		if (hasView(R.id.cc_first_name))
			showLayout(R.layout.ab_layout_create_new_account_wrong_data);
		// Normal colors go on first so every label is reset before the error colors are laid over
		// it; in the other order the reset would undo the marks.
		applyNormalColors();
		applyErrorColors();
	}

	/** The page is built: lists its fields of INPUT_IDS. */
	public void refreshLayout()
	{
		// Only the INPUT_IDS present on the current page are added, cast to EditText.
		for (int id : INPUT_IDS)
		{
			if (hasView(id))
				textFields.add((EditText) findViewById(id));
		}
	}

	// Results of the requests, as ValidationModel.checkResult hands them over, on any thread.
	public static void updateValidationResult()
	{
		// Success means the shared HTTP response starts with "OK", and the error code is XPlayer's
		// last one. current must already have been set by an onCreate.
		current.post(0, XPlayer.getWHTTP().response.startsWith("OK"), XPlayer.getLastErrorCode());
	}

	public void updateLicenseResult(boolean bSuccess, int errorCode)
	{
		post(3, bSuccess, errorCode);
	}

	public void updatePurchaseResult(boolean bSuccess, int errorCode)
	{
		post(4, bSuccess, errorCode);
	}

	public void updateRestoreResult(boolean bSuccess, int errorCode)
	{
		post(5, bSuccess, errorCode);
	}

	public void updateCheckResult(boolean bSuccess, int errorCode)
	{
		post(6, bSuccess, errorCode);
	}

	public void updateRequestResult(boolean bSuccess)
	{
		post(7, bSuccess, 0);
	}

	/**
	 * Request codes map to callbacks: 0 validation, 3 login, 4 purchase, 5 onPaymentResult, 6
	 * onCreateAccountResult. Anything else, including the 7 from updateRequestResult, goes to
	 * onForgotPasswordResult, which gets no error code. The switch runs inside runOnUiThread, so
	 * callbacks may touch views even when the update came from a network thread.
	 */
	private void post(final int requestType, final boolean bSuccess, final int errorCode)
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				switch (requestType)
				{
				case 0:
					onValidationResult(bSuccess, errorCode);
					break;
				case 3:
					onLoginResult(bSuccess, errorCode);
					break;
				case 4:
					onPurchaseResult(bSuccess, errorCode);
					break;
				case 5:
					onPaymentResult(bSuccess, errorCode);
					break;
				case 6:
					onCreateAccountResult(bSuccess, errorCode);
					break;
				default:
					onForgotPasswordResult(bSuccess);
					break;
				}
			}
		});
	}

	/** Checks what the user typed: UserInfo's fields and the fields of INPUT_IDS. */
	public class InputChecker
	{
		/** The e-mail address. */
		public boolean isValid()
		{
			// Also false when no UserInfo has been set.
			return userInfo != null && userInfo.isEmailValid();
		}

		/** The password. */
		public boolean isCodeValid()
		{
			// Reads the collected copy, so a password typed but not yet collected counts as
			// missing; whitespace alone is accepted.
			String password = input.get(R.id.cc_password);
			return password != null && password.length() > 0;
		}

		/** The card: number (checksum), expiry month not past, 3 or 4 digit security code. */
		public boolean isNumberValid()
		{
			String number = input.get(R.id.cc_card_number);
			String expiry = input.get(R.id.cc_card_expiry);
			String code = input.get(R.id.cc_card_code);
			// The security code is checked as typed, before any cleaning: exactly 3 or 4 digits,
			// with no spaces.
			if (number == null || expiry == null || code == null || !code.matches("[0-9]{3,4}"))
				return false;
			// Spaces and dashes are dropped, so "4111-1111 1111 1111" becomes 16 digits and passes
			// the 13 to 19 digit test.
			number = number.replaceAll("[ -]", "");
			if (!number.matches("[0-9]{13,19}") || !expiry.matches("(0[1-9]|1[0-2])/[0-9]{2}"))
				return false;
			Calendar now = Calendar.getInstance();
			// Months are counted from the year 2000: "MM/YY" gives YY*12 + MM - 1. The current
			// month is counted the same way with Calendar's zero-based month, so a card passes
			// through its whole expiry month and fails from the month after.
			int month = Integer.parseInt(expiry.substring(3)) * 12 + Integer.parseInt(expiry.substring(0, 2)) - 1;
			if (month < (now.get(Calendar.YEAR) - 2000) * 12 + now.get(Calendar.MONTH))
				return false;
			int sum = 0;
			// Luhn checksum from the rightmost digit: every second digit is doubled, minus 9 when
			// the double exceeds 9 (7 gives 14, then 5). For 4111111111111111 the eight undoubled
			// 1s give 8, the seven doubled 1s give 14 and the doubled leading 4 gives 8, so the
			// total is 30, a multiple of 10, and the card passes.
			for (int i = 0; i < number.length(); i++)
			{
				int digit = number.charAt(number.length() - 1 - i) - '0';
				if (i % 2 == 1)
					digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
				sum += digit;
			}
			return sum % 10 == 0;
		}

		/** The card, and the buyer's details when the page asks for them. */
		public boolean isCardValid()
		{
			// The personal checks apply only on a page holding cc_first_name; address2, zip and
			// country are never checked.
			if (hasView(R.id.cc_first_name) && !(userInfo.isFirstNameValid() && userInfo.isLastNameValid()
					&& userInfo.isAddressValid() && userInfo.isCityValid() && userInfo.isPhoneNumberValid() && isValid()))
				return false;
			return isNumberValid();
		}
	}
}
