/*
 * Purchase model whose sendRequest creates an XPlayer and starts a WifiRecoveryTask thread. Once
 * the player finishes, each checkResponse call turns Wi-Fi back on if it is off and enabledWifi is
 * set, then reports purchaseSucceeded to P2CBilling.ResponseCB.
 */
package com.solsatra.android.HEP.GloftA7HP;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;
import com.solsatra.android.HEP.GloftA7HP.billing.common.AModel;

public class PayTypeHTTP extends AModel
{
	public PayTypeHTTP(Device device)
	{
		super.device = device;
		super.purchaseSucceeded = false;
	}
	
	@Override
	public final void release()
	{
		super.release();
	}
	
	@Override
	public final void checkResponse()
	{
		if (super.player != null)
		{

			if (player.isFinished())
			{
				if (!device.IsWifiEnable() && enabledWifi)
				{
					// Clears the flag so Wi-Fi is turned on only once.
					device.EnableWifi();
					enabledWifi = false;
					// Wait until Wi-Fi is up again
					do
					{

					}
					while (device.IsWifiEnabling());
				}

				// The second ResponseCB value is 0 on success and 1 on failure.
				if (purchaseSucceeded)
				{
					P2CBilling.ResponseCB(1, 0);
				}
				else
				{					
					P2CBilling.ResponseCB(1, 1);
				}
			}
		}
	}
	
	boolean enabledWifi = false;
	
	@Override
	public final void sendRequest()
	{
		super.player = new XPlayer(device, this);

		new Thread(new WifiRecoveryTask(this)).start();
	}
	

}
