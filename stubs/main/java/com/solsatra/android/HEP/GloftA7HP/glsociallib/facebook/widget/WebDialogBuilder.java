package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.widget;

// Stand-in for the sign-in SDK's WebDialog builder (the embedded social sign-in service's web
// dialog, not rebuilt). Shown, it keeps the parameters it was given in `received` and hands its
// listener the next values a test put in `answers`, only while the session is open; otherwise an
// error.

import android.content.Context;
import android.os.Bundle;

import com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.Session;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class WebDialogBuilder
{
	public interface OnCompleteListener
	{
		void onComplete(Bundle values, Exception error);
	}

	public static final Queue<Bundle> answers = new LinkedList<Bundle>();
	public static final List<Bundle> received = new ArrayList<Bundle>();
	private final Session session;
	private final Bundle parameters;
	private OnCompleteListener listener;

	/**
	 * The context goes unused here, unlike in the SDK.
	 */
	public WebDialogBuilder(Context context, Session session, Bundle parameters)
	{
		this.session = session;
		this.parameters = parameters;
	}

	public WebDialogBuilder setOnCompleteListener(OnCompleteListener listener)
	{
		this.listener = listener;
		return this;
	}

	/**
	 * Returns the builder, where the SDK returns a WebDialog to show.
	 */
	public WebDialogBuilder build()
	{
		return this;
	}

	public void show()
	{
		received.add(parameters);
		Bundle values = (session != null && session.isOpened()) ? answers.poll() : null;
		listener.onComplete(values, values == null ? new Exception("dialog refused") : null);
	}
}
