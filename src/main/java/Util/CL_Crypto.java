package Util;

/**
 * The encoding of the stored values (dates, licence keys and SMTP settings in the XML files and the
 * user preferences). The number is the key; a value must be read with the key it was written with.
 */
public class CL_Crypto
{
	/**
	 * Encodes each character, shifted by the key and its position, as four letters 'a' to 'p'.
	 */
	public static String cr(final String _sText, final int _iKey)
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0;i<_sText.length();i++)
		{
			int iCode = (_sText.charAt(i) + _iKey * (i + 1)) & 0xFFFF;
			for (int j=12;j>=0;j-=4)
				sb.append((char)('a' + ((iCode >> j) & 0xF)));
		}
		return sb.toString();
	}

	/**
	 * Gives back what cr took with the same key; text that cr did not make gives "".
	 */
	public static String decr(final String _sText, final int _iKey)
	{
		if (_sText == null || _sText.length() % 4 != 0 || !_sText.matches("[a-p]*"))
			return "";
		StringBuilder sb = new StringBuilder();
		for (int i=0;i<_sText.length()/4;i++)
		{
			int iCode = 0;
			for (int j=0;j<4;j++)
				iCode = (iCode << 4) + (_sText.charAt(i * 4 + j) - 'a');
			sb.append((char)((iCode - _iKey * (i + 1)) & 0xFFFF));
		}
		return sb.toString();
	}

	/**
	 * Reads the older stored form, where each character was shifted by the key alone.
	 */
	public static String decr2(final String _sText, final int _iKey)
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0;_sText != null && i<_sText.length();i++)
			sb.append((char)((_sText.charAt(i) - _iKey) & 0xFFFF));
		return sb.toString();
	}
}
