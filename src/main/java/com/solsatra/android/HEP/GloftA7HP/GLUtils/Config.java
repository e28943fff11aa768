package com.solsatra.android.HEP.GloftA7HP.GLUtils;

/**
 * Marks the billing models (ValidationModel); it declares nothing.
 */
public interface Config {
}
