/*
 * Turns the end of the share dialog into one OnDataLoad call. On success every bundle entry
 * becomes a string member of the data object; on error the map stays empty and the error message
 * is sent instead.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook.widget.WebDialogBuilder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the share dialog's result values, or its error, tagged ShowShareDialog.
 */
final class ShareDialogListener implements WebDialogBuilder.OnCompleteListener
{
	final ShareDialogRunnable runnable;

	ShareDialogListener(ShareDialogRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public final void onComplete(Bundle values, Exception error)
	{
		Log.i("FacebookAndroidGLSocialLib", "ShareDialog onComplete, error = " + error);
		Map<String, String> data = new HashMap<String, String>();
		if (error == null)
			for (String key : values.keySet())
				data.put(key, values.getString(key));
		// An error whose message is null is sent as a success with data {}.
		FacebookAndroidGLSocialLib.OnDataLoad("ShowShareDialog", new JSONObject(data).toString(),
			error == null ? null : error.getMessage());
	}
}
