/*
 * Gives each dialog control the shared fonts of CL_Constants and a fixed preferred width. The
 * button factories all funnel into createButton, which keeps the look-and-feel's preferred height,
 * sets the width to 120, 200 or 300 pixels and registers the listener, so callers compare
 * getSource with the button they get back.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Makes the labels, fields and buttons of the dialogs.
 */
public class CL_AWT implements CL_Constants
{
	public static JLabel createLabel(final String _sText)
	{
		JLabel lbl = new JLabel(_sText);
		lbl.setFont(FONT_ARIAL_PLAIN_12);
		return lbl;
	}

	public static JLabel createLabelB(final String _sText)
	{
		// Builds on createLabel, then swaps its plain font for the bold one.
		JLabel lbl = createLabel(_sText);
		lbl.setFont(FONT_ARIAL_BOLD_12);
		return lbl;
	}

	public static JLabel createLabel300(final String _sText)
	{
		JLabel lbl = createLabel(_sText);
		// Only the width is fixed at 300; the height stays what the label's font and text give.
		lbl.setPreferredSize(new Dimension(300, lbl.getPreferredSize().height));
		return lbl;
	}

	public static JTextField createTextField300L()
	{
		JTextField txt = new JTextField();
		txt.setFont(FONT_ARIAL_PLAIN_12);
		txt.setHorizontalAlignment(JTextField.LEFT);
		txt.setPreferredSize(new Dimension(300, txt.getPreferredSize().height));
		return txt;
	}

	public static JButton createButton120(final ActionListener _listener, final String _sText)
	{
		return createButton(_listener, _sText, 120);
	}

	public static JButton createButton200(final ActionListener _listener, final String _sText)
	{
		return createButton(_listener, _sText, 200);
	}

	public static JButton createButton300(final ActionListener _listener, final String _sText)
	{
		return createButton(_listener, _sText, 300);
	}

	private static JButton createButton(final ActionListener _listener, final String _sText, final int _iWidth)
	{
		JButton btn = new JButton(_sText);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		// The height is read after setFont, so it fits the Arial 12 text rather than the default
		// font.
		btn.setPreferredSize(new Dimension(_iWidth, btn.getPreferredSize().height));
		btn.addActionListener(_listener);
		return btn;
	}
}
