/*
 * Shows a full-screen WebView for a WAP payment and drives the purchase from a background thread
 * that steps through a small state machine. onStart starts the thread once, and run() calls
 * processState every 10 ms until state becomes stepPrepare, then finishes the activity. stepInit
 * builds the request headers from device data and a server timestamp, and stepSend posts the page
 * load to the UI thread before parking in stepWait. Only a setState call from outside the loop
 * moves it on: the back key chooses stepCancel, and stepCheck does a license check. Both report
 * their result through P2CBilling.ResponseCB and end the loop.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;
import com.solsatra.android.HEP.GloftA7HP.iab.MEncoder;

import java.util.HashMap;

public class PayTypeWO extends Activity implements Runnable
{
	public static final String TAG = "PayTypeWO";
	/**
	 * Set in onCreate and cleared in onDestroy, so it refers to the running activity only while
	 * one exists.
	 */
	public static PayTypeWO instance = null;
	/**
	 * Static, so the values outlive the activity; each stepInit overwrites the same three keys.
	 */
	static HashMap<String, String> headers = new HashMap<String, String>();
	static WebView webView = null;
	private static RelativeLayout layout = null;
	
	/**
	 * Read and written by the worker thread and by UI-thread callbacks such as onKeyUp and
	 * onDestroy.
	 */
	public int state;
	AlertDialog.Builder dialogBuilder;
	private boolean started = false;
	ProgressDialog loadingDialog = null;
	Device device;

	// Constants defining the states of the system 
	public final int stepInit    = 0; 
	public final int stepPrepare = 1; 
	public final int stepSend    = 2; 
	public final int stepWait    = 3; 
	public final int stepCheck   = 4; 
	public final int stepCancel  = 5; 
	
	int pageIds[] = new int[]{};
	int errorCodes[] = new int[]{};
	int amounts[] = new int[]{};
	boolean cancelled = false;
	
	// Progress dialog dismissed once the license check is done
	ProgressDialog progressDialog = null; 
	int[] codes;
	
	public static void LaunchBilling() 
	{
		Intent intent = new Intent(GLGame.instance, PayTypeWO.class);
		// The result arrives in GLGame's activity-result handling under request code 1002.
		GLGame.instance.startActivityForResult(intent, 1002);
	}
	
	private void processState()
	{
		switch (state) 
		{
			// Initialization parameters, transaction IDs
			case stepInit: 

				try
				{
					// Joins the product id, game code, IMEI and a fixed suffix with underscores.
					String imc = Device.productId + "_" + device.getServerInfo().getGameCode() + "_" + Device.getIMEI() + "_" + "SALT_PLACEHOLDER";
					String ppd = XPlayer.md5("ppdwap_" + imc);
					
					String time = getTimeStampRequest(device.getServerInfo().getTimeStampUrl());
					// Drops the first two and last two characters of the response. A null response
					// or one shorter than four characters throws here, and the catch below skips
					// the remaining header puts.
					time = time.substring(2, time.length() - 2);
					// The first argument is the first 16 characters of md5(ppd); the second is ppd
					// from index 6 onward with the trimmed timestamp appended.
					MEncoder mEncoder = new MEncoder(XPlayer.md5(ppd).substring(0, 16), ppd.substring(6, ppd.length()) + time); 
	
					String ok =  MEncoder.bytesToHex(mEncoder.encrypt("tnbok_ppdwap_" + imc));
			
					headers.put("x-up-gl-imei",Device.getIMEI());
					headers.put("x-up-gl-tnbid",ok);
					headers.put("x-up-gl-verify",ppd);	
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				// Moves on to sending even when building the headers threw.
				state = stepSend; 
			break; 

			case stepSend: 
				// The WebView may only be touched on the UI thread. stepWait has no case, so the
				// loop idles on default until state is changed from outside.
				runOnUiThread(new WebPageLoadTask(this));
				state = stepWait; 
			break; 

			case stepCheck:
				runOnUiThread(new ProgressDialogTask(this));
				// 0 means licensed; 7 is the same failure code that stepCancel reports.
				int ret = SUtils.getLManager().isLicensed() ? 0 : 7;
				if (ret == 0) {
					P2CBilling.ResponseCB(1, 0);
					state = stepPrepare;
				} else {
					state = stepCancel;
				}
				// Dismisses a progress dialog if one has been stored by then; any failure while
				// dismissing is ignored.
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				} catch (Exception e) {}
			break;

			case stepCancel:
				// Resets the flag and reports failure code 7, then stepPrepare stops the loop in
				// run().
				cancelled = false;
				P2CBilling.ResponseCB(1, 7);
				state = stepPrepare;
			break;
			
			default: 
		} 
	}
	
	// Posts the result checker to the UI thread
	void showPaymentStatus(){
		runOnUiThread(new ResultUrlChecker(this));
	}
	
	// Requests a timestamp from the server; returns null when the request failed
	private static String getTimeStampRequest(String s)
	{
		// Blocks the calling thread, polling every 50 ms with no timeout. On success it returns
		// the response text from getLastErrorCodeString; on any nonzero error code it returns
		// null.
		XPlayer xplayer = new XPlayer(P2CBilling.getDevice());
		XPlayer.setUserCreds("", "");
		xplayer.sendRequest(s);
		for (; !xplayer.isRequestDone();)
		{
			try
			{
				Thread.sleep(50L);
			}
			catch (Exception exception) { }
		}
		if (XPlayer.getLastErrorCode() != 0)
		{
			return null;
		} else
		{
			return XPlayer.getLastErrorCodeString();
		}
	}
	
	/*
	 * 
	 * Activity interface
	 * 
	 *
	 */

	public final void setState(int step) 
	{ 
		state = step; 
	}
	
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        instance = this;

        // The content is a RelativeLayout holding a JavaScript-enabled WebView that fills it.
        // Setting stepInit means the worker thread starts with header setup.
        device = P2CBilling.getDevice();
		dialogBuilder = new AlertDialog.Builder(this);
		layout = new RelativeLayout(this);
		setContentView(layout);

		layout.removeAllViews();

		webView = new WebView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);
		webView.getSettings().setJavaScriptEnabled(true);
		layout.addView(webView);

		setState(stepInit);
	}

    @Override
    public void onDestroy()
    {
        started = false;
        // Ends the polling loop in run().
        state = stepPrepare;
        if (instance != null)
        {
            // Calls finish on the activity itself, then clears the static reference.
            instance.finish();
            instance = null;
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) 
    {
    	boolean ok = false;
    	// Back is consumed only while waiting on the page; it switches to stepCancel, which
    	// reports code 7 and ends the loop. In other states it returns false and leaves the key
    	// unconsumed.
    	if (keyCode == KeyEvent.KEYCODE_BACK) 
    	{
    		if (state == stepWait) 
    		{
				setState(stepCancel);
    			ok = true;
    		}
    	}
    	return ok;
    }

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // Stops a later onStart on the same instance from launching a second worker thread;
        // onDestroy clears the flag.
        if (!started)
        {
            started = true;
            new Thread(this).start();
        }
    }

	/*
	    Contains all necessary logic
	 */
	public void run() 
	{
		// this is needed for handling handlers
		Looper.prepare();

		// stepPrepare is the only exit state, reached through stepCheck, stepCancel or onDestroy.
		while (state != stepPrepare)
		{ 
			processState(); 
			try { Thread.sleep(10); } catch (Exception err) {} 
		}

		// Finalize activity
		finish();
	}
}
