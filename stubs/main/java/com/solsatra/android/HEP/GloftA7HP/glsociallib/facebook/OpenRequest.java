package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's Session.OpenRequest (the embedded social sign-in service, not
// rebuilt): the sign-in screen's intent, carrying the permissions and login behaviour asked for.

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class OpenRequest
{
	final Activity activity;
	final Intent intent = new Intent("APP_PACKAGE.glsociallib.facebook.sdk.LOGIN");
	StatusCallback callback;

	public OpenRequest(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * These setters return nothing here; the SDK's setters return the request for chaining.
	 */
	public void setLoginBehavior(SessionLoginBehavior behavior)
	{
		intent.putExtra("login_behavior", behavior.name());
	}

	public void setCallback(StatusCallback callback)
	{
		this.callback = callback;
	}

	public void setPermissions(List<String> permissions)
	{
		intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
	}
}
