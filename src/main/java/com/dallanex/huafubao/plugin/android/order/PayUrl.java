package com.dallanex.huafubao.plugin.android.order;

/**
 * Mutable holder for one link, read when the dialog button is pressed.
 */
public final class PayUrl
{
/**    Link opened in the browser from the dialog*/
  public String url;
}
