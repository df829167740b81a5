package SplashScreen;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Loads the splash image in its own thread and shows it in the splash screen, sized to it.
 */
public class CL_AsyncImageLoader extends Thread
{
	private CL_SplashScreen m_splash = null;
	private String          m_sPath  = null;

	public CL_AsyncImageLoader(final CL_SplashScreen _splash, final String _sPath)
	{
		this.m_splash = _splash;
		this.m_sPath = _sPath;
	}

	@Override
	public void run()
	{
		final ImageIcon image = new ImageIcon(m_sPath);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_splash.setImage(image);
			}
		});
	}
}
