package com.solsatra.android.HEP.GloftA7HP;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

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
		int id;

		try {
			id = ((Button) v).getId();
		} catch (final Exception e) {
			id = ((ImageButton) v).getId();
		}

		switch (id) {
			case 2131361817:
			case 2131361821:
			case 2131361889:
			case 2131361890:
			case 2131361937:
			case 2131361938:
				owner.setState(46);
				break;

			case 2131361822:
				owner.setState(owner.previousState);
				break;

			case 2131361823:
			case 2131361825:
			case 2131361887:
			case 2131361940:
				owner.setState(12);
				break;

			case 2131361824:
			case 2131361863:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.setState(8);
				break;

			case 2131361826:
			case 2131361873:
			case 2131361894:
			case 2131361911:
			case 2131361916:
			case 2131361929:
				owner.onButtonClick(id);
				break;

			case 2131361827:
			case 2131361868:
			case 2131361871:
			case 2131361875:
			case 2131361879:
			case 2131361888:
			case 2131361896:
			case 2131361899:
			case 2131361901:
			case 2131361913:
			case 2131361918:
			case 2131361921:
			case 2131361923:
			case 2131361925:
			case 2131361931:
			case 2131361936:
			case 2131361943:
				owner.setState(46);
				P2CBilling.ResponseCB(1, 3);
				break;

			case 2131361859:
			case 2131361869:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				if (owner.inputChecker.isCardValid()) {
					owner.setState(7);
				} else {
					owner.showInputError();
				}
				break;

			case 2131361866:
				owner.setState(9);
				break;

			case 2131361867:
			case 2131361870:
			case 2131361874:
			case 2131361895:
			case 2131361900:
			case 2131361912:
			case 2131361917:
			case 2131361930:
				owner.showLayout(2130903067);
				break;

			case 2131361872:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				if (owner.paymentUnlocked) {
					if (owner.inputChecker.isValid() && owner.inputChecker.isNumberValid()) {
						owner.setState(24);
					} else {
						owner.showInputError();
					}
				} else if (owner.inputChecker.isCardValid()) {
					owner.setState(7);
				} else {
					owner.showInputError();
				}
				break;

			case 2131361892:
				owner.saveLayoutInput(owner.currentLayoutId);
				if (owner.inputChecker.isValid()) {
					owner.setViewVisibility(2131361893, View.VISIBLE);
					owner.setButtonVisibility(2131361892, View.INVISIBLE);
					owner.setButtonVisibility(2131361894, View.INVISIBLE);
					owner.setButtonVisibility(2131361895, View.INVISIBLE);
					owner.setButtonVisibility(2131361896, View.INVISIBLE);
					owner.setState(33);
				}
				break;

			case 2131361909:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				if (owner.inputChecker.isValid() && owner.inputChecker.isCodeValid()) {
					owner.setState(26);
				} else {
					owner.showInputError();
				}
				break;

			case 2131361910:
			case 2131361915:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.showLayout(2130903052);
				break;

			case 2131361914:
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				if (owner.inputChecker.isValid() && owner.inputChecker.isCodeValid()) {
					owner.setState(31);
				} else {
					owner.showInputError();
				}
				break;

			case 2131361928:
				owner.paymentUnlocked = true;
				owner.saveLayoutInput(owner.currentLayoutId);
				owner.collectInput();
				if (owner.inputChecker.isValid() && owner.inputChecker.isNumberValid()) {
					owner.setState(24);
				} else {
					owner.showInputError();
				}
				break;

			case 2131361935:
				owner.showLayout(owner.lastLayoutId);
				break;
		}
	}
}
