package Application.Model;

import Constants.CL_Constants;

import Util.CL_Path;

/**
 * Reads and rewrites the licence store LICENCE.XML, which has the records of PARAMETERS.XML.
 */
public class CL_Licences implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault()+"XML/LICENCE.XML";

	public static String get(final String _sName)
	{
		return CL_Parameters.get(XMLFILE, _sName);
	}

	public static void set(final String _sName, final String _sValue)
	{
		CL_Parameters.set(XMLFILE, _sName, _sValue);
	}
}
