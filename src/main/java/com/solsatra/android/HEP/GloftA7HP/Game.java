/*
 * Keeps the one Game, made on the UI thread, in static gameInstance, which all static entry points
 * use, so the constructor must run before any of them. Engine calls may come from any thread: they
 * post runnables to uiHandler, which add or remove views on the activity's content FrameLayout.
 * The logo and the loading text each pair a view with a worker thread that times it out or cycles
 * its dots; the static flags carry state between the engine, GLGame and those runnables.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatra.android.HEP.GloftA7HP.GLiveHTML.GLLiveActivity;

/**
 * The game's screen layer over the GL view: logo, loading text and toasts, plus the state the
 * engine sets for the back key and reads back.
 */
final class Game
{
	/**
	 * The last Game constructed; every static method reaches its views through it.
	 */
	static Game gameInstance;
	static Toast toast;
	static boolean logoHidden = false;
	static long logoStartTime;
	static int backKeyAction = 0;
	static String backKeyMessage = "";
	static boolean handlesBackKey = true;
	static boolean skipResume = false;
	static boolean p2cValidationStarted = false;
	static boolean launchedGLLive = false;
	static long lastResumeTime;
	static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
	static boolean callEndedFromRinging = false;
	static boolean customToastShowing = false;

	final Handler uiHandler = new Handler(Looper.getMainLooper());
	final FrameLayout rootLayout;
	ImageView logoView;
	TextView loadingText;
	String loadingMessage;
	int dotCount;
	/**
	 * True while no loading text is up; ShowLoadingText sets it false when it adds the view.
	 */
	boolean loadingDone = true;
	LoadingDotsRunnable loadingDots;

	/**
	 * Runs on the UI thread once the GL view is shown: the views go over the activity's content.
	 */
	Game()
	{
		gameInstance = this;
		// android.R.id.content is the FrameLayout hosting the activity's views, so views added
		// here lie on top of the GL view.
		rootLayout = (FrameLayout) GLGame.instance.findViewById(android.R.id.content);
	}

	final void init()
	{
		TelephonyManager tm = (TelephonyManager) GLGame.instance.getSystemService(Context.TELEPHONY_SERVICE);
		// From here on PhoneStateHandler receives call state changes.
		tm.listen(new PhoneStateHandler(this), PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Covers the screen with the logo. LogoTimeoutRunnable hides it after 3000 ms unless
	 * HideLogoView came first.
	 */
	static void ShowLogoView()
	{
		// Adds the view directly instead of posting, so callers must already be on the UI thread.
		Game g = gameInstance;
		g.logoView = new ImageView(GLGame.instance);
		g.logoView.setBackgroundColor(Color.BLACK);
		g.logoView.setImageResource(android.R.drawable.sym_def_app_icon);
		g.rootLayout.addView(g.logoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		logoHidden = false;
		logoStartTime = System.currentTimeMillis();
		new Thread(new LogoTimeoutRunnable()).start();
	}

	static void HideLogoView()
	{
		gameInstance.uiHandler.post(new RemoveLogoViewRunnable());
	}

	static void showToastMessage(String message)
	{
		gameInstance.uiHandler.post(new ShowToastRunnable(message));
	}

	/**
	 * Opens GL Live. Without window focus the launch waits in GLLiveActivity.pendingLaunch until
	 * GLGame regains focus.
	 */
	static void launchGLLive(String user, String password, int language)
	{
		if(!GLGame.instance.hasWindowFocus())
		{
			GLLiveActivity.pendingLaunch = true;
			return;
		}
		// Cleared so that a later focus gain does not launch a second time.
		GLLiveActivity.pendingLaunch = false;
		// Records that the activity was started; nothing here resets it.
		launchedGLLive = true;
		Intent intent = new Intent(GLGame.instance, GLLiveActivity.class);
		intent.putExtra("user", user);
		intent.putExtra("password", password);
		intent.putExtra("language", language);
		GLGame.instance.startActivity(intent);
	}

	static void ValidateP2C_AsyncTask()
	{
		new ValidateP2C().execute();
	}

	/**
	 * Engine entry point: shows message at the bottom with dots cycling every 200 ms until
	 * HideLoadingText.
	 */
	public static void ShowLoadingText(final String message)
	{
		final Game g = gameInstance;
		g.uiHandler.post(new Runnable()
		{
			public void run()
			{
				// While the text is up a show only changes its message.
				g.loadingMessage = message;
				if(g.loadingText != null)
					return;
				// Posts run in order on the UI thread, so of two quick calls only the first
				// reaches here and creates a view.
				g.dotCount = 0;
				g.loadingDone = false;
				g.loadingText = new TextView(GLGame.instance);
				g.loadingText.setText(message);
				g.rootLayout.addView(g.loadingText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
				g.loadingDots = new LoadingDotsRunnable(g);
				// The dots run on their own thread, so the 200 ms waits never block the UI thread.
				new Thread(g.loadingDots).start();
			}
		});
	}

	/**
	 * Engine entry point: removes the loading text and ends its dots.
	 */
	public static void HideLoadingText()
	{
		// Posted on the same handler as the show, so a hide issued right after a show runs after
		// it and finds the view.
		gameInstance.uiHandler.post(new RemoveLoadingViewRunnable());
	}

	/**
	 * Engine entry point: shows message at the top for 19.9 s.
	 */
	public static void ShowCustomToast(String message)
	{
		// Set on the calling thread before the toast thread starts, so a check right after this
		// call already sees it.
		customToastShowing = true;
		new Thread(new CustomToastRunnable(message)).start();
	}
}
