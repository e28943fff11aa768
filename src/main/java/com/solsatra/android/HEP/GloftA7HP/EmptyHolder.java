/*
 * Declares an empty package-private final class with no members.
 */
package com.solsatra.android.HEP.GloftA7HP;

final class EmptyHolder
{
}
