package com.solsatra.billing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the game's billing server (and its licence server): a small HTTP server on
 * 127.0.0.1 that serves the billing profile (a catalogue from billing/*.xml, the SMS one unless a
 * test sets another), the time, accounts and purchases. Every purchase is unpaid unless a test's
 * own call sets it paid; the licence check always refuses. start() points the app's setting
 * (preferences "billing", key "server") at it.
 */
public final class BillingServer
{
	/** Each request received, as "path?query", in order. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static final Map<String, String> accounts = Collections.synchronizedMap(new HashMap<String, String>());
	private static HttpServer server;
	private static volatile String catalog = catalog("sms");
	private static volatile boolean paid = false;
	private static volatile String page = null;

	/** Starts the server unless it runs, and points the app's setting at it. */
	public static void start() throws IOException
	{
		if (server == null)
		{
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", BillingServer::handle);
			server.start();
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("billing", 0).edit()
				.putString("server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
	}

	public static void stop()
	{
		server.stop(0);
		server = null;
	}

	/** The catalogue billing/NAME.xml. */
	public static String catalog(String name)
	{
		try (InputStream in = BillingServer.class.getResourceAsStream("/billing/" + name + ".xml"))
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static void setCatalog(String xml)
	{
		catalog = xml;
	}

	public static void setPaid(boolean isPaid)
	{
		paid = isPaid;
	}

	/** Set by a test: every address answers this page (a Wi-Fi sign-in page, say); null ends it. */
	public static void setPage(String html)
	{
		page = html;
	}

	public static void addAccount(String email, String password)
	{
		accounts.put(email, password);
	}

	private static void handle(HttpExchange exchange) throws IOException
	{
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&"))
			params.put(URLDecoder.decode(pair.replaceAll("=.*", ""), "UTF-8"), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), "UTF-8"));
		String path = exchange.getRequestURI().getPath();
		requests.add(path + "?" + query);
		String answer = page != null ? page
				: path.equals("/profile") ? catalog
				: path.equals("/timestamp") ? "[\"" + System.currentTimeMillis() / 1000 + "\"]"
				: path.equals("/billing") ? billing(params) : "ERR|404";
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String billing(Map<String, String> params)
	{
		String email = params.get("email");
		String password = params.get("password");
		switch (String.valueOf(params.get("action")))
		{
		case "login":
			return password != null && password.equals(accounts.get(email)) ? "OK|1" : "ERR|1";
		case "forgot":
			return accounts.containsKey(email) ? "OK" : "ERR|1";
		case "purchase":
		case "check":
			return paid ? "OK" : "ERR|1";
		default: // "license" and anything else: refused
			return "ERR|1";
		}
	}
}
