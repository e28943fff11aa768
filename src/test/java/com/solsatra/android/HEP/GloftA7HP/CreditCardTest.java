/*
 * Drives PayTypeCC, the card purchase activity, through its layouts by clicking views and reading
 * currentLayoutId, while BillingServer answers the purchase, log-in and forgotten-password
 * requests. open() starts the purchase as the engine would and builds the activity from the intent
 * the game asked to start. The other helpers type into fields, click, press Back and read a view's
 * text or colour. Awaits are used wherever a request runs in the background, and layouts that a
 * click sets at once are asserted directly.
 */
package com.solsatra.android.HEP.GloftA7HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.solsatra.billing.BillingServer;
import com.solsatra.engine.Engine;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Buying the game by card (PayTypeCC) from the running game, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardTest
{
	@Test
	public void paidCardPurchaseShowsThanksAndUnlocks() throws Exception
	{
		PayTypeCC cc = open(BillingHost.start("cc"));
		BillingServer.setPaid(true);
		fill(cc, "Ann", "ann@example.com", "4111 1111 1111 1111");
		click(cc, R.id.cc_account_buy);
		// The please-wait layout is up straight after the click, before the server has answered.
		assertEquals(R.layout.ab_layout_cc_please_wait_purchase_progress, cc.currentLayoutId);
		BillingHost.await("nativeResponse(1,0,)");
		assertEquals(R.layout.ab_layout_cc_thanks_for_the_purchase, cc.currentLayoutId);
		click(cc, R.id.cc_thanks_ok);
		BillingHost.await(cc::isFinishing);
		assertTrue(cc.isFinishing());
	}

	@Test
	public void unpaidCardPurchaseFailsAndCancelAnswersTheEngine() throws Exception
	{
		PayTypeCC cc = open(BillingHost.start("cc"));
		BillingServer.setPaid(false);
		// Clearing the log makes sure the purchase found below is this test's own request.
		BillingServer.requests.clear();
		fill(cc, "Ann", "ann@example.com", "4111 1111 1111 1111");
		click(cc, R.id.cc_account_buy);
		BillingHost.await(() -> cc.currentLayoutId == R.layout.ab_layout_cc_transaction_failed);
		assertEquals(R.layout.ab_layout_cc_transaction_failed, cc.currentLayoutId);
		assertFalse(Engine.calls.contains("nativeResponse(1,0,)"));
		// The purchase carried the card and the buyer's details.
		String purchase = BillingServer.requests.stream().filter(r -> r.startsWith("/billing?action=purchase")).findFirst().get();
		// The body is form-encoded: spaces become +, / becomes %2F and @ becomes %40. The expiry
		// checked is the one fill sets.
		assertTrue(purchase, purchase.contains("card_number=4111+1111+1111+1111") && purchase.contains("card_expiry=12%2F99")
				&& purchase.contains("first_name=Ann") && purchase.contains("email=ann%40example.com"));
		// Back goes to the form the purchase was sent from; cancel answers the engine and closes.
		click(cc, R.id.cc_failed_back);
		// Back from the failed page returns to the form the purchase was sent from, with its
		// fields intact.
		assertEquals(R.layout.ab_layout_create_new_account_portrait, cc.currentLayoutId);
		click(cc, R.id.cc_account_cancel);
		// Cancel gives (1,3,), unlike the (1,0,) of a completed purchase.
		BillingHost.await("nativeResponse(1,3,)");
		BillingHost.await(cc::isFinishing);
		assertTrue(cc.isFinishing());
	}

	/** Wrong details or card: no request, the wrong-data page with the wrong fields' labels red. */
	@Test
	public void badInputShowsTheWrongDataPageWithRedLabels() throws Exception
	{
		PayTypeCC cc = open(BillingHost.start("cc"));
		BillingServer.requests.clear();
		// A blank first name and this e-mail are rejected, while the last name that fill supplies
		// stays valid.
		fill(cc, " ", "ann@example", "4111 1111 1111 1111");
		click(cc, R.id.cc_account_buy);
		// The switch to the wrong-data page happens on the click itself, before any request is
		// sent.
		assertEquals(R.layout.ab_layout_create_new_account_wrong_data, cc.currentLayoutId);
		assertEquals("Please correct the fields in red.", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.RED, color(cc, R.id.cc_first_name_label));
		assertEquals(Color.RED, color(cc, R.id.cc_email_label));
		assertEquals(Color.BLACK, color(cc, R.id.cc_last_name_label));
		// Right details; a card number failing its check digit, then an expired card.
		fill(cc, "Ann", "ann@example.com", "4111 1111 1111 1112");
		click(cc, R.id.cc_wrong_buy);
		// Each click colours the labels again from the current input, so the corrected first name
		// turns black.
		assertEquals(Color.BLACK, color(cc, R.id.cc_first_name_label));
		fill(cc, "Ann", "ann@example.com", "4111 1111 1111 1111");
		((EditText) cc.findViewById(R.id.cc_card_expiry)).setText("01/20");
		click(cc, R.id.cc_wrong_buy);
		// The pause gives any request started by the click time to reach BillingServer before the
		// log is checked.
		Thread.sleep(200);
		assertEquals(R.layout.ab_layout_create_new_account_wrong_data, cc.currentLayoutId);
		// The log holds no billing request at all, because every rejected attempt stops before the
		// network.
		assertFalse(BillingServer.requests.toString().contains("/billing"));
	}

	/** Log-in and forgotten password reach the stand-in with what was typed, and route its answers. */
	@Test
	public void loginAndForgottenPassword() throws Exception
	{
		PayTypeCC cc = open(BillingHost.start("cc"));
		click(cc, R.id.cc_account_login);
		type(cc, R.id.cc_email, "bob@example.com");
		type(cc, R.id.cc_password, "secret");
		click(cc, R.id.cc_login_send);
		BillingHost.await(() -> cc.currentLayoutId == R.layout.ab_layout_login_wrong_email_password);
		assertEquals(R.layout.ab_layout_login_wrong_email_password, cc.currentLayoutId);

		click(cc, R.id.cc_relogin_forgot);
		type(cc, R.id.cc_email, "bob@example.com");
		click(cc, R.id.cc_forgot_send);
		// Red marks the failure text and white the success text, so awaiting the colour waits for
		// the server's answer.
		BillingHost.await(() -> color(cc, R.id.cc_forgot_result) == Color.RED);
		assertEquals("No account has this e-mail address.", text(cc, R.id.cc_forgot_result));
		// Once the account exists, the same request succeeds.
		BillingServer.addAccount("bob@example.com", "secret");
		click(cc, R.id.cc_forgot_send);
		BillingHost.await(() -> color(cc, R.id.cc_forgot_result) == Color.WHITE);
		assertEquals("Your password was sent to your e-mail address.", text(cc, R.id.cc_forgot_result));
		// Both result colours stand on a dark background.
		assertEquals(Color.BLACK, ((ColorDrawable) cc.findViewById(R.id.cc_forgot_result).getBackground()).getColor());

		// Back to log-in; the known account logs in, then the purchase (unpaid) fails.
		back(cc);
		assertEquals(R.layout.ab_layout_login, cc.currentLayoutId);
		type(cc, R.id.cc_email, "bob@example.com");
		type(cc, R.id.cc_password, "secret");
		// Logging in with the known account goes straight on to the purchase, and its failure ends
		// on the failed layout.
		click(cc, R.id.cc_login_send);
		BillingHost.await(() -> cc.currentLayoutId == R.layout.ab_layout_cc_transaction_failed);
		assertTrue(BillingServer.requests.get(BillingServer.requests.size() - 1).startsWith("/billing?action=purchase"));
	}

	/**
	 * The terms page shows the profile's terms; back returns to the form, where back is blocked.
	 * Closed by the system there, the activity's polling thread ends.
	 */
	@Test
	public void termsPageAndBack() throws Exception
	{
		Set<Thread> others = BillingHost.pollers(PayTypeCC.class);
		PayTypeCC cc = open(BillingHost.start("cc"));
		click(cc, R.id.cc_account_tcs);
		assertEquals("4.99 USD are charged to your card once. No refunds after the download.", text(cc, R.id.cc_tcs_text));
		back(cc);
		assertEquals(R.layout.ab_layout_create_new_account_portrait, cc.currentLayoutId);
		// Back on the form is ignored: the layout stays and, as checked below, the activity does
		// not finish.
		back(cc);
		assertEquals(R.layout.ab_layout_create_new_account_portrait, cc.currentLayoutId);
		click(cc, R.id.cc_account_tcs);
		click(cc, R.id.cc_tcs_back);
		assertEquals(R.layout.ab_layout_create_new_account_portrait, cc.currentLayoutId);
		assertFalse(cc.isFinishing());
		// others was taken before opening, so only the new activity's polling thread is judged.
		assertTrue(BillingHost.destroyEndsPoller(controller, others));
	}

	/**
	 * Set by every open() call; termsPageAndBack destroys its activity through it.
	 */
	static ActivityController<PayTypeCC> controller;

	/** Starts the purchase as the engine does; the host turns the screen as the activity asks. */
	static PayTypeCC open(GLGame game)
	{
		P2CBilling.Request(1, "");
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		// The game starts the card activity for a result, with request code 1001.
		assertEquals(1001, started.requestCode);
		controller = Robolectric.buildActivity(PayTypeCC.class, started.intent).setup();
		PayTypeCC cc = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, cc.getRequestedOrientation());
		// There is no form yet. The activity asks for portrait and lays the form out only once the
		// configuration reports portrait, which the change below supplies.
		assertNull(cc.findViewById(R.id.cc_account_buy));
		Configuration portrait = new Configuration(cc.getResources().getConfiguration());
		portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(portrait);
		// The info line joins the activity's title with the price.
		assertTrue(((TextView) cc.findViewById(R.id.cc_account_info)).getText().toString().contains(cc.title + " for 4.99 USD"));
		return cc;
	}

	static void fill(PayTypeCC cc, String firstName, String email, String card)
	{
		// ids and texts are read in step, so they must keep the same length and order; for example
		// ids[6], the card number field, gets the card argument.
		int[] ids = { R.id.cc_first_name, R.id.cc_last_name, R.id.cc_address, R.id.cc_city, R.id.cc_phone_number,
				R.id.cc_email, R.id.cc_card_number, R.id.cc_card_expiry, R.id.cc_card_code };
		String[] texts = { firstName, "Lee", "1 Main Street", "Springfield", "555 123 456", email, card, "12/99", "123" };
		for (int i = 0; i < ids.length; i++)
			((EditText) cc.findViewById(ids[i])).setText(texts[i]);
	}

	static void type(PayTypeCC cc, int id, String text)
	{
		((EditText) cc.findViewById(id)).setText(text);
	}

	static String text(PayTypeCC cc, int id)
	{
		return ((TextView) cc.findViewById(id)).getText().toString();
	}

	static int color(PayTypeCC cc, int id)
	{
		return ((TextView) cc.findViewById(id)).getCurrentTextColor();
	}

	static void back(PayTypeCC cc)
	{
		// Sends a Back key-down straight to the activity's handler, the path that both leaves the
		// terms page and is ignored on the form.
		cc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void click(PayTypeCC cc, int id)
	{
		cc.findViewById(id).performClick();
	}
}
