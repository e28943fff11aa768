/*
 * Dialog button listener that opens the stored pay URL in a viewing app, reaching both the URL and
 * the host activity through the PluginCheckHandler passed in at construction.
 */
package com.dallanex.huafubao.plugin.android.intf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UrlClickListener
  implements DialogInterface.OnClickListener
{
  final Huafubao.PluginCheckHandler handler;

  UrlClickListener(Huafubao.PluginCheckHandler paramHandler)
  {
    this.handler = paramHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The button index is not checked, so any button this listener is attached to opens the link;
    // payUrl must be set first or this dereference throws NullPointerException.
    Uri localUri = Uri.parse(this.handler.huafubao.payUrl.url);
    Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
    this.handler.huafubao.activity.startActivity(localIntent);
  }
}
