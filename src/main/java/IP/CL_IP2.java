package IP;

import Constants.CL_Constants;

/**
 * Asks the activation server whether a licence is still valid for this version; no answer is not
 * connected.
 */
public class CL_IP2 implements CL_Constants
{
	/**
	 * The last answer: OK, NOTOK, EXPIRED or DEPRECATED; null when the server did not answer.
	 */
	private static String m_sAnswer = null;

	public static void verify(final String _sName, final String _sLicence)
	{
		try
		{
			m_sAnswer = CL_IP.ask("VERIFY", _sName, _sLicence);
		}
		catch (Exception e)
		{
			m_sAnswer = null;
		}
	}

	public static boolean isOK()
	{
		return "OK".equals(m_sAnswer);
	}

	public static boolean isNotOK()
	{
		return "NOTOK".equals(m_sAnswer);
	}

	public static boolean isExpired()
	{
		return "EXPIRED".equals(m_sAnswer);
	}

	public static boolean isDeprecated()
	{
		return "DEPRECATED".equals(m_sAnswer);
	}

	public static boolean isNotConnected()
	{
		return m_sAnswer == null;
	}
}
