/*
 * A dialog click listener that ignores clicks and leaves all handling to the dialog itself.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
	public final void onClick(DialogInterface dialog, int id)
	{
		// Do nothing
	}
}
