package SplashScreen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;

/**
 * The frame shown at start-up; CL_AsyncImageLoader puts the splash image in it.
 */
public class CL_SplashScreen extends JFrame
{
	private static final long serialVersionUID = -2950364217683574380L;

	private JLabel m_lblImage = new JLabel();

	public CL_SplashScreen()
	{
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		getContentPane().add(m_lblImage, BorderLayout.CENTER);
	}

	/**
	 * Sizes the frame to _iWidth x _iHeight and centres it on the screen.
	 */
	public void positionAtCenter(final int _iWidth, final int _iHeight)
	{
		Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((dimScreen.width - _iWidth) / 2, (dimScreen.height - _iHeight) / 2, _iWidth, _iHeight);
	}

	/**
	 * Shows _image and sizes the frame to it.
	 */
	public void setImage(final ImageIcon _image)
	{
		m_lblImage.setIcon(_image);
		positionAtCenter(_image.getIconWidth(), _image.getIconHeight());
	}
}
