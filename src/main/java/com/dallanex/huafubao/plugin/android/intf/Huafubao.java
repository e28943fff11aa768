/*
 * Validates a payment order, checks that a network is available and, if the billing package is
 * installed, starts its billing activity for a result with the order copied into intent extras. If
 * the package is missing and toasts are enabled, it shows a progress dialog and starts a
 * PluginCheckTask with a small JSON request and this instance's PluginCheckHandler. Orders arrive
 * either as an OrderParams or as a String map keyed by the EXTRA_* names. The host activity, the
 * ToastPolicy, the handler, progressDialog and payUrl are shared per instance, and
 * UrlClickListener reads payUrl and activity back through the handler. Small helpers repeat the
 * individual steps (validation, network check, package lookup, intent launch, map conversion) that
 * the launch methods also perform inline.
 */
package com.dallanex.huafubao.plugin.android.intf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.dallanex.huafubao.plugin.android.order.OrderParams;
import com.dallanex.huafubao.plugin.android.order.PayUrl;
import com.dallanex.huafubao.plugin.android.task.PluginCheckTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Huafubao
{
  /**
   * The launch and validation methods show literal copies of these texts rather than these
   * constants, so editing a constant alone does not change any toast shown by this class.
   */
  public static final String MSG_AMOUNT_EMPTY = "商品金额不能为空！";
  public static final String MSG_GOODS_ID_EMPTY = "商品号不能为空！";
  public static final String MSG_MERCHANT_ID_EMPTY = "商户号不能为空！";
  public static final String MSG_ORDER_DATE_EMPTY = "定单日期不能为空！";
  public static final String MSG_ORDER_ID_EMPTY = "定单号不能为空！";
  public static final String MSG_PLUGIN_MISSING = "没有安装话付宝安全支付服务！";
  public static final String MSG_NO_NETWORK = "没有可用的网络！";
  public static final String MSG_TIP_TITLE = "提示";
  /**
   * Passed to startActivityForResult, so the host activity's onActivityResult sees this value when
   * the billing activity returns.
   */
  public static final int REQUEST_CODE_BILLING = 5554;
  public static final int REQUEST_CODE_PLUGIN_CHECK = 5556;
  public static final String RESULT_SUCCESS = "succ";
  public static final int STATUS_CODE_1 = 1;
  public static final int STATUS_CODE_2 = 2;
  public static final int STATUS_CODE_3 = 3;
  public static final int STATUS_CODE_4 = 4;
  public static final int STATUS_CODE_5 = 5;
  public static final int STATUS_CODE_6 = 6;
  public static final int STATUS_CODE_7 = 7;
  public static final int STATUS_CODE_8 = 8;
  /**
   * These names are both the intent extra keys sent to the billing activity and the map keys read
   * by the map-based methods, although the code uses matching literals rather than the constants.
   */
  public static final String EXTRA_MER_ID = "merId";
  public static final String EXTRA_GOODS_ID = "goodsId";
  public static final String EXTRA_ORDER_ID = "orderId";
  public static final String EXTRA_MER_DATE = "merDate";
  public static final String EXTRA_AMOUNT = "amount";
  public static final String EXTRA_MER_PRIV = "merPriv";
  public static final String EXTRA_EXPAND = "expand";
  /**
   * Sent as a boolean extra; the map-based launch methods always set it to true.
   */
  public static final String EXTRA_IS_NET_RESULT = "isNetResult";
  /**
   * Presence of this package in the installed list decides between launching billing and running
   * the plugin check.
   */
  public static final String PLUGIN_PACKAGE = "com.dallanex.huafubao";
  /**
   * Class targeted by the explicit ComponentName, so the extras go to this one activity inside
   * PLUGIN_PACKAGE.
   */
  private static final String BILLING_ACTIVITY = "com.dallanex.huafubao.ui.BillingActivity";
  /**
   * Set to the progress dialog shown when the plugin check starts; stays null until then.
   */
  Dialog progressDialog = null;
  /**
   * UrlClickListener dereferences payUrl.url on click, so this must be non-null before that
   * listener can fire.
   */
  PayUrl payUrl = null;
  /**
   * Created in a field initializer with this, before the constructor body runs; Handler's
   * no-argument constructor binds to the current thread's Looper, so the instance must be built on
   * a thread that has one, such as the main thread.
   */
  private Handler handler = new PluginCheckHandler(this);
  /**
   * Consulted before every toast, and also gates whether the plugin check runs when the package is
   * missing.
   */
  private ToastPolicy toastPolicy;
  /**
   * Serves as the Context for toasts, system services and the package manager, and launches the
   * billing and browser activities; UrlClickListener reaches it through the handler.
   */
  Activity activity;

  /**
   * No null checks: a null activity or policy only fails later, at the first toast, service lookup
   * or launch.
   */
  private Huafubao(Activity paramActivity, ToastPolicy paramToastPolicy)
  {
    this.activity = paramActivity;
    this.toastPolicy = paramToastPolicy;
  }

  /**
   * Runs four stages in order and stops at the first that fails: field validation, network check,
   * package lookup, then either the billing launch or the plugin check. Nothing is returned, so
   * the outcome shows up as a toast, an activity result or work done by PluginCheckTask.
   */
  private void launchPayment(OrderParams paramOrderParams)
  {
    boolean valid;
    // Fields are tested in a fixed order and only the first empty one is reported; for example
    // merId="M1" with goodsId="" toasts the goods-ID message and leaves orderId, merDate and
    // amount unexamined. Only null or "" fails, so amount "abc" passes.
    if ((paramOrderParams.merId == null) || ("".equals(paramOrderParams.merId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商户号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((paramOrderParams.goodsId == null) || ("".equals(paramOrderParams.goodsId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商品号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((paramOrderParams.orderId == null) || ("".equals(paramOrderParams.orderId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "定单号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((paramOrderParams.merDate == null) || ("".equals(paramOrderParams.merDate)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "定单日期不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((paramOrderParams.amount == null) || ("".equals(paramOrderParams.amount)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商品金额不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else
    {
      valid = true;
    }
    if (valid)
    {
      // getActiveNetworkInfo returns null when there is no active network; a present but
      // unavailable network is treated the same way.
      NetworkInfo localNetworkInfo = ((ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if ((localNetworkInfo == null) || (!localNetworkInfo.isAvailable()))
      {
        if (this.toastPolicy.isToastEnabled())
          Toast.makeText(this.activity, "没有可用的网络！", Toast.LENGTH_SHORT).show();
      }
      else
      {
        // Flag 0 asks only for basic package info; the names are collected and matched exactly, so
        // a differently cased or partial name does not count.
        List<PackageInfo> localPackages = this.activity.getPackageManager().getInstalledPackages(0);
        List<String> localList = new ArrayList<String>();
        // Guards against a null list; an empty list then simply means the package is not found.
        if (localPackages != null)
          for (int k = 0; k < localPackages.size(); ++k)
            localList.add(localPackages.get(k).packageName);
        if (localList.contains("com.dallanex.huafubao"))
        {
          // An explicit component makes the launch go straight to BILLING_ACTIVITY instead of
          // resolving by action.
          Intent localIntent = new Intent();
          localIntent.setComponent(new ComponentName("com.dallanex.huafubao", "com.dallanex.huafubao.ui.BillingActivity"));
          localIntent.putExtra("merId", paramOrderParams.merId);
          localIntent.putExtra("goodsId", paramOrderParams.goodsId);
          localIntent.putExtra("orderId", paramOrderParams.orderId);
          localIntent.putExtra("merDate", paramOrderParams.merDate);
          localIntent.putExtra("amount", paramOrderParams.amount);
          localIntent.putExtra("merPriv", paramOrderParams.merPriv);
          localIntent.putExtra("expand", paramOrderParams.expand);
          localIntent.putExtra("isNetResult", paramOrderParams.isNetResult);
          // The result comes back to the host activity's onActivityResult under
          // REQUEST_CODE_BILLING (5554).
          this.activity.startActivityForResult(localIntent, REQUEST_CODE_BILLING);
        }
        else if (this.toastPolicy.isToastEnabled())
        {
          // Billing app not installed: run the environment check in the background
          this.progressDialog = ProgressDialog.show(this.activity, "提示", "正在检查安全支付环境....");
          // Builds a request with three string fields, such as
          // {"clientName":"RemoteBilling","versionCode":"1.0","type":"1"}; JSONObject does not
          // guarantee key order in the serialized text.
          JSONObject localJSONObject = new JSONObject();
          try
          {
            localJSONObject.put("clientName", "RemoteBilling");
            localJSONObject.put("versionCode", "1.0");
            localJSONObject.put("type", "1");
            String str = localJSONObject.toString();
            // The task gets the handler and the serialized request text, giving it a way to post
            // results back to the thread that owns the handler.
            PluginCheckTask localPluginCheckTask = new PluginCheckTask(this.handler, str);
            localPluginCheckTask.start();
          }
          catch (JSONException localJSONException)
          {
            // put with non-null keys and string values does not throw, so this branch is not
            // reached with the values above.
            localJSONException.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Opens the address with ACTION_VIEW; if no installed app can handle the URI, startActivity
   * throws ActivityNotFoundException.
   */
  private void openUrl(String paramString)
  {
    Uri localUri = Uri.parse(paramString);
    Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
    this.activity.startActivity(localIntent);
  }

  /**
   * Copies the seven string entries from the map into a fresh OrderParams, then runs the same
   * stages as launchPayment. A missing key yields null and fails validation; a null map throws
   * NullPointerException at the first get.
   */
  private void launchPaymentFromMap(Map<String, String> paramMap)
  {
    OrderParams localOrderParams = new OrderParams();
    localOrderParams.merId = paramMap.get("merId");
    localOrderParams.goodsId = paramMap.get("goodsId");
    localOrderParams.orderId = paramMap.get("orderId");
    localOrderParams.merDate = paramMap.get("merDate");
    localOrderParams.amount = paramMap.get("amount");
    localOrderParams.merPriv = paramMap.get("merPriv");
    localOrderParams.expand = paramMap.get("expand");
    // Forced to true whatever the map holds, so callers of the map paths cannot request a
    // different value for this extra.
    localOrderParams.isNetResult = true;
    boolean valid;
    if ((localOrderParams.merId == null) || ("".equals(localOrderParams.merId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商户号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((localOrderParams.goodsId == null) || ("".equals(localOrderParams.goodsId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商品号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((localOrderParams.orderId == null) || ("".equals(localOrderParams.orderId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "定单号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((localOrderParams.merDate == null) || ("".equals(localOrderParams.merDate)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "定单日期不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((localOrderParams.amount == null) || ("".equals(localOrderParams.amount)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商品金额不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else
    {
      valid = true;
    }
    if (valid)
    {
      NetworkInfo localNetworkInfo = ((ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if ((localNetworkInfo == null) || (!localNetworkInfo.isAvailable()))
      {
        if (this.toastPolicy.isToastEnabled())
          Toast.makeText(this.activity, "没有可用的网络！", Toast.LENGTH_SHORT).show();
      }
      else
      {
        List<PackageInfo> localPackages = this.activity.getPackageManager().getInstalledPackages(0);
        List<String> localList = new ArrayList<String>();
        if (localPackages != null)
          for (int k = 0; k < localPackages.size(); ++k)
            localList.add(localPackages.get(k).packageName);
        if (localList.contains("com.dallanex.huafubao"))
        {
          Intent localIntent = new Intent();
          localIntent.setComponent(new ComponentName("com.dallanex.huafubao", "com.dallanex.huafubao.ui.BillingActivity"));
          localIntent.putExtra("merId", localOrderParams.merId);
          localIntent.putExtra("goodsId", localOrderParams.goodsId);
          localIntent.putExtra("orderId", localOrderParams.orderId);
          localIntent.putExtra("merDate", localOrderParams.merDate);
          localIntent.putExtra("amount", localOrderParams.amount);
          localIntent.putExtra("merPriv", localOrderParams.merPriv);
          localIntent.putExtra("expand", localOrderParams.expand);
          localIntent.putExtra("isNetResult", localOrderParams.isNetResult);
          this.activity.startActivityForResult(localIntent, REQUEST_CODE_BILLING);
        }
        else if (this.toastPolicy.isToastEnabled())
        {
          // Billing app not installed: run the environment check in the background
          this.progressDialog = ProgressDialog.show(this.activity, "提示", "正在检查安全支付环境....");
          JSONObject localJSONObject = new JSONObject();
          try
          {
            localJSONObject.put("clientName", "RemoteBilling");
            localJSONObject.put("versionCode", "1.0");
            localJSONObject.put("type", "1");
            String str = localJSONObject.toString();
            PluginCheckTask localPluginCheckTask = new PluginCheckTask(this.handler, str);
            localPluginCheckTask.start();
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Same stages and field handling as launchPaymentFromMap, including isNetResult forced to true;
   * the boolean argument does not change any of them.
   */
  private void launchPaymentFromMapWithFlag(Map<String, String> paramMap, boolean paramBoolean)
  {
    OrderParams localOrderParams = new OrderParams();
    localOrderParams.merId = paramMap.get("merId");
    localOrderParams.goodsId = paramMap.get("goodsId");
    localOrderParams.orderId = paramMap.get("orderId");
    localOrderParams.merDate = paramMap.get("merDate");
    localOrderParams.amount = paramMap.get("amount");
    localOrderParams.merPriv = paramMap.get("merPriv");
    localOrderParams.expand = paramMap.get("expand");
    localOrderParams.isNetResult = true;
    boolean valid;
    if ((localOrderParams.merId == null) || ("".equals(localOrderParams.merId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商户号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((localOrderParams.goodsId == null) || ("".equals(localOrderParams.goodsId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商品号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((localOrderParams.orderId == null) || ("".equals(localOrderParams.orderId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "定单号不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((localOrderParams.merDate == null) || ("".equals(localOrderParams.merDate)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "定单日期不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else if ((localOrderParams.amount == null) || ("".equals(localOrderParams.amount)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商品金额不能为空！", Toast.LENGTH_SHORT).show();
      valid = false;
    }
    else
    {
      valid = true;
    }
    if (valid)
    {
      NetworkInfo localNetworkInfo = ((ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if ((localNetworkInfo == null) || (!localNetworkInfo.isAvailable()))
      {
        if (this.toastPolicy.isToastEnabled())
          Toast.makeText(this.activity, "没有可用的网络！", Toast.LENGTH_SHORT).show();
      }
      else
      {
        List<PackageInfo> localPackages = this.activity.getPackageManager().getInstalledPackages(0);
        List<String> localList = new ArrayList<String>();
        if (localPackages != null)
          for (int k = 0; k < localPackages.size(); ++k)
            localList.add(localPackages.get(k).packageName);
        if (localList.contains("com.dallanex.huafubao"))
        {
          Intent localIntent = new Intent();
          localIntent.setComponent(new ComponentName("com.dallanex.huafubao", "com.dallanex.huafubao.ui.BillingActivity"));
          localIntent.putExtra("merId", localOrderParams.merId);
          localIntent.putExtra("goodsId", localOrderParams.goodsId);
          localIntent.putExtra("orderId", localOrderParams.orderId);
          localIntent.putExtra("merDate", localOrderParams.merDate);
          localIntent.putExtra("amount", localOrderParams.amount);
          localIntent.putExtra("merPriv", localOrderParams.merPriv);
          localIntent.putExtra("expand", localOrderParams.expand);
          localIntent.putExtra("isNetResult", localOrderParams.isNetResult);
          this.activity.startActivityForResult(localIntent, REQUEST_CODE_BILLING);
        }
        else if (this.toastPolicy.isToastEnabled())
        {
          // Billing app not installed: run the environment check in the background
          this.progressDialog = ProgressDialog.show(this.activity, "提示", "正在检查安全支付环境....");
          JSONObject localJSONObject = new JSONObject();
          try
          {
            localJSONObject.put("clientName", "RemoteBilling");
            localJSONObject.put("versionCode", "1.0");
            localJSONObject.put("type", "1");
            String str = localJSONObject.toString();
            PluginCheckTask localPluginCheckTask = new PluginCheckTask(this.handler, str);
            localPluginCheckTask.start();
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Builds and sends the billing intent without checking the package, so callers must confirm it
   * with isPackageInstalled first or startActivityForResult throws ActivityNotFoundException.
   */
  private void startBillingActivity(OrderParams paramOrderParams)
  {
    Intent localIntent = new Intent();
    localIntent.setComponent(new ComponentName("com.dallanex.huafubao", "com.dallanex.huafubao.ui.BillingActivity"));
    localIntent.putExtra("merId", paramOrderParams.merId);
    localIntent.putExtra("goodsId", paramOrderParams.goodsId);
    localIntent.putExtra("orderId", paramOrderParams.orderId);
    localIntent.putExtra("merDate", paramOrderParams.merDate);
    localIntent.putExtra("amount", paramOrderParams.amount);
    localIntent.putExtra("merPriv", paramOrderParams.merPriv);
    localIntent.putExtra("expand", paramOrderParams.expand);
    localIntent.putExtra("isNetResult", paramOrderParams.isNetResult);
    this.activity.startActivityForResult(localIntent, REQUEST_CODE_BILLING);
  }

  /**
   * Linear scan of installed package names with an exact, case-sensitive match, so a name like
   * "com.dallanex" does not match the longer PLUGIN_PACKAGE.
   */
  private boolean isPackageInstalled(String paramString)
  {
    List<PackageInfo> localList = this.activity.getPackageManager().getInstalledPackages(0);
    List<String> localArrayList = new ArrayList<String>();
    if (localList != null)
      for (int i = 0; i < localList.size(); ++i)
      {
        localArrayList.add(localList.get(i).packageName);
      }
    return localArrayList.contains(paramString);
  }

  /**
   * Starts from false and sets true only when all five required fields are non-empty; at most one
   * toast is shown, for the first empty field in the order merId, goodsId, orderId, merDate,
   * amount.
   */
  private boolean validateOrder(OrderParams paramOrderParams)
  {
    boolean valid = false;
    if ((paramOrderParams.merId == null) || ("".equals(paramOrderParams.merId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商户号不能为空！", Toast.LENGTH_SHORT).show();
    }
    else if ((paramOrderParams.goodsId == null) || ("".equals(paramOrderParams.goodsId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商品号不能为空！", Toast.LENGTH_SHORT).show();
    }
    else if ((paramOrderParams.orderId == null) || ("".equals(paramOrderParams.orderId)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "定单号不能为空！", Toast.LENGTH_SHORT).show();
    }
    else if ((paramOrderParams.merDate == null) || ("".equals(paramOrderParams.merDate)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "定单日期不能为空！", Toast.LENGTH_SHORT).show();
    }
    else if ((paramOrderParams.amount == null) || ("".equals(paramOrderParams.amount)))
    {
      if (this.toastPolicy.isToastEnabled())
        Toast.makeText(this.activity, "商品金额不能为空！", Toast.LENGTH_SHORT).show();
    }
    else
    {
      valid = true;
    }
    return valid;
  }

  /**
   * Static and takes any Context, unlike the inline checks, which always use the stored activity.
   */
  private static boolean checkNetwork(Context paramContext)
  {
    ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
    return localNetworkInfo != null && localNetworkInfo.isAvailable();
  }

  /**
   * Copies the same seven keys as the map-based launch methods but leaves isNetResult untouched,
   * whereas those methods force it to true.
   */
  private static OrderParams map2CP(Map<String, String> paramMap)
  {
    OrderParams localOrderParams = new OrderParams();
    localOrderParams.merId = paramMap.get("merId");
    localOrderParams.goodsId = paramMap.get("goodsId");
    localOrderParams.orderId = paramMap.get("orderId");
    localOrderParams.merDate = paramMap.get("merDate");
    localOrderParams.amount = paramMap.get("amount");
    localOrderParams.merPriv = paramMap.get("merPriv");
    localOrderParams.expand = paramMap.get("expand");
    return localOrderParams;
  }

  /**
   * Huafubao's handler; UrlClickListener reaches the Huafubao through it.
   */
  static final class PluginCheckHandler extends Handler
  {
    /**
     * Set once from the field initializer in Huafubao, which runs before its constructor body, so
     * at that moment the referenced instance's activity and toastPolicy are still null.
     */
    final Huafubao huafubao;

    PluginCheckHandler(Huafubao paramHuafubao)
    {
      this.huafubao = paramHuafubao;
    }
  }
}
