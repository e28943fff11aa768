package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's Request (the embedded social sign-in service, not rebuilt). The
// service keeps every request it receives in `received` and answers each with the next body a test
// put in `answers`, only while the request's session is open; otherwise the answer is an error.

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class Request
{
	public static final Queue<String> answers = new LinkedList<String>();
	public static final List<Request> received = new ArrayList<Request>();
	public final String graphPath;
	public final Bundle parameters;
	private final Session session;
	private final RequestCallback callback;

	/**
	 * httpMethod is dropped here, so every request acts as a GET.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, RequestCallback callback)
	{
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	public static Request newGraphPathRequest(Session session, String graphPath, RequestCallback callback)
	{
		return new Request(session, graphPath, new Bundle(), HttpMethod.GET, callback);
	}

	/** The answer is delivered at once, on the calling thread. */
	public final void executeAsync()
	{
		// Returns nothing here, unlike the SDK, whose executeAsync returns its RequestAsyncTask.
		received.add(this);
		String body = (session != null && session.isOpened()) ? answers.poll() : null;
		callback.onCompleted(new Response(body, body == null ? "request refused" : null));
	}
}
