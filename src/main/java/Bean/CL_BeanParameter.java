/*
 * Holds one PAR_NAME and PAR_VALUE pair from a parameter or licence file; a missing element leaves
 * its field null.
 */
package Bean;

/**
 * A record of PARAMETERS.XML.
 */
public class CL_BeanParameter
{
	private String m_sName  = null;
	private String m_sValue = null;

	public String getName()
	{
		return m_sName;
	}

	public void setName(final String _sName)
	{
		this.m_sName = _sName;
	}

	public String getValue()
	{
		return m_sValue;
	}

	public void setValue(final String _sValue)
	{
		this.m_sValue = _sValue;
	}
}
