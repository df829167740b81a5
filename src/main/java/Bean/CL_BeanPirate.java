package Bean;

/**
 * A record of the user list CONFIGURATIONS.XML.
 */
public class CL_BeanPirate
{
	private String m_sUser = null;

	public String getUser()
	{
		return m_sUser;
	}

	public void setUser(final String _sUser)
	{
		this.m_sUser = _sUser;
	}
}
