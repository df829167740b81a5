/*
 * Passes its arguments straight to JOptionPane.showMessageDialog, which blocks the caller until
 * the user closes it.
 */
package Util;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The message dialog of the application.
 */
public class CL_OptionPane
{
	public static void showMessageDialog(final JFrame _parent, final Object _message, final String _sTitle, final int _iType)
	{
		JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iType);
	}
}
