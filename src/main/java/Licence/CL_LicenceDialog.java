/*
 * Shows the licence entry window and decides in start whether it is needed. A valid stored user
 * goes straight to the controller; otherwise the window is shown, sometimes after browser pages
 * are opened. The demo button continues into the program unless the trial counter is zero. The
 * save button validates the entered pair with CL_Licence, registers the installation with CL_IP,
 * compares the returned count with a limit and stores the keys before calling the controller.
 * Closing the window ends the program.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants {
	private static final long serialVersionUID = 8774626589910221950L;

	
	private JButton       m_btnDemo = null;
	private JButton       m_btnSave = null;
	
	private JTextField    m_TxtUser = null;
	private JTextField    m_TxtCode = null;

	private CL_Controller m_controller = null;

	
	/**
	 * Self-reference passed to controlLicence so the pirate path can hide this dialog.
	 */
	private CL_LicenceDialog m_licenceDialog = null;

	public CL_LicenceDialog(CL_Controller _controller) {
		setTitle(CL_Translations.translateByID(16, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));

		// Runs before the demo button is built, because the button caption shows
		// CL_Registry.verifyKEYS().
		CL_Registry.insertKEYS();
		
		this.m_controller = _controller;
		this.m_licenceDialog = this;
		
        JPanel licencePane = new JPanel();
		licencePane.setLayout(new GridLayout(2, 2, 3, 3));
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(17, CL_Application.m_sLang)));
		licencePane.add(this.m_TxtUser = CL_AWT.createTextField300L());
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(18, CL_Application.m_sLang)));
		licencePane.add(this.m_TxtCode = CL_AWT.createTextField300L());
		getContentPane().add(licencePane , BorderLayout.CENTER);
		
		JPanel pnlS = new JPanel();
		// Caption starts with the number from CL_Registry.verifyKEYS() followed by translation 19.
		pnlS.add(m_btnDemo = CL_AWT.createButton200(this, CL_Registry.verifyKEYS()+" "+CL_Translations.translateByID(19, CL_Application.m_sLang)));
		pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByID(20, CL_Application.m_sLang)));		
		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		addWindowListener(new WindowHandler());

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);		
	}
	
	/**
	 * Closing the window ends the program rather than leaving it hidden with the controller never
	 * initialised.
	 */
	class WindowHandler extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent e) {
        	System.exit(0);
        }
    }
	
	public void start() {		
		if(!CL_Registry.isPirate()) {		
			if(CL_RegistryUser.verifyKEYS()) {
				this.m_controller.initialize();
			}
			else {			
				// Pages open only when verifyKEYS returns 0, 10, 20 or 30, e.g. 20 passes and 25
				// does not, and only if the desktop supports browsing. verifyKEYS is called three
				// times, once per test.
				if(CL_Registry.verifyKEYS()>=0 && CL_Registry.verifyKEYS()<31 && CL_Registry.verifyKEYS() % 10 == 0 && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
					try {
						Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
						// One-second pause between successive browser pages.
						try{ Thread.sleep(1000L);} catch(Exception e){}
						Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-whoisconnectedtomypc/whoisconnectedtomypc.aspx?LANGUAGE="+CL_Application.m_sLang));
						try{ Thread.sleep(1000L);} catch(Exception e){}
						Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang));
						try{ Thread.sleep(1000L);} catch(Exception e){}
						Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
						try{ Thread.sleep(1000L);} catch(Exception e){}
						Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=WC&LANGUAGE="+CL_Application.m_sLang));
					} catch (IOException | URISyntaxException e1) {}
				}
				// The entry window is shown whether or not any page opened, and a browse failure
				// simply skips the remaining pages.
				setVisible(true);	
			}			
		}
		else {
			// In the blocked state the pages open without the counter test, then message 47 and
			// the entry window follow.
			if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
					try{ Thread.sleep(1000L);} catch(Exception e){}
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-whoisconnectedtomypc/whoisconnectedtomypc.aspx?LANGUAGE="+CL_Application.m_sLang));
					try{ Thread.sleep(1000L);} catch(Exception e){}
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang));
					try{ Thread.sleep(1000L);} catch(Exception e){}
					Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
					try{ Thread.sleep(1000L);} catch(Exception e){}
					Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=WC&LANGUAGE="+CL_Application.m_sLang));
				} catch (IOException | URISyntaxException e1) {}
			}
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(47, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
			setVisible(true);
		}
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == this.m_btnDemo) {
			setVisible(false);
			// A zero counter shows message 21 and ends the program instead of continuing in demo
			// mode.
			if(CL_Registry.verifyKEYS()==0)
			{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(21, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);			
			}
			this.m_controller.initialize();
			

		}
		else if(e.getSource() == this.m_btnSave) {
			// Trimmed text is written back so the check, install and stored keys all use the same
			// trimmed values.
			this.m_TxtUser.setText(this.m_TxtUser.getText().trim());
			this.m_TxtCode.setText(this.m_TxtCode.getText().trim());
			
			// An empty field is ignored and the dialog stays open.
			if(this.m_TxtUser.getText().equals("") || this.m_TxtCode.getText().equals("")) {
				return;
			}
			else if(CL_Licence.controlLicence(this.m_licenceDialog, this.m_TxtUser.getText(), this.m_TxtCode.getText())) {
				
				// The install call runs first; its outcome is read back afterwards through
				// CL_IP.getCount and getMax.
				CL_IP.install(this.m_TxtUser.getText(), this.m_TxtCode.getText());
				
				if(CL_IP.getCount()==999999) {
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(48, CL_Application.m_sLang)+" [https://activ.vendor.example/]"), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}

				if(CL_IP.getCount()==9999) {
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(57, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
					System.exit(0);
				}
				
				// Names with "SI" or "EN" at positions 2-3 are checked against the maximum from
				// CL_IP. Other names carry their own limit: for "WC5-ABC-XYZ" the text from index
				// 2 to the first '-' parses to 5, so a count of 3 passes and 5 - 3 = 2 is shown as
				// remaining. Non-numeric text there makes parseInt throw NumberFormatException.
				if(!this.m_TxtUser.getText().substring(2,4).equals("SI") && !this.m_TxtUser.getText().substring(2,4).equals("EN")) {
					
					// The allowed installation count is encoded in the user name between position 2 and the first '-'
					if(CL_IP.getCount() > 0 && CL_IP.getCount() <= Integer.parseInt(this.m_TxtUser.getText().substring(2, this.m_TxtUser.getText().indexOf("-")))) {
						//Installation Valid
						CL_RegistryUser.insertKEYS(this.m_TxtUser.getText(), this.m_TxtCode.getText());
						// Keys are stored and the block cleared only after the count check passes,
						// before the controller takes over.
						CL_Registry.unblockPirate();
						CL_OptionPane.showMessageDialog(null,CL_AWT.createLabel(CL_Translations.translateByID(37, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
						CL_OptionPane.showMessageDialog(null,CL_AWT.createLabel(CL_Translations.translateByID(52, CL_Application.m_sLang)+" "+(Integer.parseInt(this.m_TxtUser.getText().substring(2, this.m_TxtUser.getText().indexOf("-"))) - CL_IP.getCount())), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
						CL_OptionPane.showMessageDialog(null,CL_AWT.createLabel(CL_Translations.translateByID(54, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);						
						setVisible(false);
						this.m_controller.initialize();
					}
					else {
						CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(53, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
						System.exit(0);				
					}										
				}
				else {
					// A maximum of 9999 is handled as an error that ends the program.
					if(CL_IP.getMax()==9999) {
						CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(57, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					
					// Success shows the count and maximum as "count/max"; a count above the
					// maximum shows both values and ends the program.
					if(CL_IP.getCount() <= CL_IP.getMax()) {
						//Installation Valid
						CL_RegistryUser.insertKEYS(this.m_TxtUser.getText(), this.m_TxtCode.getText());							
						CL_Registry.unblockPirate();
						CL_OptionPane.showMessageDialog(null,CL_AWT.createLabel(CL_Translations.translateByID(37, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
						CL_OptionPane.showMessageDialog(null,CL_AWT.createLabel(CL_Translations.translateByID(56, CL_Application.m_sLang)+" "+CL_IP.getCount()+"/"+CL_IP.getMax()), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
						setVisible(false);
						this.m_controller.initialize();
					}
					else {
						CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations.translateByID(53, CL_Application.m_sLang)+ " ["+CL_IP.getCount()+" > "+CL_IP.getMax()+"]"), "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
						System.exit(0);				
					}	
				}
			}
			else {
				// A mismatching pair shows message 38 and leaves the dialog open for another try.
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(38, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
			}			
		}
	}
}
