package Util;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The hardware address of this machine.
 */
public class CL_Mac
{
	/**
	 * Returns the hardware address of the first network interface that has one, as upper-case hex
	 * pairs joined by '-', or "" where there is none.
	 */
	public static String getMacAddress()
	{
		try
		{
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				byte[] bMac = ni.getHardwareAddress();
				if (bMac == null || bMac.length == 0)
					continue;
				StringBuilder sb = new StringBuilder();
				for (int i=0;i<bMac.length;i++)
					sb.append(i == 0 ? "" : "-").append(String.format("%02X", bMac[i]));
				return sb.toString();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
}
