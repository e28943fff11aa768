/*
 * Routes every payment-screen button press to the PayTypeCC owner by view id: exit, back, state
 * change or TCS display. Buttons that submit form data first call saveLayoutInput with the current
 * layout, then usually collectInput. They move to the next state only when the owner's
 * inputChecker accepts the fields, and otherwise call showInputError. The listener keeps no state
 * of its own, so every decision reads owner fields such as currentLayoutId, previousState,
 * lastLayoutId and paymentUnlocked.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.view.View;

final class PayButtonClickListener implements View.OnClickListener {
	/*
	 * variables and fields
	 */
	private final PayTypeCC owner;

	/*
	 * initializers
	 */
	PayButtonClickListener(PayTypeCC owner) {
		this.owner = owner;
	}

	/*
	 * methods
	 */
	public final void onClick(final View v) {
		int id = v.getId();

		switch (id) {
			case R.id.cc_thanks_ok:
			case R.id.cc_thanks_close:
			case R.id.cc_close_889:
			case R.id.cc_close_890:
			case R.id.cc_close_937:
			case R.id.cc_close_938:
				// Close and thanks buttons exit without calling P2CBilling.ResponseCB, unlike the
				// cancel group below.
				owner.setState(owner.STATE_EXIT);
				break;

			case R.id.cc_failed_back:
				owner.setState(owner.previousState);
				break;

			case R.id.cc_failed_new_account:
			case R.id.cc_exists_new_account:
			case R.id.cc_new_account_887:
			case R.id.cc_new_account_940:
				owner.setState(owner.STATE_CREATE_ACCOUNT);
				break;

			case R.id.cc_exists_login:
			case R.id.cc_account_login:
				// Saves the current layout's input before the state change replaces the screen.
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.setState(owner.STATE_LOGIN);
				break;

			case R.id.cc_exists_back:
			case R.id.cc_expired_new_account:
			case R.id.cc_forgot_login:
			case R.id.cc_login_new_account:
			case R.id.cc_relogin_new_account:
			case R.id.cc_wo_new_account:
				// These ids are passed to owner.onButtonClick rather than mapped to a state here.
				owner.onButtonClick(id);
				break;

			case R.id.cc_exists_cancel:
			case R.id.cc_account_cancel:
			case R.id.cc_wrong_cancel:
			case R.id.cc_expired_cancel:
			case R.id.cc_cancel_879:
			case R.id.cc_cancel_888:
			case R.id.cc_forgot_cancel:
			case R.id.cc_cancel_899:
			case R.id.cc_cancel_901:
			case R.id.cc_login_cancel:
			case R.id.cc_relogin_cancel:
			case R.id.cc_cancel_921:
			case R.id.cc_cancel_923:
			case R.id.cc_cancel_925:
			case R.id.cc_wo_cancel:
			case R.id.cc_tcs_cancel:
			case R.id.cc_cancel_943:
				// Every cancel button exits and reports ResponseCB(1, 3).
				owner.setState(owner.STATE_EXIT);
				P2CBilling.ResponseCB(1, 3);
				break;

			case R.id.cc_account_buy:
			case R.id.cc_wrong_buy:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				// Buying from the account screens requires only isCardValid.
				if (owner.inputChecker.isCardValid()) {
					owner.setState(owner.STATE_PRE_PURCHASE);
				} else {
					owner.showInputError();
				}
				break;

			case R.id.cc_account_pay_wo:
				owner.setState(owner.STATE_PAY_WITHOUT_ACCOUNT);
				break;

			case R.id.cc_account_tcs:
			case R.id.cc_wrong_tcs:
			case R.id.cc_expired_tcs:
			case R.id.cc_forgot_tcs:
			case R.id.cc_tcs_900:
			case R.id.cc_login_tcs:
			case R.id.cc_relogin_tcs:
			case R.id.cc_wo_tcs:
				owner.showLayout(R.layout.ab_layout_tcs);
				break;

			case R.id.cc_expired_buy:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				// Which checks apply depends on paymentUnlocked, which cc_wo_buy sets to true.
				// When unlocked, the input must pass isValid and isNumberValid and leads to login
				// without an account; when locked, isCardValid leads to pre-purchase.
				if (owner.paymentUnlocked) {
					if (owner.inputChecker.isValid() && owner.inputChecker.isNumberValid()) {
						owner.setState(owner.STATE_LOGIN_WITHOUT_ACCOUNT);
					} else {
						owner.showInputError();
					}
				} else if (owner.inputChecker.isCardValid()) {
					owner.setState(owner.STATE_PRE_PURCHASE);
				} else {
					owner.showInputError();
				}
				break;

			case R.id.cc_forgot_send:
				// This branch makes no collectInput call, and invalid input leaves the screen as
				// it is. When the input is valid, the progress view is shown and all four buttons
				// are hidden before setState.
				owner.saveLayoutInput(owner.currentLayoutId);
				if (owner.inputChecker.isValid()) {
					owner.setViewVisibility(R.id.cc_forgot_progress, View.VISIBLE);
					owner.setButtonVisibility(R.id.cc_forgot_send, View.INVISIBLE);
					owner.setButtonVisibility(R.id.cc_forgot_login, View.INVISIBLE);
					owner.setButtonVisibility(R.id.cc_forgot_tcs, View.INVISIBLE);
					owner.setButtonVisibility(R.id.cc_forgot_cancel, View.INVISIBLE);
					owner.setState(owner.STATE_FORGOT_PASSWORD);
				}
				break;

			case R.id.cc_login_send:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				if (owner.inputChecker.isValid() && owner.inputChecker.isCodeValid()) {
					owner.setState(owner.STATE_LOGIN_WITH_ACCOUNT);
				} else {
					owner.showInputError();
				}
				break;

			case R.id.cc_login_forgot:
			case R.id.cc_relogin_forgot:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.showLayout(R.layout.ab_layout_forgot_password);
				break;

			case R.id.cc_relogin_send:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				if (owner.inputChecker.isValid() && owner.inputChecker.isCodeValid()) {
					owner.setState(owner.STATE_LOGIN_WITH_ACCOUNT_RETRY);
				} else {
					owner.showInputError();
				}
				break;

			case R.id.cc_wo_buy:
				// paymentUnlocked is set before validation, so it stays true even when the input
				// fails, and it changes the checks of a later cc_expired_buy.
				owner.paymentUnlocked = true;
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				if (owner.inputChecker.isValid() && owner.inputChecker.isNumberValid()) {
					owner.setState(owner.STATE_LOGIN_WITHOUT_ACCOUNT);
				} else {
					owner.showInputError();
				}
				break;

			case R.id.cc_tcs_back:
				// Returns to the screen recorded by PageSetupTask, which never stores the TCS
				// layout as lastLayoutId.
				owner.showLayout(owner.lastLayoutId);
				break;
		}
	}
}
