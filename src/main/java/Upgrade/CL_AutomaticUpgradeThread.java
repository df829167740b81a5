package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JOptionPane;

/**
 * Downloads the upgrade text at URL_UPGRADE (the system property of that name, where set) into
 * PATH_UPGRADE, and tells the user when its first line, the newest version, is not VERSION. It
 * starts itself; when automatic, a failure stays silent.
 */
public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants
{
	private boolean m_bAutomatic = false;

	public CL_AutomaticUpgradeThread(final boolean _bAutomatic)
	{
		this.m_bAutomatic = _bAutomatic;
		start();
	}

	@Override
	public void run()
	{
		try
		{
			File fileUpgrade = new File(PATH_UPGRADE);
			fileUpgrade.getParentFile().mkdirs();
			try (InputStream is = new URL(System.getProperty("URL_UPGRADE", URL_UPGRADE)).openStream())
			{
				Files.copy(is, fileUpgrade.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			String sVersion = Files.readAllLines(fileUpgrade.toPath()).get(0).trim();
			if (!sVersion.equals(VERSION))
			{
				String sUrl = URL_DOWNLOADS + CL_Application.m_sLang;
				CL_OptionPane.showMessageDialog(null, new Object[] {CL_AWT.createLabel(CL_Translations.translateByID(62, CL_Application.m_sLang) + " " + sVersion), new CL_LinkLabel(sUrl, sUrl)}, SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
			}
		}
		catch (Exception e)
		{
			if (!m_bAutomatic)
				CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(48, CL_Application.m_sLang)), SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
	}
}
