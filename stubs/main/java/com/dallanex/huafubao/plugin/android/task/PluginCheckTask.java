package com.dallanex.huafubao.plugin.android.task;

import android.os.Handler;

/**
 * Stand-in for the payment provider's environment check, whose service can't be had here: the
 * thread Huafubao starts with its handler and request reaches no service and reports nothing.
 */
public final class PluginCheckTask extends Thread
{
  public PluginCheckTask(Handler handler, String request)
  {
  }
}
