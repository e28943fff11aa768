package com.dallanex.huafubao.plugin.android.intf;

import android.os.Handler;

/**
 * Huafubao's handler; UrlClickListener reaches the Huafubao through it.
 */
final class Huafubao$1 extends Handler
{
  final Huafubao huafubao;

  Huafubao$1(Huafubao paramHuafubao)
  {
    this.huafubao = paramHuafubao;
  }
}
