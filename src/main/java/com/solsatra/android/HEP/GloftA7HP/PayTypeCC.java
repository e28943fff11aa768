/*
 * Runs a credit-card purchase flow as an activity that moves through integer states. setState
 * picks the page for a state through showLayout, may record previousState, and resets sessionStage
 * to 1. A worker thread started in onStart polls currentState every 10 ms. For a request state
 * with sessionStage 1 and no billingModel, it creates a ValidationModel, sends the matching
 * request and sets sessionStage to 2 so the request goes out once. The model's result callbacks
 * map success flags and error codes to the next state, then release and clear billingModel so the
 * next request state can build a new one.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA7HP.billing.common.AModelActivity;
import com.solsatra.android.HEP.GloftA7HP.billing.common.UserInfo;

import java.util.ArrayList;

/**
 * Implements Runnable so the activity itself is the body of the polling thread started in onStart.
 */
public class PayTypeCC extends AModelActivity implements Runnable
{
	/**
	 * Placeholder until onCreate replaces it through loadTitle with the cc_game_name string
	 * resource.
	 */
	String title = "Asphalt 5";
	/**
	 * Only reset to false, in setState for STATE_CREATE_ACCOUNT; nothing here sets it true.
	 */
	boolean paymentUnlocked = false;

	/**
	 * Never reset, so one activity object starts at most one polling thread even when onStart runs
	 * again after a stop and restart.
	 */
	private boolean threadStarted = false;
	/**
	 * Stays 0 until the first onConfigurationChanged call.
	 */
	int orientation = 0;

	int tcsPage = 0;

	/**
	 * Static handle set in onCreate and used by returnToGame.
	 */
	public static PayTypeCC instance = null;
	
	public View.OnClickListener clickListener = new PayButtonClickListener(this);
	
	/**
	 * The result comes back to GLGame.instance through onActivityResult with request code 1001.
	 */
	public static void LaunchP2CBilling()
	{
		Intent intent = new Intent(GLGame.instance, PayTypeCC.class);
		GLGame.instance.startActivityForResult(intent, 1001);
	}

	private void loadTitle()
	{
		title = getString(R.string.cc_game_name);
	}	

	/**
	 * Throws NullPointerException if called before any PayTypeCC has run onCreate.
	 */
	public static void returnToGame()
	{
		instance.finish();
	}

