package Util;

import Application.CL_Application;

import java.io.File;

/**
 * The installation folder of the application.
 */
public class CL_Path
{
	/**
	 * Returns CL_Application.DEFAULT_JAR (set by -p=, else the working folder), ending with a separator.
	 */
	public static String getDefault()
	{
		String sPath = CL_Application.DEFAULT_JAR;
		if (sPath.endsWith("/") || sPath.endsWith(File.separator))
			return sPath;
		return sPath + File.separator;
	}
}
