/*
 * Polls its current request and, once it is done, reports to the model activity according to
 * requestType, passing resultFlag and XPlayer's last error code. It then clears resultFlag for the
 * next request.
 */
package com.solsatra.android.HEP.GloftA7HP;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Config;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.XPlayer;
import com.solsatra.android.HEP.GloftA7HP.billing.common.AModel;
import com.solsatra.android.HEP.GloftA7HP.billing.common.AModelActivity;
import com.solsatra.android.HEP.GloftA7HP.billing.common.ModelListener;

public final class ValidationModel extends AModel implements Config,
		ModelListener {

	public ValidationModel(AModelActivity amodelactivity, Device device) {
		modelDevice = device;
		modelActivity = amodelactivity;
		resultFlag = false;
	}

	@Override
	public final void init() {
		super.init();
	}

	@Override
	public final void checkResult() {
		// Nothing happens until a request exists and reports done, so this must be called
		// repeatedly to deliver a result.
		if ((request != null) && (request.isDone())) {
			switch (requestType) {
			default:
				break;
			// Type 0 goes to the static AModelActivity.updateValidationResult, which receives
			// neither the flag nor an error code.
			case 0:
				XPlayer.getLastErrorMessageId();
				AModelActivity.updateValidationResult();
				break;
			case 3:
				modelActivity.updateLicenseResult(resultFlag, XPlayer.getLastErrorCode());
				break;
			case 4:
				modelActivity.updatePurchaseResult(resultFlag, XPlayer.getLastErrorCode());
				break;

			case 5:
				modelActivity.updateRestoreResult(resultFlag, XPlayer.getLastErrorCode());
				break;

			case 6:
				modelActivity.updateCheckResult(resultFlag, XPlayer.getLastErrorCode());
				break;

			case 7:
				XPlayer.getLastErrorCode();
				modelActivity.updateRequestResult(resultFlag);
				break;
			}
			// Cleared only after a completed request, so one request's success cannot carry over
			// into the next report.
			resultFlag = false;
		}
	}
}
