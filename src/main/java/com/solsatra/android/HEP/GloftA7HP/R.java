package com.solsatra.android.HEP.GloftA7HP;

public final class R
{
}
