/*
 * Lets the host decide whether Huafubao shows toast messages; Huafubao asks before each toast and
 * only runs the missing-plugin check when this returns true.
 */
package com.dallanex.huafubao.plugin.android.intf;

public interface ToastPolicy
{
  boolean isToastEnabled();
}
