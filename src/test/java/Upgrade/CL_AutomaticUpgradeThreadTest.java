/*
 * Runs CL_AutomaticUpgradeThread with the upgrade URL set in the URL_UPGRADE system property,
 * pointing at a local file instead of a server. It checks that the fetched text lands in
 * PATH_UPGRADE and that a failed automatic check lets the thread end by itself; tearDown clears
 * the property afterwards.
 */
package Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Constants.CL_Constants;

import Util.CL_TestInstall;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CL_AutomaticUpgradeThreadTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_TestInstall.reset();
	}

	@After
	public void tearDown()
	{
		System.clearProperty("URL_UPGRADE");
	}

	@Test
	public void downloadsTheUpgradeText() throws Exception
	{
		File fileSource = new File(CL_TestInstall.INSTALL, "upgrade-source.txt");
		// A file: URI stands in for the upgrade server, so the test needs no network.
		Files.writeString(fileSource.toPath(), CL_Constants.VERSION + "\n");
		System.setProperty("URL_UPGRADE", fileSource.toURI().toString());
		CL_AutomaticUpgradeThread thread = new CL_AutomaticUpgradeThread(true);
		// No start() is called here; the written file at the end shows the construction with true
		// set the work off, and the join of at most 10 seconds gives it time to finish.
		thread.join(10000);
		assertFalse(thread.isAlive());
		assertEquals(CL_Constants.VERSION + "\n", Files.readString(new File(CL_Constants.PATH_UPGRADE).toPath()));
	}

	/**
	 * An automatic check that fails shows nothing, so the thread ends by itself.
	 */
	@Test
	public void automaticFailureStaysSilent() throws Exception
	{
		// The URI points at a file that does not exist, so the fetch fails.
		System.setProperty("URL_UPGRADE", new File(CL_TestInstall.INSTALL, "missing.txt").toURI().toString());
		CL_AutomaticUpgradeThread thread = new CL_AutomaticUpgradeThread(true);
		thread.join(10000);
		assertFalse(thread.isAlive());
	}
}
