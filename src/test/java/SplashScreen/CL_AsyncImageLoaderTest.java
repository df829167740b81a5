/*
 * Loads the splash image on its own thread and checks that the splash window takes the image's
 * size.
 */
package SplashScreen;

import static org.junit.Assert.assertEquals;

import Util.CL_Path;
import Util.CL_TestInstall;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class CL_AsyncImageLoaderTest
{
	@Test
	public void sizesTheSplashToItsImage() throws Exception
	{
		CL_TestInstall.reset();
		CL_SplashScreen splash = new CL_SplashScreen();
		// A 1 x 1 start makes the later 400 x 250 size a proof that the loader resized it.
		splash.positionAtCenter(1, 1);
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splash, CL_Path.getDefault() + "Images/splashimage.gif");
		loader.start();
		loader.join();
		// Waiting for an empty task on the event thread lets any size change the loader queued
		// there finish before the asserts.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(400, splash.getWidth());
		assertEquals(250, splash.getHeight());
	}
}
