/*
 * Checks that the About dialog disables Uninstall while no user is registered; once
 * CL_RegistryUser.insertKEYS stores one, a new dialog shows the user with its middle masked and
 * enables Uninstall. Private fields are read by name through CL_TestInstall.field.
 */
package Help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Licence.CL_RegistryUser;

import Util.CL_TestInstall;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

public class CL_AboutDialogTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	@Test
	public void showsTheMaskedUserAndUninstallOnlyWithALicence() throws Exception
	{
		CL_AboutDialog dlg = new CL_AboutDialog();
		dlg.initialize();
		assertFalse(CL_TestInstall.<JButton>field(dlg, "m_btnUninstall").isEnabled());

		CL_RegistryUser.insertKEYS("WCEN-TEST-USER", "SOME-CODE");
		dlg = new CL_AboutDialog();
		dlg.initialize();
		assertEquals("User: WCEN*USER", CL_TestInstall.<JLabel>field(dlg, "m_lblUser").getText());
		assertTrue(CL_TestInstall.<JButton>field(dlg, "m_btnUninstall").isEnabled());
	}
}
