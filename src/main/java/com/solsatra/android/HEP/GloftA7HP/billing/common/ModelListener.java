/*
 * A one-method callback; it receives no arguments, so implementations fetch the result themselves.
 */
package com.solsatra.android.HEP.GloftA7HP.billing.common;

/**
 * Hears that a model's request is done.
 */
public interface ModelListener {
	void checkResult();
}
