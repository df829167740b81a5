/*
 * Runs the licence network calls of CL_IP and CL_IP2 against an address with nothing listening and
 * then against a small HTTP server on this machine, checking how each call reads the answer. The
 * calls find their server through the URL_INSTALL system property, which each test sets before
 * calling and tearDown clears so that no later test inherits it.
 */
package IP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Util.CL_TestInstall;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CL_IPTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	@After
	public void tearDown()
	{
		System.clearProperty("URL_INSTALL");
	}

	@Test
	public void noServerGives999999AndNotConnected()
	{
		// Port 1 on the loopback address is expected to have no listener, so every call fails to
		// connect; a failed install leaves count and max at 999999, and uninstall returns the same
		// number.
		System.setProperty("URL_INSTALL", "http://127.0.0.1:1/install.aspx?");
		CL_IP.install("WCEN-TEST-USER", "SOME-CODE");
		assertEquals(999999, CL_IP.getCount());
		assertEquals(999999, CL_IP.getMax());
		assertEquals(999999, CL_IP.uninstall("WCEN-TEST-USER", "SOME-CODE"));
		CL_IP2.verify("WCEN-TEST-USER", "SOME-CODE");
		assertTrue(CL_IP2.isNotConnected());
		assertFalse(CL_IP2.isOK());
	}

	/**
	 * The answers of a server on this machine: "count;max" to install, the count to uninstall, a
	 * word to verify.
	 */
	@Test
	public void readsTheServerAnswers() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange ->
		{
			String sQuery = exchange.getRequestURI().getQuery();
			// The answer is chosen by the ACTION in the query, so one server serves all three
			// calls: install gets "3;5", uninstall gets "2" and anything else gets "EXPIRED".
			byte[] bAnswer = (sQuery.contains("ACTION=INSTALL") ? "3;5" : sQuery.contains("ACTION=UNINSTALL") ? "2" : "EXPIRED").getBytes();
			exchange.sendResponseHeaders(200, bAnswer.length);
			exchange.getResponseBody().write(bAnswer);
			exchange.close();
		});
		server.start();
		try
		{
			System.setProperty("URL_INSTALL", "http://127.0.0.1:" + server.getAddress().getPort() + "/install.aspx?");
			// The space and the & in the code must not spoil the request, since count 3 and max 5
			// only come back if the server still finds ACTION=INSTALL in the query.
			CL_IP.install("WCEN-TEST-USER", "SOME CODE&X");
			assertEquals(3, CL_IP.getCount());
			assertEquals(5, CL_IP.getMax());
			assertEquals(2, CL_IP.uninstall("WCEN-TEST-USER", "SOME-CODE"));
			CL_IP2.verify("WCEN-TEST-USER", "SOME-CODE");
			assertTrue(CL_IP2.isExpired());
			assertFalse(CL_IP2.isNotConnected());
		}
		finally
		{
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
