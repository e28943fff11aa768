/*
 * sendRequest builds the full address on the caller's thread, then a new thread fetches it with 30
 * s connect and read timeouts and passes the body, or null on any failure, to setAnswer. setAnswer
 * parses the reply into this player's response and error code and copies them into the static
 * fields under the class lock. requestDone drops to false at send and rises when the worker ends,
 * so callers poll isRequestDone or isProfileRequestDone, as AModel does; finished only ever turns
 * true.
 */
package com.solsatra.android.HEP.GloftA7HP.GLUtils;

import android.content.Context;

import com.solsatra.android.HEP.GloftA7HP.R;
import com.solsatra.android.HEP.GloftA7HP.billing.common.AModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * HTTP client of the game's billing server. Its address is the setting "server" of the
 * preferences "billing" (default: the string billing_server). A request runs on its own thread
 * and sends the device id and the user's credentials (when set) with its parameters. Answers are
 * "OK", "OK|code", "ERR|code" or data; each player keeps the answer to its own request, and the
 * last answer of all is kept for every player.
 */
public class XPlayer {
	public static class WHTTP {
		/**
		 * Shared holder whose response is the last body received by any player.
		 */
		public String response = "";
	}

	private static final WHTTP whttp = new WHTTP();
	private static int lastErrorCode = 0;
	private static String lastErrorCodeString = "";
	private static String user = "";
	private static String password = "";
	private String response = "";
	private int errorCode = 0;
	/**
	 * Starts true, so a player that never sent reads as done; volatile so a polling thread sees
	 * the worker's write.
	 */
	private volatile boolean requestDone = true;
	private volatile boolean finished = false;

	public XPlayer(Device device) {
	}

	public XPlayer(Device device, AModel model) {
	}

	public static String getServerUrl() {
		Context context = SUtils.getContext();
		return context.getSharedPreferences("billing", Context.MODE_PRIVATE).getString("server", context.getString(R.string.billing_server));
	}

	public static void setUserCreds(String user, String password) {
		XPlayer.user = user;
		XPlayer.password = password;
	}

	public final void sendProfileRequest() {
		sendRequest(getServerUrl() + "/profile");
	}

	public final boolean isProfileRequestDone() {
		return requestDone;
	}

	public final void sendRequest(String url) {
		sendRequest(url, "");
	}

	/**
	 * params is appended to the url as it is ("?a=b&c=d").
	 */
	public final void sendRequest(String url, String params) {
		requestDone = false;
		String address = url + params + ((url + params).indexOf('?') < 0 ? "?" : "&") + "device=" + encode(Device.getDeviceId());
		// Credentials are added only after setUserCreds has set a non-empty user.
		if (user.length() > 0)
			address += "&email=" + encode(user) + "&password=" + encode(password);
		final String target = address;
		new Thread(new Runnable() {
			public void run() {
				String answer = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
					connection.setConnectTimeout(30000);
					connection.setReadTimeout(30000);
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					for (int len; (len = in.read(buffer)) > 0;)
						out.write(buffer, 0, len);
					in.close();
					answer = out.toString("UTF-8");
				} catch (Exception e) {
				}
				// setAnswer runs before the flags change, so a caller that sees requestDone true
				// reads the new response and error code.
				setAnswer(answer);
				finished = true;
				requestDone = true;
			}
		}).start();
	}

	// A null answer: the server could not be reached
	private void setAnswer(String answer) {
		response = answer == null ? "" : answer;
		errorCode = answer == null ? -1 : 0;
		String code = answer == null ? "-1" : answer;
		// Example: "ERR|42" gives code "42" and errorCode 42; "OK" does not match and keeps
		// errorCode 0 with code "OK"; no reply gives "", -1 and "-1".
		if (response.matches("(OK|ERR)\\|-?[0-9]+")) {
			code = response.substring(response.indexOf('|') + 1);
			errorCode = Integer.parseInt(code);
		}
		// The three statics are updated together under the class lock so they describe one answer.
		synchronized (XPlayer.class) {
			whttp.response = response;
			lastErrorCode = errorCode;
			lastErrorCodeString = code;
		}
	}

	/** The answer to this player's last request. */
	public final String getResponse() {
		return response;
	}

	public final int getErrorCode() {
		return errorCode;
	}

	/** The server answered this player's last request OK ("OK" or "OK|code"). */
	public final boolean isAnswerOK() {
		// Whole-string match: "OK" and "OK|-3" pass, "OK " and "OKAY" fail.
		return response.matches("OK(\\|-?[0-9]+)?");
	}

	public final boolean isRequestDone() {
		return requestDone;
	}

	public final boolean isFinished() {
		return finished;
	}

	public static int getLastErrorCode() {
		return lastErrorCode;
	}

	public static String getLastErrorCodeString() {
		return lastErrorCodeString;
	}

	/**
	 * The message for the last error: 0 when the server answered.
	 */
	public static int getLastErrorMessageId() {
		// A negative code means either no reply (-1) or a negative code sent by the server; both
		// map to the connection-error text.
		return lastErrorCode < 0 ? R.string.pay_connection_error : 0;
	}

	public static WHTTP getWHTTP() {
		return whttp;
	}

	public static String md5(String s) {
		try {
			// Signum 1 reads the digest as positive; %032x pads with leading zeros so the hex is
			// always 32 characters.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
		} catch (Exception e) {
			return null;
		}
	}

	public static String encode(String s) {
		try {
			// String.valueOf turns null into the text "null" before encoding.
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
