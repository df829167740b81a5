package Util;

import Application.CL_Application;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.prefs.Preferences;

/**
 * Lays a fresh copy of the install folder src/ under target/install and points the program at it,
 * with the test's own preferences (java.util.prefs.userRoot under target/) emptied.
 */
public class CL_TestInstall
{
	public static final File INSTALL = new File("target/install").getAbsoluteFile();

	public static void reset() throws Exception
	{
		CL_Application.DEFAULT_JAR = INSTALL.getPath();
		CL_Application.m_sLang = "EN";
		for (String sDir : new String[] {"XML", "Images"})
		{
			File dir = new File(INSTALL, sDir);
			dir.mkdirs();
			for (File file : dir.listFiles())
				file.delete();
			for (File file : new File("src", sDir).listFiles())
				Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Preferences.userRoot().clear();
	}

	/**
	 * Returns the private field _sName of _object, a component of a dialog.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(final Object _object, final String _sName) throws Exception
	{
		Field field = _object.getClass().getDeclaredField(_sName);
		field.setAccessible(true);
		return (T)field.get(_object);
	}
}
