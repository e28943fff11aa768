/*
 * Sends an SMS unlock request built from device and server data to the server number, and
 * registers broadcast receivers for the sent and delivered reports. Progress is kept in the static
 * status: 0 idle, 1 sending, 2 done. handleValidateLicense completes the flow: it marks the
 * request done, stores the message id, grants the license on success and reports to P2CBilling.
 * The state is static and shared by all instances; the constructor resets it, and release
 * unregisters the receivers and clears everything.
 */
package com.solsatra.android.HEP.GloftA7HP;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA7HP.billing.common.LManager;

public class SMS {
    /**
     * Holds the same values as the STATE_ constants below.
     */
    private static int status = 0;
    private static Device device;
    static int pendingSends = 0;
    static int deliveredCount = 0;
    /**
     * Set by handleValidateLicense and reset to 0 by release.
     */
    private static int messageId;
    private BroadcastReceiver deliveredReceiver;
    private static GLGame game;
    public static final int STATE_DONE = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_SENDING = 1;
    public static final String SOURCE_FILE = "SMS.java";
    private BroadcastReceiver sentReceiver;
    private final String unlockWord = "UNLOCK";
    private final String formatVersion = "V008";

    public SMS(GLGame game, Device device) {
        SMS.device = device;
        SMS.game = game;
        SMS.status = 0;
        SMS.pendingSends = 0;
        SMS.deliveredCount = 0;
    }

    private void sendSms(String number, String message) {
        // Both intents use request code 0 and flags 0, so repeated calls ask for the same
        // PendingIntent for each action.
        PendingIntent localPendingIntent1 = PendingIntent.getBroadcast(game, 0, new Intent("SMS_SENT"), 0);
        PendingIntent localPendingIntent2 = PendingIntent.getBroadcast(game, 0, new Intent("SMS_DELIVERED"), 0);

        // The old receiver is removed before a new one is registered, so at most one of each kind
        // stays registered.
        if (sentReceiver != null) {
            game.unregisterReceiver(sentReceiver);
        }
        sentReceiver = new SmsSentReceiver(this);
        game.registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));

        if (deliveredReceiver != null)
            game.unregisterReceiver(deliveredReceiver);

        deliveredReceiver = new SmsDeliveredReceiver(this);

        game.registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"));
        SmsManager.getDefault().sendTextMessage(number, null, message, localPendingIntent1, localPendingIntent2);
        status = 1;
    }

    private static String getFormatUnlockWord() {
        return "UNLOCK";
    }

    private static String getFormatVersion() {
        return "V008";
    }

    private static int getMessageID() {
        return messageId;
    }

    /**
     * Matches Build.MODEL exactly, case-sensitive, and returns "-1" when no model matches.
     */
    private static String getPlatformId() {
        int index = 0;
        String platformId = "-1";
        String[][] models = {
                new String[]{"Droid", "4233"},
                new String[]{"Nexus One", "4281"},
                new String[]{"HTC Desire", "4337"},
                new String[]{"PC36100", "4524"},
                new String[]{"GT-I9000", "4350"},
                new String[]{"SGH-T959", "4215"},
                new String[]{"MB810", "0000"},
                new String[]{"XT720", "4183"},
                new String[]{"Milestone", "4184"},
                new String[]{"X10i", "4225"},
                new String[]{"ADR6300", "4410"}};
        // The bound 11 equals the table size; a new row must raise it or it will never be checked.
        while (index < 11) {
            if (models[index][0].equals(Build.MODEL)) {
                platformId = models[index][1];
                break;
            }
            index += 1;
        }
        return platformId;
    }

    public static String getServerNumber() {
        return "" + device.getServerInfo().getServerNumber();
    }

    /**
     * Only error code 0 sets the license state to 1; every code, including failures, is passed to
     * ResponseCB.
     */
    public static void handleValidateLicense(int errorCode, int id) {
        status = 2;
        messageId = id;

        if (errorCode == 0)
            SUtils.getLManager().setLicenseState(1);

        P2CBilling.ResponseCB(1, errorCode);
    }

    private static boolean isCompleted() {
        return status == 2;
    }

    /**
     * The static device and game become null here, so a new SMS must be constructed before
     * anything is sent again.
     */
    public final void release() {
        game.unregisterReceiver(deliveredReceiver);
        game.unregisterReceiver(sentReceiver);
        deliveredReceiver = null;
        sentReceiver = null;
        device = null;
        game = null;
        status = 0;
        pendingSends = 0;
        deliveredCount = 0;
        messageId = 0;
    }

    public final void sendLicenseRequest() {

        // The message starts with the unlock prefix and word, or with the word alone when the
        // prefix is empty.
        String str = SMS.device.getServerInfo().getUnlockPrefix() + " " + "UNLOCK";
        if (SMS.device.getServerInfo().getUnlockPrefix().length() == 0)
            str = "UNLOCK";

        SUtils.getLManager();
        // A fresh random code is stored in LManager and read back below, so each request carries a
        // newly created code.
        LManager.setRandomCodeNumber(Device.createUniqueCode());

        // Each field is appended after one space, so the message is the words UNLOCK and V008,
        // then the demo code, random code, platform id, game code, IMEI, SMS extra, profile type
        // and serial key.
        str  = str + (" " + "V008");

        str = str + (" " + Device.getDemoCode());
        SUtils.getLManager();
        str = str + (" " + LManager.getRandomCodeNumber());
        // A platform id from the server takes precedence; the local model table is used only when
        // the server gives none.
        if (SMS.device.getServerInfo().getPlatformId() != null)
            str = str + (" " + SMS.device.getServerInfo().getPlatformId());
        else
            str = str + (" " + getPlatformId());

        str = str + (" " + SMS.device.getServerInfo().getGameCode());

        str = str + (" " + Device.getIMEI());
        str = str + (" " + SMS.device.getServerInfo().getSmsExtra());
        str = str + (" " + Device.getProfileType());

        str = str + (" " + SUtils.GetSerialKey());

        String str2 = SMS.device.getServerInfo().getServerNumber(); // serverNo

        SUtils.getLManager();
        // Records the server number in LManager as a string.
        LManager.setServerNumber("" + SMS.device.getServerInfo().getServerNumber());

        PendingIntent localPendingIntent1 = PendingIntent.getBroadcast(SMS.game, 0, new Intent("SMS_SENT"), 0);
        PendingIntent localPendingIntent2 = PendingIntent.getBroadcast(SMS.game, 0, new Intent("SMS_DELIVERED"), 0);

        if (sentReceiver != null)
            SMS.game.unregisterReceiver(this.sentReceiver);

        sentReceiver = new SmsSentReceiver(this);
        SMS.game.registerReceiver(this.sentReceiver, new IntentFilter("SMS_SENT"));

        if (deliveredReceiver != null)
            SMS.game.unregisterReceiver(this.deliveredReceiver);


        deliveredReceiver = new SmsDeliveredReceiver(this);

        SMS.game.registerReceiver(this.deliveredReceiver, new IntentFilter("SMS_DELIVERED"));
        // Sends to the server number with the sent and delivered intents and marks the status as
        // sending.
        SmsManager.getDefault().sendTextMessage(str2, null, str, localPendingIntent1, localPendingIntent2);
        status = 1;
    }
}
