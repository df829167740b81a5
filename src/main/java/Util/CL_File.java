/*
 * Copies a file over its target with Files.copy; an IOException is only printed, so callers such
 * as CL_Parameters.makeBak get no sign of failure.
 */
package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_File
{
	/**
	 * Copies _fileSource over _fileTarget.
	 */
	public static void copy(final File _fileSource, final File _fileTarget)
	{
		try
		{
			Files.copy(_fileSource.toPath(), _fileTarget.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
