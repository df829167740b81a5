/*
 * STAND-IN, not the vendor's servers: a small HTTP server on 127.0.0.1 that takes the place of the
 * activation server and of the upgrade server, so that the program can be tried on this machine.
 * Run: java stubs/VendorServer.java PORT VERSION
 * - A request with ACTION=INSTALL, UNINSTALL or VERIFY is a licence request. Being a licence server's
 *   stand-in, it refuses all of them, whatever the name and code: install answers "9999;9999" (count;max),
 *   uninstall "9999", verify "NOTOK". It makes and accepts no key.
 * - Any other request gets VERSION, the upgrade text.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class VendorServer
{
	public static void main(String[] args) throws Exception
	{
		final String sVersion = args[1];
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange ->
		{
			String sQuery = exchange.getRequestURI().getRawQuery() == null ? "" : "&" + exchange.getRequestURI().getRawQuery() + "&";
			String sAnswer = sVersion;
			if (sQuery.contains("&ACTION=INSTALL&"))
				sAnswer = "9999;9999";
			else if (sQuery.contains("&ACTION=UNINSTALL&"))
				sAnswer = "9999";
			else if (sQuery.contains("&ACTION=VERIFY&"))
				sAnswer = "NOTOK";
			byte[] bAnswer = (sAnswer + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bAnswer.length);
			try (OutputStream os = exchange.getResponseBody())
			{
				os.write(bAnswer);
			}
		});
		server.start();
		System.out.println("Stand-in vendor server on http://127.0.0.1:" + args[0] + "/");
	}
}
