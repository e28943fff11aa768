/*
 * Runs the SMS unlock. A request sends one text to the server number, and the sent and delivered
 * broadcasts report back. An incoming SMS carrying the request's random code then unlocks the
 * game. sms() wraps the incoming message as a raw PDU in an SMS_RECEIVED intent, so it goes
 * through the same receiver the request registered. Engine.calls is compared whole after each
 * stage, so an extra or repeated answer fails the test.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;

import com.solsatra.android.HEP.GloftA7HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA7HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA7HP.billing.common.LManager;
import com.solsatra.engine.Engine;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class BillingSmsTest
{
	@Test
	public void smsUnlockTakesTheAnswerToItsRequest() throws Exception
	{
		GLGame game = BillingHost.start("sms");
		Engine.calls.clear();
		P2CBilling.Request(1, "");
		// A second request while the first is pending still leaves a single SMS_RECEIVED receiver,
		// so one incoming message is handled only once.
		P2CBilling.Request(1, "");
		assertEquals(1, shadowOf(game.getApplication()).getReceiversForIntent(new Intent("android.provider.Telephony.SMS_RECEIVED")).size());
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// The sent text embeds this code, and the unlock reply below must carry the same value.
		String code = LManager.getRandomCodeNumber();
		assertEquals("84444", sent.getDestinationAddress());
		assertEquals("A7 UNLOCK V008 A7HP_DEMO " + code + " -1 A7HP " + Device.getIMEI() + " EU 1 " + Build.SERIAL, sent.getText());

		game.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
		game.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_OK, null, null);
		// Sent and delivered with RESULT_OK give the (2,0,1) call and then (1,2,), and they set
		// the message-sent flag in GLGameBInfo.
		BillingHost.await("nativeResponse(1,2,)");
		assertEquals(Arrays.asList("nativeResponse(2,0,1)", "nativeResponse(1,2,)"), Engine.calls);
		assertTrue(game.getSharedPreferences("GLGameBInfo", 0).getBoolean("PREFERENCES_GAME_MESSAGE_SEND", false));

		Engine.calls.clear();
		// A reply without the request's code comes first, then one with it; the exact two-call
		// list below shows that only the second one unlocks.
		game.sendBroadcast(sms("Your unlock code: 12345678x"));
		game.sendBroadcast(sms("Unlocked: " + code));
		BillingHost.await("nativeResponse(1,0,)");
		assertEquals(Arrays.asList("nativeResponse(2,0,1)", "nativeResponse(1,0,)"), Engine.calls);
		assertFalse(SUtils.getLManager().isDemo());

		// A send that fails with the radio off answers the engine once.
		Engine.calls.clear();
		P2CBilling.Request(1, "");
		// Only a sent report is broadcast here, with no delivered report, and it alone must yield
		// one (1,1,) answer.
		game.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, SmsManager.RESULT_ERROR_RADIO_OFF, null, null);
		BillingHost.await("nativeResponse(1,1,)");
		assertEquals(Arrays.asList("nativeResponse(2,0,1)", "nativeResponse(1,1,)"), Engine.calls);
	}

	// An incoming SMS from the server number: SMS-DELIVER, text in UCS-2
	private static Intent sms(String text)
	{
		// UTF-16BE takes two bytes per character. The length goes into one byte below, which holds
		// the count in full only for texts up to 127 characters.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The 17 header bytes are written as given, and the last of them is the body's byte
		// length.
		pdu.write(new byte[] { 0, 4, 5, (byte) 0x81, 0x48, 0x44, (byte) 0xf4, 0, 8, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0, (byte) body.length }, 0, 17);
		pdu.write(body, 0, body.length);
		// The pdus extra is an array holding a single PDU.
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() });
	}
}
