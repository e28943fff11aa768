package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's Response (the embedded social sign-in service, not rebuilt): the
// service's answer, either its JSON body or an error message.

public class Response
{
	private final String body;
	private final String error;

	Response(String body, String error)
	{
		this.body = body;
		this.error = error;
	}

	public final String getBody()
	{
		return body;
	}

	/**
	 * A message string here; the SDK returns a FacebookRequestError.
	 */
	public final String getError()
	{
		return error;
	}

	@Override
	public String toString()
	{
		return "{Response: body: " + body + ", error: " + error + "}";
	}
}
