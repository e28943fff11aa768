/*
 * Bridges the game's native code and several Java payment paths through static state only. Request
 * stores the opcode and argument: opcode 0 checks availability, running a PayCheckTask thread when
 * not yet available and otherwise answering success at once, while opcode 1, only once available,
 * starts the payment path chosen by payType. Results go back to native code through ResponseCB and
 * nativeResponse. init must run before a paying request, since the stored game registers the SMS
 * receiver and builds SMS objects, and release drops the receiver, the SMS and the cached Device
 * and ServerInfo.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.content.IntentFilter;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Base64Coder;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;

public class P2CBilling
{
    public static final String TAG = "P2CBilling";
    private static ServerInfo serverInfo = null;
    private static Device device = null;
    private static GLGame game = null;
    private static SMS sms = null;
    private static SmsReceiver smsReceiver = new SmsReceiver();
    /**
     * Keeps smsReceiver from being registered twice across requests.
     */
    private static boolean receiverRegistered = false;
    /**
     * Gates prices, terms and opcode 1 requests; nothing in this class sets it.
     */
    static boolean available = false;
    private static String payType = "0";
    private static int opCode = -1;
    private static String extraArg = "";

    public P2CBilling()
    {
    }

    /**
     * Built lazily from the shared ServerInfo; synchronized so concurrent first callers get one
     * instance.
     */
    public static synchronized Device getDevice()
    {
        if (device == null)
            device = new Device(getServerInfo());
        return device;
    }

    public static String getDeviceID()
    {
        String serial;
        try{
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // SystemProperties is reached by reflection; its get is static, so the Class object
            // passed as receiver is ignored.
            serial = (String)systemProperties.getMethod("get", String.class).invoke(systemProperties, "ro.serialno");
            // A null, empty or "unknown" serial falls back to the Base64 of the upper-cased device
            // id, the same value the catch returns on any reflection failure.
            if(serial == null || serial.length() <= 0 || serial.equals("unknown"))
                serial = Base64Coder.encodeString(Device.getDeviceId().toUpperCase());
            return serial;

        }
        catch(Exception exception)
        {
            return Base64Coder.encodeString(Device.getDeviceId().toUpperCase());
        }
    }

    public static String getExtraArg()
    {
        return extraArg;
    }

    public static int getOpCode()
    {
        return opCode;
    }

    public static String getPayType()
    {
        return payType;
    }

    /**
     * Empty until billing is available, so native code never sees a price before the check
     * succeeds.
     */
    public static String getPrice()
    {
        if(available)
            return getServerInfo().getCurrentPriceCode();
        else
            return "";
    }

    public static synchronized ServerInfo getServerInfo()
    {
        if(serverInfo == null)
            serverInfo = new ServerInfo();
        return serverInfo;
    }

    public static String getTNC()
    {
        if(available)
            return getServerInfo().getTNC();
        else
            return "";
    }

    public static void init(GLGame glgame)
    {
        game = glgame;
        nativeInit();
    }

    public static native void nativeInit();

    public static native void nativeResponse(int opcode, int result, String data);

    /**
     * Unregistering is tied to the flag because unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    public static void release()
    {
        if(game != null && receiverRegistered)
            game.unregisterReceiver(smsReceiver);
        if(sms != null)
            sms.release();
        sms = null;
        if(device != null)
            device = null;
        if(serverInfo != null)
            serverInfo = null;
    }

    public static void setExtraArg(String arg)
    {
        extraArg = arg;
    }

    public static void setOpCode(int opcode)
    {
        opCode = opcode;
    }

    public static void setPayType(String type)
    {
        payType = type;
    }

    public static void Request(int opcode, String arg)
    {
    	setOpCode(opcode);
        extraArg = arg;
        if(getOpCode() == 0)
        {
            if(!available)
            {
                Thread t = new Thread(new PayCheckTask());
            	t.start();
            } else
            {
                // Already available, so the caller's argument is echoed back as an immediate
                // success.
                ResponseCB(0, 0, arg);
            }
        } else
        if(getOpCode() == 1 && available)
        {
            if(getPayType().equals("1"))
            {
                if(!receiverRegistered)
                {
                    IntentFilter intentfilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                    // Priority 1000 places this receiver early among the receivers of the ordered
                    // SMS broadcast.
                    intentfilter.setPriority(1000);
                    game.registerReceiver(smsReceiver, intentfilter);
                    receiverRegistered = true;
                }
                // The previous request's sent and delivered receivers go first, or each result
                // would reach the engine once per request.
                if(sms != null)
                    sms.release();
                sms = new SMS(game, getDevice());
                sms.sendLicenseRequest();
            }
            // These are separate checks, but payType holds one value, so at most one path starts.
            if(getPayType().equals("7"))
                PayTypeCC.LaunchP2CBilling();
            if(getPayType().equals("8"))
                new PayTypeHTTP(getDevice()).sendRequest();
            if(getPayType().equals("9"))
                PayTypeWO.LaunchBilling();
            
        }
    }

    public static void ResponseCB(int opcode, int result)
    {
        ResponseCB(opcode, result, "");
    }

    public static void ResponseCB(int opcode, int result, String data)
    {
        // Each response first reports payType as opcode 2, and a successful opcode 0 also sends
        // price as 3 and terms as 4.
        nativeResponse(2, 0, getPayType());
        if(opcode == 0 && result == 0)
        {
            nativeResponse(3, 0, getPrice());
            nativeResponse(4, 0, getTNC());
        }
        // "SILENT" suppresses only this final response, not the reports sent above.
        if(!getExtraArg().equals("SILENT"))
            nativeResponse(opcode, result, data);
    }

}
