package Util;

/**
 * Turns the digits of a computed code into the letters of a licence code.
 */
public class CL_ABC
{
	/**
	 * Each digit 0 to 9 becomes a letter A to J; other characters are kept.
	 */
	public static String convert(final String _sCode)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : _sCode.toCharArray())
			sb.append(c >= '0' && c <= '9' ? (char)('A' + (c - '0')) : c);
		return sb.toString();
	}
}
