/*
 * Shows a long toast, centred at the top, built from the customtoast layout with the given
 * message, and has ToastCancelRunnable cancel it 19900 ms later.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatra.glf.GL2JNIActivity;

final class CustomToastRunnable implements Runnable
{
	private final String message;

	CustomToastRunnable(String message)
	{
		this.message = message;
	}

	@Override
	public final void run()
	{
		// Prepare and loop give the running thread the message queue that the new Handler needs.
		// Looper.prepare throws if the thread already has a looper, so this must run on a fresh
		// thread.
		Looper.prepare();
		LayoutInflater inflater = GL2JNIActivity.mainActivity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.customtoast, null);

		TextView text = (TextView) layout.findViewById(R.id.custom_toast_message);
		text.setText(message);
		Toast toast =
		new Toast(GL2JNIActivity.mainActivity.getApplicationContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 130);
		toast.show();
		new Handler().postDelayed(new ToastCancelRunnable(this, toast), 19900);

		Looper.loop();
	}
}
