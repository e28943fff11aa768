package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

// Stand-in for the sign-in SDK's Request.Callback (the embedded social sign-in service, not rebuilt).

public interface RequestCallback
{
	void onCompleted(Response response);
}
