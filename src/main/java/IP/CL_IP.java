package IP;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The client of the activation server, at URL_INSTALL (the system property of that name, where set).
 * It counts the installations of a licence: 999999 means that the server did not answer.
 */
public class CL_IP implements CL_Constants
{
	private static int m_iCount = 999999;
	private static int m_iMax   = 999999;

	/**
	 * Asks the server to install the licence on this machine; it answers "count;max", the number of
	 * installations and the number allowed.
	 */
	public static void install(final String _sName, final String _sLicence)
	{
		try
		{
			String[] sAnswer = ask("INSTALL", _sName, _sLicence).split(";");
			m_iCount = Integer.parseInt(sAnswer[0]);
			m_iMax = Integer.parseInt(sAnswer[1]);
		}
		catch (Exception e)
		{
			m_iCount = 999999;
			m_iMax = 999999;
		}
	}

	/**
	 * Asks the server to remove the licence from this machine; returns the number of installations
	 * left.
	 */
	public static int uninstall(final String _sName, final String _sLicence)
	{
		try
		{
			return Integer.parseInt(ask("UNINSTALL", _sName, _sLicence));
		}
		catch (Exception e)
		{
			return 999999;
		}
	}

	public static int getCount()
	{
		return m_iCount;
	}

	public static int getMax()
	{
		return m_iMax;
	}

	/**
	 * Sends the action for the licence and this machine to the server and returns the first line of
	 * its answer, null where it is empty.
	 */
	static String ask(final String _sAction, final String _sName, final String _sLicence) throws IOException
	{
		String sUrl = System.getProperty("URL_INSTALL", URL_INSTALL)
				+ "SOFTWARE=" + URLEncoder.encode(SOFTWARE, StandardCharsets.UTF_8)
				+ "&VERSION=" + URLEncoder.encode(VERSION, StandardCharsets.UTF_8)
				+ "&ACTION=" + URLEncoder.encode(_sAction, StandardCharsets.UTF_8)
				+ "&NAME=" + URLEncoder.encode(_sName, StandardCharsets.UTF_8)
				+ "&LICENCE=" + URLEncoder.encode(_sLicence, StandardCharsets.UTF_8)
				+ "&HOST=" + URLEncoder.encode(CL_RegistryUser.getLocalHostName(), StandardCharsets.UTF_8);
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(sUrl).openStream(), StandardCharsets.UTF_8)))
		{
			return br.readLine();
		}
	}
}
