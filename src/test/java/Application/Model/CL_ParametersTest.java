/*
 * Tests the XML stores of Application.Model against an installation that CL_TestInstall.reset
 * prepares before each test. The tests cover reading and writing PARAMETERS.XML, its backup, the
 * upgrade of values into PARAMETERS3.XML, translations by number in two languages and the user
 * list that CL_Pirates reads.
 */
package Application.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Bean.CL_BeanParameter;

import Util.CL_File;
import Util.CL_Path;
import Util.CL_TestInstall;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class CL_ParametersTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	@Test
	public void setGetSelectAllAndBackup()
	{
		CL_Parameters.set("LANG", "FR");
		CL_Parameters.set("TRYS", "true");
		assertEquals("FR", CL_Parameters.get("LANG"));
		assertEquals("true", CL_Parameters.get("TRYS"));
		assertEquals("Java", CL_Parameters.get("STYLE"));
		// get returns null for a name that no RECORD holds.
		assertNull(CL_Parameters.get("NOSUCHNAME"));

		ArrayList<CL_BeanParameter> al = CL_Parameters.selectAll();
		// The file has 11 records, LANG first and SMTPMOTDEPASSE last; set only changes existing
		// records and never adds one, so the count stays 11 after the writes above.
		assertEquals(11, al.size());
		assertEquals("LANG", al.get(0).getName());
		assertEquals("FR", al.get(0).getValue());
		assertEquals("SMTPMOTDEPASSE", al.get(10).getName());

		CL_Parameters.makeBak();
		assertTrue(new File(CL_Path.getDefault() + "XML/PARAMETERS.BAK").length() > 0);
	}

	/**
	 * The start-up upgrade: values go into PARAMETERS3.XML, TRYS never does.
	 */
	@Test
	public void upgradeCarriesValuesButNeverTrys()
	{
		CL_Parameters.set("LANG", "FR");
		CL_Parameters.set("TRYS", "true");
		File fileParameters = new File(CL_Path.getDefault() + "XML/PARAMETERS.XML");
		File fileParameters3 = new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML");
		// The template from the source tree goes into PARAMETERS3.XML, every current value is
		// replayed into it through updateRecord, and the result is copied back over
		// PARAMETERS.XML.
		CL_File.copy(new File("src/XML/PARAMETERS.XML"), fileParameters3);
		for (CL_BeanParameter bp : CL_Parameters.selectAll())
			CL_Parameters3.updateRecord(bp.getName(), bp.getValue());
		CL_File.copy(fileParameters3, fileParameters);

		assertEquals("FR", CL_Parameters.get("LANG"));
		// TRYS was set to true but reads false afterwards, so updateRecord left the template's
		// value in place.
		assertEquals("false", CL_Parameters.get("TRYS"));
	}

	@Test
	public void translationsByIndexInEachLanguage()
	{
		assertEquals("About", CL_Translations.translateByID(41, "EN"));
		assertEquals("À propos", CL_Translations.translateByID(41, "FR"));
		// A number with no translation gives null, not an empty string.
		assertNull(CL_Translations.translateByID(999, "EN"));
	}

	@Test
	public void userListInFileOrder() throws Exception
	{
		// Both users are written in the older stored form, so the test checks that CL_Pirates
		// reads that form and keeps file order.
		Files.writeString(new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").toPath(),
				"<CONFIGURATIONS><RECORD><CFG_USER>" + older("WCEN-FIRST-USER") + "</CFG_USER></RECORD>"
				+ "<RECORD><CFG_USER>" + older("WC10-SECOND-USER") + "</CFG_USER></RECORD></CONFIGURATIONS>");
		assertEquals(2, CL_Pirates.selectAll().size());
		assertEquals("WCEN-FIRST-USER", CL_Pirates.selectAll().get(0).getUser());
		assertEquals("WC10-SECOND-USER", CL_Pirates.selectAll().get(1).getUser());
	}

	/**
	 * The older stored form of a user: each character shifted by 24.
	 */
	private static String older(final String _sText)
	{
		// Adds 24 to each character, e.g. 'W' (87) becomes 'o' (111).
		StringBuilder sb = new StringBuilder();
		for (char c : _sText.toCharArray())
			sb.append((char)(c + 24));
		return sb.toString();
	}
}
