/*
 * Declares an empty final class with no members and no behaviour.
 */
package com.solsatra.android.HEP.GloftA7HP.glsociallib.facebook;

final class EmptyHolder {
}
