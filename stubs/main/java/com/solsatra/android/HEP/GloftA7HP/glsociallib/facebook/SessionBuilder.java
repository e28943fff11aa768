package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's Session.Builder (the embedded social sign-in service, not rebuilt).
// The stand-in service accepts any application id.

import android.content.Context;

public class SessionBuilder
{
	private final Context context;

	public SessionBuilder(Context context)
	{
		this.context = context;
	}

	public SessionBuilder setApplicationId(String applicationId)
	{
		return this;
	}

	public Session build()
	{
		return new Session(context);
	}
}
