/*
 * Holds one language record as CL_Languages.selectAll fills it from LAN_CODE, LAN_NAME and
 * LAN_ENCODING; a field whose element the record lacks stays null.
 */
package Bean;

/**
 * A record of LANGUAGES.XML.
 */
public class CL_BeanLanguage
{
	private String m_sCode     = null;
	private String m_sName     = null;
	private String m_sEncoding = null;

	public String getCode()
	{
		return m_sCode;
	}

	public void setCode(final String _sCode)
	{
		this.m_sCode = _sCode;
	}

	public String getName()
	{
		return m_sName;
	}

	public void setName(final String _sName)
	{
		this.m_sName = _sName;
	}

	public String getEncoding()
	{
		return m_sEncoding;
	}

	public void setEncoding(final String _sEncoding)
	{
		this.m_sEncoding = _sEncoding;
	}

	/**
	 * The name is what the language list shows.
	 */
	@Override
	public String toString()
	{
		// A combo box of these beans shows this text, so a record without LAN_NAME shows null.
		return m_sName;
	}
}