	// LIFECYCLE
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Assigned before setState so static callers already see this activity while the first
		// page is being set up.
		instance = this;
		loadTitle();				
		// The first state forces payment type "CC" and portrait orientation. It also sets
		// previousState to 0, because currentState is still 0 here and differs from 12.
		setState(STATE_CREATE_ACCOUNT);
	}
	
	@Override
	public void onDestroy()
	{		
		instance.finish();
		// Ends the polling loop in run().
		currentState = STATE_EXIT;

		super.onDestroy();		
	}

	public void onPause()
	{
		super.onPause();
	}

	public void onResume()
	{
		super.onResume();		
	}

	protected void onStart()
	{
	    super.onStart();
 
	    // onStart runs on every return to the foreground, so the flag keeps a second thread from
	    // racing the first over billingModel.
	    if (!threadStarted)
	    {	    	
	    	threadStarted = true;
	        new Thread(this).start();		        
	    }
	}
	
	// Configuration change
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Every branch stores newConfig.orientation.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			orientation = Configuration.ORIENTATION_LANDSCAPE;
		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			orientation = Configuration.ORIENTATION_PORTRAIT;
		else
			orientation = newConfig.orientation;
			
		// A nonzero pendingLayoutId is rebuilt through showLayout under the new configuration.
		if (pendingLayoutId!=0)
		{	
			showLayout(pendingLayoutId);
		}
	}
	
	public void run()
	{
		// Gives this worker thread a Looper, which Android requires before code running on it
		// creates a Handler without naming one.
		Looper.prepare();

		// Polls the current state and sends its request once per state change
		while (currentState != STATE_EXIT)
		{
			// Example: after setState(STATE_LOGIN_WITH_ACCOUNT), sessionStage is 1. On the first
			// pass with billingModel null, the login request is sent and the stage becomes 2.
			// Later passes do nothing until a callback clears billingModel and setState arms the
			// next state. Screen-only states such as STATE_LOGIN match no case and just sleep.
			switch (currentState)
			{
			case STATE_PRE_PURCHASE:
				if (sessionStage == 1 && billingModel == null)
				{
					billingModel = new ValidationModel(this, P2CBilling.getDevice());
					billingModel.sendValidation();
					sessionStage = 2;
				}
				break;

			case STATE_LOGIN_WITHOUT_ACCOUNT:
				if (sessionStage == 1 && billingModel == null)
				{
					billingModel = new ValidationModel(this, P2CBilling.getDevice());
					billingModel.sendLoginWithoutAccount();
					sessionStage = 2;
				}
				break;

			case STATE_LOGIN_WITH_ACCOUNT:
			// The retry state sends the same login request as the first attempt.
			case STATE_LOGIN_WITH_ACCOUNT_RETRY:
				if (sessionStage == 1 && billingModel == null)
				{
					billingModel = new ValidationModel(this, P2CBilling.getDevice());
					billingModel.sendLoginWithAccount();
					sessionStage = 2;
				}
				break;

			case STATE_GET_PRICE:
				if (sessionStage == 1 && billingModel == null)
				{
					billingModel = new ValidationModel(this, P2CBilling.getDevice());
					billingModel.sendGetPrice();
					sessionStage = 2;
				}
				break;

			case STATE_FORGOT_PASSWORD:
				if (sessionStage == 1 && billingModel == null)
				{
					billingModel = new ValidationModel(this, P2CBilling.getDevice());
					billingModel.sendForgotPassword();					
					sessionStage = 2;
				}
				break;
			}

			try
			{
				// An InterruptedException is swallowed, so only currentState reaching STATE_EXIT
				// ends the loop.
				Thread.sleep(10);
			}
			catch (Exception e)
			{
			}
		}
		finish();
	}

	private void sendPendingRequest()
	{
		switch (currentState)
		{
		case STATE_PRE_PURCHASE:
			if (sessionStage == 1 && billingModel == null)
			{
				billingModel = new ValidationModel(this, P2CBilling.getDevice());
				billingModel.sendValidation();
				sessionStage = 2;
			}
			break;

		case STATE_LOGIN_WITHOUT_ACCOUNT:
			if (sessionStage == 1 && billingModel == null)
			{
				billingModel = new ValidationModel(this, P2CBilling.getDevice());
				billingModel.sendLoginWithoutAccount();
				sessionStage = 2;
			}
			break;

		case STATE_LOGIN_WITH_ACCOUNT:
		case STATE_LOGIN_WITH_ACCOUNT_RETRY:
			if (sessionStage == 1 && billingModel == null)
			{
				billingModel = new ValidationModel(this, P2CBilling.getDevice());
				billingModel.sendLoginWithAccount();
				sessionStage = 2;
			}
			break;

		case STATE_GET_PRICE:
			if (sessionStage == 1 && billingModel == null)
			{
				billingModel = new ValidationModel(this, P2CBilling.getDevice());
				billingModel.sendGetPrice();
				sessionStage = 2;
			}
			break;

		case STATE_FORGOT_PASSWORD:
			if (sessionStage == 1 && billingModel == null)
			{
				billingModel = new ValidationModel(this, P2CBilling.getDevice());
				billingModel.sendForgotPassword();
				sessionStage = 2;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected final void handleBack()
	{
		// While a request state is current, back is ignored and the page stays as is.
		switch (currentState)
		{
		case STATE_LOGIN_WITHOUT_ACCOUNT:
		case STATE_LOGIN_WITH_ACCOUNT_RETRY:
		case STATE_GET_PRICE:
		case STATE_PRE_PURCHASE:
		case STATE_LOGIN_WITH_ACCOUNT:
		case STATE_FORGOT_PASSWORD:
			break;

		case STATE_RESET:
			// STATE_RESET follows a forgot-password result, so back leads to the login page.
			setState(STATE_LOGIN);
			break;

		default:
			// Other states choose by the page on screen, since several pages share one state.
			switch (currentLayoutId)
			{
			case R.layout.ab_layout_create_new_account_email_exists:
				// email already in use
				setState(previousState);
				break;

			case R.layout.ab_layout_credit_card_expired:
				// card expired
			case R.layout.ab_layout_login:
				// login
			case R.layout.ab_layout_login_wrong_email_password:
				// wrong password
			case R.layout.ab_layout_pay_wo_account:
				// pay wo account
				setState(STATE_CREATE_ACCOUNT);
				break;

			case R.layout.ab_layout_tcs:
				// tcs: back to the page it was opened from
				showLayout(lastLayoutId);
				break;
				
			case R.layout.ab_layout_forgot_password:
				setState(STATE_LOGIN);
				break;
			default:
			
				break;
			}
			break;
		}		
	}

	@Override
	public final void onForgotPasswordResult(boolean bSuccess)
	{
		// The progress indicator is hidden first so only the result label and buttons remain
		// visible.
		setViewVisibility(R.id.cc_forgot_progress, View.INVISIBLE);
		if (bSuccess)
		{
			setLabel(R.id.cc_forgot_result, R.string.cc_forgot_sent, Color.WHITE);
		}
		else
		{
			setLabel(R.id.cc_forgot_result, R.string.cc_forgot_failed, Color.RED);
			// The send button comes back only after a failure, so a request that reached the
			// server is not offered again on this page.
			setButtonVisibility(R.id.cc_forgot_send, View.VISIBLE);
		}
		setButtonVisibility(R.id.cc_forgot_login, View.VISIBLE);
		setButtonVisibility(R.id.cc_forgot_tcs, View.VISIBLE);
		setButtonVisibility(R.id.cc_forgot_cancel, View.VISIBLE);
		// setState has no page for STATE_RESET and run has no request for it, so the result page
		// stays on screen. previousState is kept because STATE_FORGOT_PASSWORD is among the states
		// it skips.
		setState(STATE_RESET);

		// Clearing billingModel lets run create a new model for the next request state.
		if (billingModel != null)
		{
			billingModel.release();
			billingModel = null;
		}
	}

	@Override
	public final void onValidationResult(boolean bSuccess, int errorCode)
	{
	}

	@Override
	public final void onLoginResult(boolean bSuccess, int errorCode)
	{
		// On success the error code picks the next step: 1 fetches the price, 2 shows the
		// expired-card page, and any other value shows the failure page.
		if (bSuccess)
		{
			switch (errorCode)
			{
			case 1:
				setState(STATE_GET_PRICE);
				break;

			case 2:
				setState(STATE_CARD_EXPIRED);
				break;

			default:
				setState(STATE_TRANSACTION_FAILED);
				break;
			}
		}
		else
		{
			// On failure, 1 shows the wrong email or password page; 0 and unlisted codes show the
			// failure page.
			switch (errorCode)
			{
			case 0:
				setState(STATE_TRANSACTION_FAILED);
				break;

			case 1:
				setState(STATE_LOGIN_WRONG);
				break;
				
			case 2:
				setState(STATE_LOGIN_WRONG);
				setState(STATE_TRANSACTION_FAILED);
				break;
	
			default:
				setState(STATE_TRANSACTION_FAILED);
				break;
			}			
		}	
		
		// Release happens after setState, so run may see the new state with stage 1 on one poll
		// and send the request on the next poll after billingModel is cleared.
		if (billingModel != null)
		{
			billingModel.release();
			billingModel = null;
		}
	}

	@Override
	public final void onPurchaseResult(boolean bSuccess, int errorCode)
	{
		// Success and failure each report once to the tracking manager before the model is
		// released.
		if (bSuccess)
		{
			setState(STATE_PURCHASE_SUCCESS);
			SUtils.getLManager().TrackingPurchaseSuccess();
		}
		else
		{
			// Every failure code, listed or not, leads to the transaction-failed page.
			switch (errorCode)
			{
			case 900001:
			case 900002:
			case 900003:
			case 900004:
			case 900005:
			case 900021:
			case 900022:			
			case 900023:
			case 900024:
			case 900025:
			case 900026:
			case 900030:
			case 900157:
			case 0:
				setState(STATE_TRANSACTION_FAILED);
				break;

			default:
				setState(STATE_TRANSACTION_FAILED);
				break;
			}

			SUtils.getLManager().TrackingPurchaseFailed();
		}	
		
		if (billingModel != null)
		{
			billingModel.release();
			billingModel = null;
		}
	}

	@Override
	public final void onCreateAccountResult(boolean bSuccess, int errorCode)
	{
		if (bSuccess)
		{
			setState(STATE_PURCHASE_SUCCESS);
			SUtils.getLManager().TrackingPurchaseSuccess();
		}
		else
		{
			switch (errorCode)
			{
			// These two codes show the email-exists page without changing currentState. Its back
			// button and back key both return through setState(previousState).
			case 100001:
			case 100002:
				showLayout(R.layout.ab_layout_create_new_account_email_exists);
				break;

			case 100003:
			case 100004:
			case 100005:
			case 100006:
			case 200005:
			case 200006:
				setState(STATE_ACCOUNT_WRONG_DATA);
				break;

			case 0:
				setState(STATE_TRANSACTION_FAILED);
				break;	

			// Codes 2 to 5 here, as in onPaymentResult, show the expired-card page.
			case 2:
			case 3:
			case 4:
			case 5:
				setState(STATE_CARD_EXPIRED);
				break;				
			default:
				setState(STATE_TRANSACTION_FAILED);
				break;
			}

			SUtils.getLManager().TrackingPurchaseFailed();
		}	
		
		if (billingModel != null)
		{
			billingModel.release();
			billingModel = null;
		}
	}

	@Override
	public final void onPaymentResult(boolean bSuccess, int errorCode)
	{
		if (bSuccess)
		{
			setState(STATE_PURCHASE_SUCCESS);
			SUtils.getLManager().TrackingPurchaseSuccess();
		}
		else
		{
			// Codes 2 to 5 show the expired-card page; 0 and any other code show the failure page.
			switch (errorCode)
			{
			case 2:
			case 3:
			case 4:
			case 5:
				setState(STATE_CARD_EXPIRED);
				break;

			case 0:
				setState(STATE_TRANSACTION_FAILED);
				break;

			default:
				setState(STATE_TRANSACTION_FAILED);
				break;
			}

			SUtils.getLManager().TrackingPurchaseFailed();
		}	
		
		if (billingModel != null)
		{
			billingModel.release();
			billingModel = null;
		}
	}

	@Override
	protected final boolean isBackAllowed()
	{
		// Back is refused on the success page and the create-account page unless the terms page is
		// on screen. Example: currentState 12 with currentLayoutId ab_layout_tcs returns true.
		if (currentState == STATE_PURCHASE_SUCCESS || currentState == STATE_CREATE_ACCOUNT)
		{
			if (currentLayoutId != R.layout.ab_layout_tcs)
			{
				return false;
			}
		}
		return true;
	}

	public final void onButtonClick(int buttonId)
	{

		switch (buttonId)
		{
		case R.id.cc_exists_back:
			// Leaves the email-exists page for the state recorded before the failed account
			// attempt.
			setState(previousState);
			break;
		case R.id.cc_expired_new_account:
		case R.id.cc_login_new_account:
		case R.id.cc_relogin_new_account:
		case R.id.cc_wo_new_account:
			// Any of the four "new account" buttons, on whichever page, restarts at account
			// creation.
			setState(STATE_CREATE_ACCOUNT);
			break;

		case R.id.cc_forgot_login:
			setState(STATE_LOGIN);
			break;		
		default:
			break;
		}
	}

	protected void applyErrorColors()
	{
		// Each label is recolored only if the current page contains it, so the method works on any
		// page.
		if (!userInfo.isAddressValid() && hasView(R.id.cc_address_label))
		{
			setLabel(R.id.cc_address_label, R.string.cc_address, Color.RED);
		}
		if (!userInfo.isCityValid() && hasView(R.id.cc_city_label))
		{
			setLabel(R.id.cc_city_label, R.string.cc_city, Color.RED);
		}
		if (!userInfo.isPhoneNumberValid() && hasView(R.id.cc_phone_label))
		{
			// Phone validity marks two labels: the field label and the number label.
			setLabel(R.id.cc_phone_label, R.string.cc_phone, Color.RED);
			setLabel(R.id.cc_phone_number_label, R.string.cc_phone_number, Color.RED);
		}
		if (!userInfo.isEmailValid() && hasView(R.id.cc_email_label))
		{
			setLabel(R.id.cc_email_label, R.string.cc_email, Color.RED);
		}
		if (!userInfo.isFirstNameValid() && hasView(R.id.cc_first_name_label))
		{
			setLabel(R.id.cc_first_name_label, R.string.cc_first_name, Color.RED);
		}
		if (!userInfo.isLastNameValid() && hasView(R.id.cc_last_name_label))
		{
			setLabel(R.id.cc_last_name_label, R.string.cc_last_name, Color.RED);
		}
	}

	protected void applyNormalColors()
	{

		// Every present label turns black whatever the data, so calling this after
		// applyErrorColors would undo the red marks.
		if (hasView(R.id.cc_address_label))
		{
			setLabel(R.id.cc_address_label, R.string.cc_address, Color.BLACK);
		}
		if (hasView(R.id.cc_city_label))
		{
			setLabel(R.id.cc_city_label, R.string.cc_city, Color.BLACK);
		}
		if (hasView(R.id.cc_phone_label))
		{
			setLabel(R.id.cc_phone_label, R.string.cc_phone, Color.BLACK);
			setLabel(R.id.cc_phone_number_label, R.string.cc_phone_number, Color.BLACK);
		}
		if (hasView(R.id.cc_email_label))
		{
			setLabel(R.id.cc_email_label, R.string.cc_email, Color.BLACK);
		}
		if (hasView(R.id.cc_first_name_label))
		{
			setLabel(R.id.cc_first_name_label, R.string.cc_first_name, Color.BLACK);
		}
		if (hasView(R.id.cc_last_name_label))
		{
			setLabel(R.id.cc_last_name_label, R.string.cc_last_name, Color.BLACK);
		}
	}

	public final void showLayout(int pageResId)
	{
		// The button list and text-field list are emptied before the new page's views are
		// collected.
		setButtons(new ArrayList<Button>());
		getTextFields().clear();

		Runnable r = new PageSetupTask(this, pageResId);

		// PageSetupTask runs on the UI thread, so the polling thread and model callbacks can call
		// showLayout. On the UI thread itself, runOnUiThread runs the task at once.
		runOnUiThread(r);
	}

	protected void fillFields()
	{
		// Without userInfo nothing is filled. A field missing from the page, or a null value,
		// leaves that field as it is.
		if (userInfo != null)
		{
			EditText et = null;

			et = (EditText) findViewById(R.id.cc_first_name);
			if (et != null && userInfo.getFirstName() != null)
			{
				et.setText(userInfo.getFirstName());
			}
			et = (EditText) findViewById(R.id.cc_last_name);
			if (et != null && userInfo.getLastName() != null)
			{
				et.setText(userInfo.getLastName());
			}
			et = (EditText) findViewById(R.id.cc_address);
			if (et != null && userInfo.getAddress() != null)
			{
				et.setText(userInfo.getAddress());
			}
			et = (EditText) findViewById(R.id.cc_address2);
			if (et != null && userInfo.getAddress2() != null)
			{
				et.setText(userInfo.getAddress2());
			}
			et = (EditText) findViewById(R.id.cc_phone_country_code);
			if (et != null && userInfo.getPhoneCountryCode() != null)
			{
				et.setText(userInfo.getPhoneCountryCode());
			}
			et = (EditText) findViewById(R.id.cc_zip);
			if (et != null && userInfo.getZip() != null)
			{
				et.setText(userInfo.getZip());
			}
			et = (EditText) findViewById(R.id.cc_city);
			if (et != null && userInfo.getCity() != null)
			{
				et.setText(userInfo.getCity());
			}
			et = (EditText) findViewById(R.id.cc_country);
			if (et != null && userInfo.getCountry() != null)
			{
				et.setText(userInfo.getCountry());
			}
			et = (EditText) findViewById(R.id.cc_phone_number);
			if (et != null && userInfo.getPhoneNumber() != null)
			{
				et.setText(userInfo.getPhoneNumber());
			}
			et = (EditText) findViewById(R.id.cc_email);
			if (et != null && userInfo.getEmail() != null)
			{
				et.setText(userInfo.getEmail());
			}
		}
	}

	protected void saveFields()
	{
		// Created on first save so a page can be saved before any user data exists.
		if (userInfo == null)
			userInfo = new UserInfo();

		EditText et = null;

		et = (EditText) findViewById(R.id.cc_first_name);
		// Only fields present on the current page are copied. Values saved from earlier pages
		// survive a page switch.
		if (et != null)
		{
			userInfo.setFirstName(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_last_name);
		if (et != null)
		{
			userInfo.setLastName(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_address);
		if (et != null)
		{
			userInfo.setAddress(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_address2);
		if (et != null)
		{
			userInfo.setAddress2(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_phone_country_code);
		if (et != null)
		{
			userInfo.setPhoneCountryCode(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_zip);
		if (et != null)
		{
			userInfo.setZip(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_city);
		if (et != null)
		{
			userInfo.setCity(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_country);
		if (et != null)
		{
			userInfo.setCountry(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_phone_number);
		if (et != null)
		{
			userInfo.setPhoneNumber(et.getText().toString());
		}
		et = (EditText) findViewById(R.id.cc_email);
		if (et != null)
		{
			userInfo.setEmail(et.getText().toString());
		}
	}
	
	public final void setState(int newState)
	{
		// Request states have no case here and get the please-wait page further down. STATE_RESET,
		// STATE_FORGOT_PASSWORD and STATE_EXIT leave the page unchanged.
		switch (newState)
		{
		case STATE_CREATE_ACCOUNT:
			paymentUnlocked = false;
			// Forces payment type "CC" whenever account creation starts.
			if (!P2CBilling.getServerInfo().getPaymentType().equals("CC"))
			{
				P2CBilling.getServerInfo().setPaymentType("CC");
			}
			// Locks the create-account page to portrait, matching its portrait layout.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getRequestedOrientation();
			showLayout(R.layout.ab_layout_create_new_account_portrait);
			break;
		case STATE_PURCHASE_SUCCESS:
			// Passes P2CBilling.ResponseCB the same (1, 0) that PayTypeHTTP sends when
			// purchaseSucceeded is true.
			P2CBilling.ResponseCB(1, 0);
			showLayout(R.layout.ab_layout_cc_thanks_for_the_purchase);
			break;
		case STATE_TRANSACTION_FAILED:
			showLayout(R.layout.ab_layout_cc_transaction_failed);
			break;
		case STATE_CARD_EXPIRED:
			showLayout(R.layout.ab_layout_credit_card_expired);
			break;
		case STATE_PAY_WITHOUT_ACCOUNT:
			showLayout(R.layout.ab_layout_pay_wo_account);
			break;

		case STATE_ACCOUNT_WRONG_DATA:
			showLayout(R.layout.ab_layout_create_new_account_wrong_data);
			break;
		case STATE_LOGIN:
			showLayout(R.layout.ab_layout_login);
			break;
		case STATE_LOGIN_WRONG:
			showLayout(R.layout.ab_layout_login_wrong_email_password);
			break;
		case STATE_PLEASE_WAIT:
			showLayout(R.layout.ab_layout_cc_please_wait_purchase_progress);
			break;
		}

		// Remember the last screen state so it can be restored later
		if (currentState != STATE_LOGIN_WITH_ACCOUNT_RETRY && currentState != STATE_LOGIN_WITH_ACCOUNT && currentState != STATE_GET_PRICE && currentState != STATE_PRE_PURCHASE && currentState != STATE_LOGIN_WITHOUT_ACCOUNT && currentState != STATE_CARD_EXPIRED && currentState != STATE_RESET && currentState != STATE_FORGOT_PASSWORD)
		{
			// previousState changes only when leaving a screen state for a different state.
			// Example: 12 to 8 sets it to 12; 26 to 28 or 12 to 12 leaves it as it was.
			if (newState != currentState)
			{
				previousState = currentState;
			}
		}

		if (newState == STATE_LOGIN_WITH_ACCOUNT_RETRY || newState == STATE_LOGIN_WITH_ACCOUNT || newState == STATE_GET_PRICE || newState == STATE_PRE_PURCHASE || newState == STATE_LOGIN_WITHOUT_ACCOUNT)
		{
			// STATE_FORGOT_PASSWORD is not in this list, so its page stays visible while the
			// request runs.
			showLayout(R.layout.ab_layout_cc_please_wait_purchase_progress);
		}

		currentState = newState;

		// Arms a single send for the new state in run. States with no request case leave it at 1
		// unused.
		sessionStage = 1;
	}

	/**
	 * One of the STATE_ values. It is written by setState and onDestroy and read by the polling
	 * thread.
	 */
	public int currentState;
	public static final String FILE_NAME = "PayTypeCC.java";

	public int savedState;
	public int savedLayoutId;
	/**
	 * 1 means the current state's request is still to be sent; 2 means run has sent it.
	 */
	public int sessionStage;
	public int savedStage;
	/**
	 * The state that handleBack and cc_exists_back return to from the email-exists page.
	 */
	public int previousState;
	int pendingLayoutId = 0;
	/**
	 * handleBack and isBackAllowed compare it with layout ids to pick back behaviour.
	 */
	int currentLayoutId = 0;

	// STATES
	public final int STATE_PRE_PURCHASE = 7;
	public final int STATE_LOGIN = 8;
	public final int STATE_PAY_WITHOUT_ACCOUNT = 9;
	public final int STATE_TRANSACTION_FAILED = 10;
	public final int STATE_PURCHASE_SUCCESS = 11;
	public final int STATE_CREATE_ACCOUNT = 12;
	public final int STATE_PLEASE_WAIT = 13;
	public final int STATE_ACCOUNT_WRONG_DATA = 16;
	public final int STATE_CARD_EXPIRED = 17;
	public final int STATE_LOGIN_WRONG = 22;
	public final int STATE_LOGIN_WITHOUT_ACCOUNT = 24;
	public final int STATE_LOGIN_WITH_ACCOUNT = 26;
	public final int STATE_GET_PRICE = 28;
	public final int STATE_SESSION_29 = 29;
	public final int STATE_LOGIN_WITH_ACCOUNT_RETRY = 31;
	public final int STATE_FORGOT_PASSWORD = 33;
	public final int STATE_RESET = 34;
	/**
	 * onDestroy sets this value to end run's loop.
	 */
	public final int STATE_EXIT = 46;

	public final int RESULT_CODE_1 = 1;
	public final int RESULT_CODE_2 = 2;
	public final int RESULT_CODE_3 = 3;

	private static String GetLayoutName(int resID)
	{
		String currentPage = "";

		switch (resID)
		{
		case R.layout.ab_layout_cc_thanks_for_the_purchase:
			currentPage = "ab_layout_cc_thanks_for_the_purchase";
			break;
		case R.layout.ab_layout_cc_please_wait_purchase_progress:
			currentPage = "ab_layout_cc_please_wait_purchase_progress";
			break;
		case R.layout.ab_layout_cc_transaction_failed:
			currentPage = "ab_layout_cc_transaction_failed";
			break;
		case R.layout.ab_layout_tcs:
			currentPage = "ab_layout_tcs";
			break;
		case R.layout.ab_layout_pay_wo_account:
			currentPage = "ab_layout_pay_wo_account";
			break;
		case R.layout.ab_layout_create_new_account_email_exists:
			currentPage = "ab_layout_create_new_account_email_exists";
			break;

		case R.layout.ab_layout_create_new_account_portrait:
			currentPage = "ab_layout_create_new_account_portrait";
			break;
		case R.layout.ab_layout_login_wrong_email_password:
			currentPage = "ab_layout_login_wrong_email_password";
			break;
		case R.layout.ab_layout_credit_card_expired:
			currentPage = "ab_layout_credit_card_expired";
			break;
		case R.layout.ab_layout_login:
			currentPage = "ab_layout_login";
			break;
		case R.layout.ab_layout_create_new_account_wrong_data:
			currentPage = "ab_layout_create_new_account_wrong_data";
			break;
		case R.layout.ab_layout_forgot_password:
			currentPage = "ab_layout_forgot_password";
			break;
		default:
			currentPage = "Unknown Layout(" + resID + ")";
		}

		return currentPage;
	}
}
