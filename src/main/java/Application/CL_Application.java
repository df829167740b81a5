/*
 * Boots the desktop application: main reads command-line switches into static fields, then
 * initialize() runs a fixed sequence before any window opens. That sequence checks for an
 * installation marker file, merges parameter, licence and language XML files delivered in an
 * XMLNEW folder, applies the chosen look and feel, and runs a date-based licence check against the
 * stored BASE parameter. It can then show a splash screen and run an upgrade check, and ends
 * either in a first-start language dialog or in start(). start() requires system tray support,
 * creates the controller kept in a static field and starts the licence dialog. Several paths end
 * the process with System.exit(0).
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;
import Application.Model.CL_Translations;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import IP.CL_IP2;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_Path;

import java.awt.Frame;
import java.awt.SystemTray;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The main class for the Application.
 * Starts the initialization and start the model and controller, and run the Application.
 */
public class CL_Application extends Frame implements CL_Constants
{
	private static final long serialVersionUID = -5487677374798276760L;

	/**
	 * Shared controller, null until start() creates it; getController() returns this same static
	 * value.
	 */
	public static CL_Controller m_controller = null;

	/**
	 * Language code read from the LANG parameter in initialize() and read again in start(), so a
	 * change made before start() is picked up.
	 */
	public static String m_sLang = null;
	public static String m_sStyle = null;

	/**
	 * Set only by the -hidden switch in main; when true, initialize() skips the splash screen and
	 * the automatic upgrade check.
	 */
	public static boolean m_bFurtive = false;

	/**
	 * Starts as the JVM working directory and is replaced by the value of a -p= switch.
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");
	
	/**
	 * Parsed from a -t= switch; a value that is not a float makes Float.parseFloat throw and main
	 * stops before initialize().
	 */
	public static float m_fTempo = 0.0F;

	/**
	 * Default constructor.
	 */
	public CL_Application()
	{

	}

