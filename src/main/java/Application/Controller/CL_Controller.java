package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Pirates;
import Application.Model.CL_Translations;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_Path;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * The controller of the application: the parent of its message dialogs, and the icon in the system
 * tray once the user may run the program.
 */
public class CL_Controller extends JFrame implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = 2470337395116521863L;

	private MenuItem m_mniAbout = null;
	private MenuItem m_mniExit  = null;

	public CL_Controller(final CL_Application _application)
	{
		setTitle(SOFTWARE);
	}

	/**
	 * Ends the program where the registered user is in the user list, as CL_Licence does for a
	 * pirated licence (CL_Licence.pirate); else puts the icon of the program in the system tray.
	 */
	public void initialize()
	{
		String sName = CL_RegistryUser.getName();
		for (CL_BeanPirate bp : CL_Pirates.selectAll())
		{
			if (!sName.equals("") && sName.equals(bp.getUser()))
			{
				CL_Licence.pirate(null);
			}
		}

		PopupMenu popup = new PopupMenu();
		popup.add(m_mniAbout = new MenuItem(CL_Translations.translateByID(41, CL_Application.m_sLang)));
		popup.add(m_mniExit = new MenuItem(CL_Translations.translateByID(61, CL_Application.m_sLang)));
		m_mniAbout.addActionListener(this);
		m_mniExit.addActionListener(this);

		TrayIcon trayIcon = new TrayIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"), SOFTWARE, popup);
		trayIcon.setImageAutoSize(true);
		try
		{
			SystemTray.getSystemTray().add(trayIcon);
		}
		catch (AWTException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == this.m_mniAbout)
		{
			CL_AboutDialog aboutDlg = new CL_AboutDialog();
			aboutDlg.initialize();
			aboutDlg.setVisible(true);
		}
		else if (e.getSource() == this.m_mniExit)
		{
			System.exit(0);
		}
	}
}
