package com.bda.controller;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the MOGA game-pad SDK's controller (a device): the host plays the game pad through
 * deliver(), which hands the event to the listener on its handler while the controller is resumed.
 */
public class Controller
{
	private static Controller instance;
	private ControllerListener listener;
	private Handler handler;
	private boolean resumed = false;

	public static Controller getInstance(Context context)
	{
		if(instance == null)
			instance = new Controller();
		return instance;
	}

	public boolean init()
	{
		resumed = true;
		return true;
	}

	public void setListener(ControllerListener listener, Handler handler)
	{
		this.listener = listener;
		this.handler = handler;
	}

	public void onPause()
	{
		resumed = false;
	}

	public void onResume()
	{
		resumed = true;
	}

	public void deliver(final Object event)
	{
		if(!resumed || listener == null)
			return;
		handler.post(new Runnable()
		{
			public void run()
			{
				if(event instanceof KeyEvent)
					listener.onKeyEvent((KeyEvent) event);
				else if(event instanceof MotionEvent)
					listener.onMotionEvent((MotionEvent) event);
				else
					listener.onStateEvent((StateEvent) event);
			}
		});
	}
}