	/**
	 * Initialization of the application. Preparation steps before starting the model and controller.
	 */
	public void initialize()
	{
		// Check that the application runs from its installation directory
		try
		{
			// A marker file under XML must exist below CL_Path.getDefault(); if it is missing, or
			// the check throws, an error dialog shows a launch command line and the process exits.
			if(!new File(CL_Path.getDefault() + "XML/WHOISCONNECTEDTOMYPC.HERE").exists())
			{
				JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "whoisconnectedtomypc.jar'" + " '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
		} catch (Exception e){JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "whoisconnectedtomypc.jar'" + " '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
		System.exit(0);}

		// A backup is made before any parameter file below is deleted or overwritten.
		CL_Parameters.makeBak();
		
		// Any PARAMETERS3.XML left over from an earlier run is removed so the merge below starts
		// from the newly delivered file.
		if(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists())
			new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").delete();
		
		if(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists())
		{
			// Merge case: the delivered file is copied to PARAMETERS3.XML, every current
			// name/value pair from selectAll() is written into it with updateRecord, and the
			// result replaces PARAMETERS.XML. The new file supplies the layout and the user's
			// existing values overwrite its defaults.
			if(new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists())
			{
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
				ArrayList<CL_BeanParameter> al = CL_Parameters.selectAll();
				for(int i=0;i<al.size();i++)
					CL_Parameters3.updateRecord(al.get(i).getName(), al.get(i).getValue());
				CL_File.copy(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
			}
			else
			{
				// With no existing parameter file, the delivered one is used as is.
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
			}
		}
		
		// Licence and language files are copied from XMLNEW only when XML has none, so existing
		// files are never overwritten.
		if(!new File(CL_Path.getDefault() + "XML/LICENCE.XML").exists())
			if(new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML").exists())
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML"), new File(CL_Path.getDefault() + "XML/LICENCE.XML"));
		if(!new File(CL_Path.getDefault() + "XML/LANGUAGES.XML").exists())
			if(new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML").exists())
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML"), new File(CL_Path.getDefault() + "XML/LANGUAGES.XML"));

		// The XMLNEW folder also triggers the re-encoding of BASE and the SMTP parameters; BASE
		// uses key 29 and the SMTP values use key 25.
		if(new File(CL_Path.getDefault() + "XMLNEW").exists())
		{
			String sBase = CL_Parameters.get("BASE");
			// When the raw BASE value begins with "20", BASE and the five SMTP values are passed
			// through CL_Crypto.cr and stored back.
			if(sBase.startsWith("20"))
			{
				CL_Parameters.set("BASE", CL_Crypto.cr(sBase, 29));
				CL_Parameters.set("SMTPSERVEUR", CL_Crypto.cr(CL_Parameters.get("SMTPSERVEUR"), 25));
				CL_Parameters.set("SMTPCOMPTE", CL_Crypto.cr(CL_Parameters.get("SMTPCOMPTE"), 25));
				CL_Parameters.set("SMTPSENDER", CL_Crypto.cr(CL_Parameters.get("SMTPSENDER"), 25));
				CL_Parameters.set("SMTPRECEIVER", CL_Crypto.cr(CL_Parameters.get("SMTPRECEIVER"), 25));
				CL_Parameters.set("SMTPMOTDEPASSE", CL_Crypto.cr(CL_Parameters.get("SMTPMOTDEPASSE"), 25));
			}
			// Tested on sBase as read before the block above; when decr2 with key 29 yields text
			// beginning with "20", each value is passed through decr2 and then cr with the same
			// key and stored back.
			if(CL_Crypto.decr2(sBase, 29).startsWith("20"))
			{
				CL_Parameters.set("BASE", CL_Crypto.cr(CL_Crypto.decr2(sBase, 29), 29));
				CL_Parameters.set("SMTPSERVEUR", CL_Crypto.cr(CL_Crypto.decr2(CL_Parameters.get("SMTPSERVEUR"), 25), 25));
				CL_Parameters.set("SMTPCOMPTE", CL_Crypto.cr(CL_Crypto.decr2(CL_Parameters.get("SMTPCOMPTE"), 25), 25));
				CL_Parameters.set("SMTPSENDER", CL_Crypto.cr(CL_Crypto.decr2(CL_Parameters.get("SMTPSENDER"), 25), 25));
				CL_Parameters.set("SMTPRECEIVER", CL_Crypto.cr(CL_Crypto.decr2(CL_Parameters.get("SMTPRECEIVER"), 25), 25));
				CL_Parameters.set("SMTPMOTDEPASSE", CL_Crypto.cr(CL_Crypto.decr2(CL_Parameters.get("SMTPMOTDEPASSE"), 25), 25));
			}

			// The three files are deleted before the folder because File.delete does not remove a
			// directory that still has entries, so this block runs only once per delivery.
			new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW").delete();
			if(new File(CL_Path.getDefault() + "advertising.jar").exists())
				new File(CL_Path.getDefault() + "advertising.jar").delete();
		}
		
		m_sLang = CL_Parameters.get("LANG");
		m_sStyle = CL_Parameters.get("STYLE");
		// Each recognised style installs its look and feel; a failure is only printed and the
		// default stays in place, and an unknown style changes nothing.
		if(m_sStyle.equals("Java"))
		{
			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);
		}
		else if(m_sStyle.equals("Windows"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			}
			catch (ClassNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (InstantiationException e1)
			{
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1)
			{
				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1)
			{
				e1.printStackTrace();
			}
		}
		else if(m_sStyle.equals("Motif"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			}
			catch (ClassNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (InstantiationException e1)
			{
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1)
			{
				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1)
			{
				e1.printStackTrace();
			}
		}
		else if(m_sStyle.equals("GTK"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
			}
			catch (ClassNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (InstantiationException e1)
			{
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1)
			{
				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1)
			{
				e1.printStackTrace();
			}
		}
		else if(m_sStyle.equals("MacOS"))
		{
			try
			{
				UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
			}
			catch (ClassNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (InstantiationException e1)
			{
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1)
			{
				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1)
			{
				e1.printStackTrace();
			}
		}
		else if(m_sStyle.equals("Kunststoff"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.kunststoff.KunststoffLookAndFeel");
			}
			catch (ClassNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (InstantiationException e1)
			{
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1)
			{
				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1)
			{
				e1.printStackTrace();
			}
		}
		else if(m_sStyle.equals("Metal"))
		{
			try
			{
				UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			}
			catch (ClassNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (InstantiationException e1)
			{
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1)
			{
				e1.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e1)
			{
				e1.printStackTrace();
			}
		}

		// The licence check runs only when a registered user name is present (non-empty).
		if(!CL_RegistryUser.getName().equals(""))
		{
			Calendar cal = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			cal.setTime(new Date());
			try
			{
				// BASE is passed through CL_Crypto.decr with key 29 and parsed as yyyyMMdd
				// (DATEFORMATyyyyMMdd comes from CL_Constants); one day is added so the online
				// check runs at most once a day.
				cal2.setTime(DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.get("BASE"), 29)));
				cal2.add(Calendar.DAY_OF_YEAR, 1);

				// Example: stored day 0 and today day 10, so day 1 is before day 10 and
				// verification runs. When offline, the limit moves to day 30, so start continues
				// on day 10 and exits on day 31.
				if(cal2.getTime().before(cal.getTime()))
				{
					CL_IP2.verify(CL_RegistryUser.getName(), CL_RegistryUser.getLicence());
					if(CL_IP2.isNotConnected())
					{
						cal2.add(Calendar.DAY_OF_YEAR, 29);
						if(cal2.getTime().before(cal.getTime()))
						{
							JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
							System.exit(0);
						}
					}
					else if(CL_IP2.isExpired())
					{
						CL_RegistryUser.resetKEYS();
						JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE - EXPIRED !"), "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					else if(CL_IP2.isDeprecated())
					{
						JOptionPane.showMessageDialog(null, CL_AWT.createLabel("SOFTWARE (VERSION) - DEPRECATED !"), "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					else if(CL_IP2.isNotOK())
					{
						CL_RegistryUser.resetKEYS();
						JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE UNINSTALLED BY INTERNET !"), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);
					}
					else if(CL_IP2.isOK())
					{
						// On success today's date is stored back in BASE, so the next check waits
						// until tomorrow and the offline grace period restarts.
						CL_Parameters.set("BASE", CL_Crypto.cr(""+CL_Dateformat.getyyyyMMdd().format(cal.getTime()), 29));
					}
				}
				else
				{
					// cal2 is now the stored day minus 30. Example: stored day 40 and today day 5
					// gives day 10, which is after day 5, so BASE is reset to a fixed early value
					// and the next start runs the online check.
					cal2.add(Calendar.DAY_OF_YEAR, -31);
					if(cal2.getTime().after(cal.getTime()))
					{
						CL_Parameters.set("BASE", CL_Crypto.cr("20000101", 29));
					}
				}
			} catch (ParseException e)
			{
				// An unparseable BASE is reset to the same early value and the process exits; the
				// next start then finds a past date and verifies online.
				CL_Parameters.set("BASE", CL_Crypto.cr("20000101", 29));
				JOptionPane.showMessageDialog(null, CL_AWT.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
		}

		// When TRYS is true, CL_PiratesDlg is shown for 30 seconds and the application exits
		// without starting.
		if(Boolean.parseBoolean(CL_Parameters.get("TRYS")))
		{
			CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
			piratesDlg.setVisible(true);
			try
			{
				Thread.sleep(30000);
			}
			catch (InterruptedException e){}
			piratesDlg.setVisible(false);
			System.exit(0);
		}

		if(!m_bFurtive)
		{

			CL_SplashScreen f = new CL_SplashScreen();
			f.setUndecorated(true);

			f.positionAtCenter(1,1);
			f.setVisible(true);

			// The splash image loads on its own thread while this thread waits 3 seconds and then
			// hides the splash, whether or not loading has finished.
			CL_AsyncImageLoader loader = new CL_AsyncImageLoader(f, CL_Path.getDefault() + "Images/splashimage.gif");
			loader.start();

			try
			{
				Thread.sleep(3000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			f.setVisible(false);

			try
			{
				Calendar cal = Calendar.getInstance();
				// An upgrade thread starts when at least 30 days have passed since the
				// AUTOMATICDOWNLOAD date, and today is recorded. If that parameter cannot be
				// parsed, only today is recorded and no upgrade runs.
				cal.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("AUTOMATICDOWNLOAD")));
				cal.add(Calendar.DAY_OF_YEAR, 30);
				if(cal.getTime().before(new Date()))
				{
					new CL_AutomaticUpgradeThread(true);
					CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
				}
			}
			catch (Exception e){CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));}
		}

		// Applied for every style, including non-Java ones, so frames and dialogs created from
		// here on get look-and-feel window decorations.
		JFrame.setDefaultLookAndFeelDecorated(true);
		JDialog.setDefaultLookAndFeelDecorated(true);

		// On first start the language dialog is shown with this application as owner, and start()
		// is not called from this method.
		if(Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART")))
		{
			CL_StartLangDialog startDlg = new CL_StartLangDialog(this);
			startDlg.setVisible(true);
		}
		else
		{
			start();
		}
	}

	/**
	 * Starting of the model and controller. 
	 */
	public void start()
	{
		// Get the language from the parameters and start the licence dialog
		m_sLang = CL_Parameters.get("LANG");

		// Without system tray support, a translated message (ID 45) showing the Java version
		// appears and the process exits before the controller exists.
		if(!SystemTray.isSupported())
		{
			JOptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(45, m_sLang) + " (" + System.getProperty("java.version") + ")"), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}
		// The controller must exist before the licence dialog, which receives it.
		m_controller = new CL_Controller(this);
		CL_LicenceDialog licenceDlg = new CL_LicenceDialog(m_controller);
		licenceDlg.start();
	}

	/**
	 * Returns the Controller.
	 * @return Returns the Controller.
	 * @uml.property  name="m_controller"
	 */
	public CL_Controller getController()
	{
		return m_controller;
	}

	/**
	 * Main method for the application. Starts the initialization of the CL_Application.
	 * @param args parameters from command line
	 */
	public static void main(String[] args)
	{
		// Switches are read before initialize() because it reads m_bFurtive; unknown arguments are
		// ignored and a later duplicate switch overrides an earlier one.
		for(int i=0;i<args.length;i++)
		{
			if(args[i].startsWith("-p="))
			{
				DEFAULT_JAR = args[i].substring(args[i].indexOf("-p=") + 3, args[i].length());
			}
			else if(args[i].startsWith("-t="))
			{
				m_fTempo = Float.parseFloat(args[i].substring(args[i].indexOf("-t=") + 3, args[i].length()));
			}
			else if(args[i].equals("-hidden"))
			{
				m_bFurtive = true;
			}
		}
		CL_Application theApp = new CL_Application();
		theApp.initialize();
	}
}
