/*
 * The constructor stores each new model in the static instance, so the latest model is the one
 * reachable from outside. init gives the model a fresh XPlayer and release drops it. device must
 * be set before setState, and modelDevice and modelActivity before the send methods. Both paths
 * wait by polling the player every 50 ms; the send path does this on its own thread and hands the
 * result to checkResult when the task completes.
 */
package com.solsatra.android.HEP.GloftA7HP.billing.common;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;

import java.util.concurrent.FutureTask;

/**
 * A billing model: sends requests to the billing server through its player.
 * PayTypeHTTP: sendRequest, then setState(1) sends the purchase and checkResponse() reports it.
 * ValidationModel: each send* request runs on a worker as request (requestType below); when it
 * is done resultFlag tells whether the server answered OK and checkResult() reports it.
 */
public abstract class AModel {
	public static AModel instance = null;
	public static Device device = null;
	public Device modelDevice = null;
	public AModelActivity modelActivity = null;
	public XPlayer player = null;
	public boolean purchaseSucceeded = false;
	public boolean resultFlag = false;
	public FutureTask<Object> request = null;
	public int requestType = -1;

	public AModel() {
		instance = this;
	}

	public void init() {
		player = new XPlayer(modelDevice, this);
	}

	public void release() {
		player = null;
		request = null;
	}

	public void sendRequest() {
	}

	public void checkResponse() {
	}

	public void checkResult() {
	}

	private static void waitFor(XPlayer player) {
		// Sleeps in 50 ms steps until the player's worker sets its flag; XPlayer's 30 s timeouts
		// make a failed request end too.
		while (!player.isRequestDone())
			try {
				Thread.sleep(50);
			} catch (Exception e) {
			}
	}

	/**
	 * State 1: the purchase goes to the billing server; purchaseSucceeded is its answer.
	 */
	public void setState(int state) {
		if (state == 1) {
			player.sendRequest(device.getServerInfo().getBillingUrl(), "?action=purchase");
			// setState blocks its caller until the answer arrives.
			waitFor(player);
			purchaseSucceeded = player.isAnswerOK();
			checkResponse();
		}
	}

	// Sends "?action=" + action to the billing server as request of this type
	protected void send(int type, final String action) {
		requestType = type;
		// A new player for each request, so its response belongs to this request alone.
		init();
		request = new FutureTask<Object>(new Runnable() {
			public void run() {
				player.sendRequest(modelDevice.getServerInfo().getBillingUrl(), "?action=" + action);
				waitFor(player);
				resultFlag = player.isAnswerOK();
			}
		}, null) {
			// done runs on any completion, including cancel or an exception, so checkResult runs
			// once per request; in those cases resultFlag keeps its earlier value.
			@Override
			protected void done() {
				checkResult();
			}
		};
		new Thread(request).start();
	}

	public void sendValidation() {
		send(6, "purchase" + modelActivity.getPurchaseParams(true));
	}

	public void sendLoginWithAccount() {
		send(3, "login");
	}

	public void sendLoginWithoutAccount() {
		send(4, "purchase" + modelActivity.getPurchaseParams(false));
	}

	public void sendGetPrice() {
		send(5, "purchase");
	}

	public void sendForgotPassword() {
		send(7, "forgot");
	}
}
