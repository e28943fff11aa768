/*
 * Plain holder of one order's fields as strings plus the isNetResult flag; it has no logic or
 * checks of its own.
 */
package com.dallanex.huafubao.plugin.android.order;

/**
 * One order, as Huafubao hands it to the billing app.
 */
public final class OrderParams
{
  public String merId;
  public String goodsId;
  public String orderId;
  public String merDate;
  public String amount;
  public String merPriv;
  public String expand;
  public boolean isNetResult;
}
