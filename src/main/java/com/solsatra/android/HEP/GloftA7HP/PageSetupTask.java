/*
 * Builds one payment screen of the PayTypeCC activity: run() swaps in the requested layout and
 * records it as the current layout. It then adds that screen's buttons to the activity's button
 * list, fills its title, price and text, and finally assigns the activity's shared click listener
 * to every listed button. It reads and writes the activity's pendingLayoutId, currentLayoutId,
 * lastLayoutId and orientation fields, and calls setContentView, so it must run on the thread that
 * owns the activity's views. PayButtonClickListener is the listener attached here, and its TCS
 * back button relies on the lastLayoutId this task keeps.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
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
		((TextView) activity.findViewById(R.id.cc_header))
				.setText(activity.getString(R.string.cc_header_buy) + " " + activity.getString(R.string.cc_header_game)
						+ " " + activity.getString(R.string.cc_header_card));

	}

	/**
	 * Shows activity.title and the price line. The price string resource has its {PRICE} token
	 * replaced by P2CBilling.getPrice() and is rendered as HTML, so markup in the resource is
	 * kept.
	 */
	private void updatePriceDetails() {
		((TextView) activity.findViewById(R.id.cc_game_title)).setText(activity.title);
		((TextView) activity.findViewById(R.id.cc_price)).setText(Html.fromHtml(activity.getReplacedString(R.string.cc_price,
				"{PRICE}", P2CBilling.getPrice())));
	}

	public final void run() {
		try {
			// Cleared on every run, so pendingLayoutId is non-zero only when this run deferred its
			// layout.
			activity.pendingLayoutId = 0;
			// this layout is deferred while the orientation is undefined or landscape
			if ((layoutId == R.layout.ab_layout_create_new_account_portrait && activity.orientation == Configuration.ORIENTATION_UNDEFINED)
					|| (layoutId == R.layout.ab_layout_create_new_account_portrait && activity.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
				// The portrait account layout is not applied while the orientation is undefined or
				// landscape. Its id is kept in pendingLayoutId, and nothing on screen changes.
				activity.pendingLayoutId = layoutId;
				Thread.sleep(10);
				return;
			}
			// The layout is applied before any findViewById below, because those lookups search
			// the new content view. A view missing from it yields null, and the resulting
			// exception ends the run through the outer catch, so later buttons get no listener.
			activity.setContentView(layoutId);
			// The TCS screen is never stored as lastLayoutId, so leaving it returns to the screen
			// it was opened from. Example: showing login and then TCS gives lastLayoutId login and
			// current TCS. Pressing cc_tcs_back shows login again, and since current is still TCS
			// at this check, lastLayoutId stays login.
			if (activity.currentLayoutId != R.layout.ab_layout_tcs) {
				activity.lastLayoutId = activity.currentLayoutId;
			}
			activity.currentLayoutId = layoutId;

			// Each case adds that screen's buttons to the activity's list and fills its text. A
			// layout with no case still gets the content view, the refresh and the listeners.
			switch (layoutId) {
				case R.layout.ab_layout_cc_please_wait_purchase_progress:
					((TextView) activity.findViewById(R.id.cc_wait_note)).setVisibility(View.INVISIBLE);
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case R.layout.ab_layout_cc_thanks_for_the_purchase:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_thanks_ok));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_thanks_close));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case R.layout.ab_layout_cc_transaction_failed:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_failed_back));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_failed_new_account));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case R.layout.ab_layout_create_new_account_email_exists:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_exists_login));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_exists_new_account));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_exists_back));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_exists_cancel));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case R.layout.ab_layout_create_new_account_portrait:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_account_buy));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_account_cancel));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_account_login));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_account_pay_wo));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_account_tcs));
					// Input fields are set up before the info text. This screen fills its own info
					// string, with {GAME_NAME} and {PRICE} replaced, instead of calling
					// updatePriceDetails.
					activity.setupInputFields();
					((TextView) activity.findViewById(R.id.cc_account_info)).setText(Html.fromHtml(activity.replaceToken(
							activity.getReplacedString(R.string.cc_account_info, "{GAME_NAME}", activity.title), "{PRICE}",
							P2CBilling.getPrice())));
					this.updateTitle();
					break;
				case R.layout.ab_layout_create_new_account_wrong_data:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_wrong_buy));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_wrong_cancel));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_wrong_tcs));
					activity.setupInputFields();
					this.updatePriceDetails();
					this.updateTitle();
					// Labels are coloured red based on XPlayer's last error code. Each code, or
					// pair of codes, picks fixed labels, and a code that matches none leaves every
					// label unchanged.
					if (XPlayer.getLastErrorCode() == 100004) {
						((TextView) activity.findViewById(R.id.cc_first_name_label)).setTextColor(Color.RED);
					}
					if (XPlayer.getLastErrorCode() == 100003) {
						((TextView) activity.findViewById(R.id.cc_last_name_label)).setTextColor(Color.RED);
					}
					if (XPlayer.getLastErrorCode() == 100005 || XPlayer.getLastErrorCode() == 200005) {
						((TextView) activity.findViewById(R.id.cc_city_label)).setTextColor(Color.RED);
					}
					if (XPlayer.getLastErrorCode() == 100006 || XPlayer.getLastErrorCode() == 200006) {
						((TextView) activity.findViewById(R.id.cc_phone_label)).setTextColor(Color.RED);
						((TextView) activity.findViewById(R.id.cc_email_label)).setTextColor(Color.RED);
					}
					break;
				case R.layout.ab_layout_credit_card_expired:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_expired_buy));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_expired_new_account));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_expired_tcs));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_expired_cancel));
					activity.setupInputFields();
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case R.layout.ab_layout_forgot_password:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_forgot_send));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_forgot_login));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_forgot_tcs));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_forgot_cancel));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case R.layout.ab_layout_login:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_login_send));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_login_forgot));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_login_new_account));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_login_tcs));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_login_cancel));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				case R.layout.ab_layout_login_wrong_email_password:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_relogin_send));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_relogin_forgot));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_relogin_new_account));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_relogin_tcs));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_relogin_cancel));
					this.updatePriceDetails();
					this.updateTitle();
					break;
				// This case is keyed by a literal number rather than an R.layout constant. It
				// fills the note only for WAP billing and updates neither price nor title.
				case 2130903062: {
					boolean isWap = false;
					try {
						// Any exception from the device, server-info or billing-type chain leaves
						// isWap false, so the note keeps whatever text the layout gives it.
						isWap = P2CBilling.getDevice().getServerInfo().getBillingType().equals("WAP");
					} catch (Exception e) {
						// nothing
					}
					if (isWap) {
						((TextView) activity.findViewById(R.id.cc_wap_note)).setText(activity.getString(R.string.cc_wap_note));
					}
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_cancel_923));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_button_922));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_cancel_925));
					break;
				}
				case R.layout.ab_layout_pay_wo_account:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_wo_buy));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_wo_new_account));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_wo_tcs));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_wo_cancel));
					activity.setupInputFields();
					this.updatePriceDetails();
					this.updateTitle();
					break;
				// The TCS screen shows P2CBilling.getTNC() as plain text and, like the literal
				// case, sets no title or price.
				case R.layout.ab_layout_tcs:
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_tcs_back));
					activity.getButtons().add((Button) activity.findViewById(R.id.cc_tcs_cancel));
					((TextView) activity.findViewById(R.id.cc_tcs_text)).setText(P2CBilling.getTNC());
					break;
			}
			activity.refreshLayout();
			try {
				// Every button in the activity's list gets clickListener, including ones added on
				// earlier runs if the list still holds them. An exception here is swallowed by its
				// own catch, so it never reaches the outer one.
				Iterator<Button> it = activity.getButtons().iterator();
				while (it.hasNext()) {

					Button b = it.next();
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
