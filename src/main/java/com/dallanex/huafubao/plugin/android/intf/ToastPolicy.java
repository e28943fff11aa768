package com.dallanex.huafubao.plugin.android.intf;

/**
 * When isToastEnabled returns false, Huafubao shows no toasts and skips the plugin environment
 * check.
 */
public abstract interface ToastPolicy
{
  public abstract boolean isToastEnabled();
}
