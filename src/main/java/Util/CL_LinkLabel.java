/*
 * Builds a blue label with a hand cursor whose click passes its stored url to the browser; text
 * and url are separate arguments.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * A label that opens its url in the browser when clicked, where the desktop supports browsing.
 */
public class CL_LinkLabel extends JLabel implements CL_Constants
{
	private static final long serialVersionUID = 4716592375319541062L;

	private String m_sUrl = null;

	public CL_LinkLabel(final String _sText, final String _sUrl)
	{
		super(_sText);
		this.m_sUrl = _sUrl;
		setFont(FONT_ARIAL_PLAIN_12);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				try
				{
					// Both the desktop and its BROWSE action are checked first, so where either is
					// missing a click does nothing; a malformed url or a failed browse is only
					// printed.
					if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
						Desktop.getDesktop().browse(new URI(m_sUrl));
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		});
	}
}
