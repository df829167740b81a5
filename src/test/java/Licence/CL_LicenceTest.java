/*
 * Checks the local side of licensing: the trial day count kept in user preferences, the pirate
 * mark, the refusal of bad name and code pairs, the licence dialog's Save and trial buttons, and
 * how a stored licence is encoded and tied to this machine. Each test starts from
 * CL_TestInstall.reset, so the XML files are fresh copies and the preferences are empty.
 */
package Licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Licences;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_Path;
import Util.CL_TestInstall;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class CL_LicenceTest
{
	private static final String USER = "WCEN-TEST-USER";

	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	@Test
	public void trialCountsDaysLeftThenBlocks()
	{
		CL_Registry.insertKEYS();
		// On empty preferences, the first insertKEYS starts the trial today, which leaves all 30
		// days.
		assertEquals(30, CL_Registry.verifyKEYS());

		startedDaysAgo(10);
		// Called again after the start day was moved back 10 days, insertKEYS keeps that day, so
		// 30 - 10 = 20 days remain.
		CL_Registry.insertKEYS();
		assertEquals(20, CL_Registry.verifyKEYS());

		startedDaysAgo(40);
		assertEquals(0, CL_Registry.verifyKEYS());
		// Once the trial has been found over, moving its start back to today still gives 0 days.
		startedDaysAgo(0);
		assertEquals(0, CL_Registry.verifyKEYS());
	}

	@Test
	public void pirateMarkBlocksAndUnblocks()
	{
		assertFalse(CL_Registry.isPirate());
		CL_Registry.blockPirate();
		assertTrue(CL_Registry.isPirate());
		CL_Registry.unblockPirate();
		assertFalse(CL_Registry.isPirate());
	}

	@Test
	public void controlLicenceRefusesShortNameAndWrongCode()
	{
		// The first argument is null in both calls.
		assertFalse(CL_Licence.controlLicence(null, "WCEN-12345", "A"));
		assertFalse(CL_Licence.controlLicence(null, USER, "WRONG-CODE"));
	}

	/**
	 * The timeout makes a blocked dialog fail the test instead of stalling the run.
	 */
	@Test(timeout = 30000)
	public void saveWithEmptyFieldChangesNothingAndTrialOpensTheTray() throws Exception
	{
		CL_Application.m_controller = new CL_Controller(new CL_Application());
		CL_LicenceDialog dlg = new CL_LicenceDialog(CL_Application.m_controller);
		String sParameters = Files.readString(new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").toPath());

		CL_TestInstall.<JTextField>field(dlg, "m_TxtUser").setText(USER);
		// Save with a name but an empty licence field stores no name and leaves PARAMETERS.XML
		// untouched.
		CL_TestInstall.<JButton>field(dlg, "m_btnSave").doClick();
		assertEquals("", CL_RegistryUser.getName());
		assertEquals(sParameters, Files.readString(new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").toPath()));

		assertEquals("30 day(s) of trial left", CL_TestInstall.<JButton>field(dlg, "m_btnDemo").getText());
		CL_TestInstall.<JButton>field(dlg, "m_btnDemo").doClick();
		TrayIcon[] trayIcons = SystemTray.getSystemTray().getTrayIcons();
		assertEquals(1, trayIcons.length);
		assertEquals(CL_Constants.SOFTWARE, trayIcons[0].getToolTip());
		// Removing the icon keeps it from adding to the count that a later run of this test
		// checks.
		SystemTray.getSystemTray().remove(trayIcons[0]);
	}

	@Test
	public void storedLicenceIsEncodedAndBoundToThisMachine() throws Exception
	{
		CL_RegistryUser.insertKEYS(USER, "SOME-CODE");
		assertEquals(USER, CL_RegistryUser.getName());
		assertEquals("SOME-CODE", CL_RegistryUser.getLicence());
		// The name is also kept, encoded, under CRYPTO_A in CL_Licences, and LICENCE.XML never
		// holds it in plain text.
		assertEquals(USER, CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 21));
		assertFalse(Files.readString(new File(CL_Path.getDefault() + "XML/LICENCE.XML").toPath()).contains(USER));

		CL_RegistryUser.resetKEYS();
		assertEquals("", CL_RegistryUser.getName());
		assertEquals("", CL_RegistryUser.getLicence());
		assertEquals("", CL_Licences.get("CRYPTO_A"));

		// A name stored with another machine's suffix and a licence value that was never encoded
		// both read back as empty.
		Preferences.userRoot().put("WCNAMEKEY", CL_Crypto.cr(USER + "*OTHER-MACHINE", 24));
		Preferences.userRoot().put("WCLICENCEKEY", "not an encoded value");
		assertEquals("", CL_RegistryUser.getName());
		assertEquals("", CL_RegistryUser.getLicence());
	}

	/**
	 * Puts the first day of the trial _iDays before today, as CL_Registry counts it.
	 */
	private static void startedDaysAgo(final int _iDays)
	{
		GregorianCalendar calendar = new GregorianCalendar();
		// For example, on day 5 of the year with _iDays 10, iDay is -5, which becomes 360 of the
		// year before; a leap year is still counted as 365 days.
		int iDay = calendar.get(GregorianCalendar.DAY_OF_YEAR) - _iDays;
		int iYear = calendar.get(GregorianCalendar.YEAR);
		if (iDay < 1)
		{
			iDay += 365;
			iYear--;
		}
		Preferences.userRoot().put("WCKEY", "" + iDay);
		Preferences.userRoot().put("WCYEARKEY", "" + iYear);
	}
}
