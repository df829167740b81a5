package Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Date formats made for each caller, since SimpleDateFormat is not thread-safe.
 */
public class CL_Dateformat
{
	public static DateFormat getyyyyMMdd()
	{
		return new SimpleDateFormat("yyyyMMdd");
	}
}
