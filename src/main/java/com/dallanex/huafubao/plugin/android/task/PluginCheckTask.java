package com.dallanex.huafubao.plugin.android.task;

import android.os.Handler;

/**
 * The plugin environment check's thread, started by Huafubao with its handler and request.
 */
public final class PluginCheckTask extends Thread
{
  public PluginCheckTask(Handler paramHandler, String paramString)
  {
  }
}
