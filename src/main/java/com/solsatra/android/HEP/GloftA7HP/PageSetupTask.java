package com.solsatra.android.HEP.GloftA7HP;

import android.graphics.Color;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;

import java.util.Iterator;

final class PageSetupTask implements Runnable {
	/*
	 * variables and fields
	 */
	private final int layoutId;
	private final PayTypeCC activity;

	/*
	 * initializers
	 */
	PageSetupTask(PayTypeCC activity, int layoutId) {
		this.activity = activity;
		this.layoutId = layoutId;
	}

	/*
	 * methods
	 */
	private void updateTitle() {
		((TextView) activity.findViewById(2131361812))
				.setText(activity.getString(2131099699) + " " + activity.getString(2131099700)
						+ " " + activity.getString(2131099701));

	}

	private void updatePriceDetails() {
		((TextView) activity.findViewById(2131361802)).setText(activity.title);
		((TextView) activity.findViewById(2131361804)).setText(Html.fromHtml(activity.getReplacedString(2131099705,
				"{PRICE}", P2CBilling.getPrice())));
	}

	public final void run() {
		try {
			activity.pendingLayoutId = 0;
			// this layout is deferred while the orientation is 0 or 2
			if ((layoutId == 2130903044 && activity.orientation == 0)
					|| (layoutId == 2130903044 && activity.orientation == 2)) {
				activity.pendingLayoutId = layoutId;
				Thread.sleep(10);
				return;
			}
			activity.setContentView(layoutId);
			if (activity.currentLayoutId != 2130903067) {
				activity.lastLayoutId = activity.currentLayoutId;
			}
			activity.currentLayoutId = layoutId;

			switch (layoutId) {
				case 2130903040:
					((TextView) activity.findViewById(2131361807)).setVisibility(4);
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903041:
					activity.getButtons().add((Button) activity.findViewById(2131361817));
					activity.getButtons().add((Button) activity.findViewById(2131361821));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903042:
					activity.getButtons().add((Button) activity.findViewById(2131361822));
					activity.getButtons().add((Button) activity.findViewById(2131361823));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903043:
					activity.getButtons().add((Button) activity.findViewById(2131361824));
					activity.getButtons().add((Button) activity.findViewById(2131361825));
					activity.getButtons().add((Button) activity.findViewById(2131361826));
					activity.getButtons().add((Button) activity.findViewById(2131361827));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903044:
					activity.getButtons().add((Button) activity.findViewById(2131361859));
					activity.getButtons().add((Button) activity.findViewById(2131361868));
					activity.getButtons().add((Button) activity.findViewById(2131361863));
					activity.getButtons().add((Button) activity.findViewById(2131361866));
					activity.getButtons().add((Button) activity.findViewById(2131361867));
					activity.setupInputFields();
					((TextView) activity.findViewById(2131361828)).setText(Html.fromHtml(activity.replaceToken(
							activity.getReplacedString(2131099685, "{GAME_NAME}", activity.title), "{PRICE}",
							P2CBilling.getPrice())));
					this.updateTitle();
					break;
				case 2130903045:
					activity.getButtons().add((Button) activity.findViewById(2131361869));
					activity.getButtons().add((Button) activity.findViewById(2131361871));
					activity.getButtons().add((Button) activity.findViewById(2131361870));
					activity.setupInputFields();
					this.updatePriceDetails();
					this.updateTitle();
					if (XPlayer.getLastErrorCode() == 100004) {
						((TextView) activity.findViewById(2131361831)).setTextColor(Color.RED);
					}
					if (XPlayer.getLastErrorCode() == 100003) {
						((TextView) activity.findViewById(2131361834)).setTextColor(Color.RED);
					}
					if (XPlayer.getLastErrorCode() == 100005 || XPlayer.getLastErrorCode() == 200005) {
						((TextView) activity.findViewById(2131361841)).setTextColor(Color.RED);
					}
					if (XPlayer.getLastErrorCode() == 100006 || XPlayer.getLastErrorCode() == 200006) {
						((TextView) activity.findViewById(2131361849)).setTextColor(Color.RED);
						((TextView) activity.findViewById(2131361854)).setTextColor(Color.RED);
					}
					break;
				case 2130903046:
					activity.getButtons().add((Button) activity.findViewById(2131361872));
					activity.getButtons().add((Button) activity.findViewById(2131361873));
					activity.getButtons().add((Button) activity.findViewById(2131361874));
					activity.getButtons().add((Button) activity.findViewById(2131361875));
					activity.setupInputFields();
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903052:
					activity.getButtons().add((Button) activity.findViewById(2131361892));
					activity.getButtons().add((Button) activity.findViewById(2131361894));
					activity.getButtons().add((Button) activity.findViewById(2131361895));
					activity.getButtons().add((Button) activity.findViewById(2131361896));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903059:
					activity.getButtons().add((Button) activity.findViewById(2131361909));
					activity.getButtons().add((Button) activity.findViewById(2131361910));
					activity.getButtons().add((Button) activity.findViewById(2131361911));
					activity.getButtons().add((Button) activity.findViewById(2131361912));
					activity.getButtons().add((Button) activity.findViewById(2131361913));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903060:
					activity.getButtons().add((Button) activity.findViewById(2131361914));
					activity.getButtons().add((Button) activity.findViewById(2131361915));
					activity.getButtons().add((Button) activity.findViewById(2131361916));
					activity.getButtons().add((Button) activity.findViewById(2131361917));
					activity.getButtons().add((Button) activity.findViewById(2131361918));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903062: {
					boolean isWap = false;
					try {
						isWap = P2CBilling.getDevice().getServerInfo().getBillingType().equals("WAP");
					} catch (Exception e) {
						// nothing
					}
					if (isWap) {
						((TextView) activity.findViewById(2131361897)).setText(activity.getString(2131099684));
					}
					activity.getButtons().add((Button) activity.findViewById(2131361923));
					activity.getButtons().add((Button) activity.findViewById(2131361922));
					activity.getButtons().add((Button) activity.findViewById(2131361925));
					break;
				}
				case 2130903065:
					activity.getButtons().add((Button) activity.findViewById(2131361928));
					activity.getButtons().add((Button) activity.findViewById(2131361929));
					activity.getButtons().add((Button) activity.findViewById(2131361930));
					activity.getButtons().add((Button) activity.findViewById(2131361931));
					activity.setupInputFields();
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case 2130903067:
					activity.getButtons().add((Button) activity.findViewById(2131361935));
					activity.getButtons().add((Button) activity.findViewById(2131361936));
					((TextView) activity.findViewById(2131361934)).setText(P2CBilling.getTNC());
					break;
			}
			activity.refreshLayout();
			try {
				Iterator<Button> it = activity.getButtons().iterator();
				while (it.hasNext()) {

					Button b = (Button) it.next();
					b.setOnClickListener(activity.clickListener);
				}
			} catch (Exception e) {
				// nothing
			}
		} catch (Exception e) {
			// nothing
		}
	}
}
