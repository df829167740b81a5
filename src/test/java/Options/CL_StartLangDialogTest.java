/*
 * Checks that OK in the first-start language dialog saves the chosen language, clears the
 * first-start flag and starts the application.
 */
package Options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Model.CL_Parameters;

import Util.CL_TestInstall;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;

public class CL_StartLangDialogTest
{
	/**
	 * Set only by the overriding start() below, so it shows whether the dialog called start.
	 */
	private boolean m_bStarted = false;

	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	@Test
	public void okStoresTheLanguageEndsTheFirstStartAndStarts() throws Exception
	{
		// The anonymous subclass replaces start(), so the dialog can call it without launching the
		// whole program.
		CL_StartLangDialog dlg = new CL_StartLangDialog(new CL_Application()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public void start()
			{
				m_bStarted = true;
			}
		});
		// Index 1 of the combo box is the entry that saves "FR".
		CL_TestInstall.<JComboBox<?>>field(dlg, "m_cbxLang").setSelectedIndex(1);
		CL_TestInstall.<JButton>field(dlg, "m_btnOK").doClick();
		assertEquals("FR", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		assertTrue(m_bStarted);
	}
}
