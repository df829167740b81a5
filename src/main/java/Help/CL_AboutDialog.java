/*
 * Builds an about window that stacks translated product text, two web links, the Java runtime
 * details and the working directory in one column, with an uninstall button and a close button
 * below. The constructor lays everything out once and gives the user label only its caption.
 * initialize must be called afterwards to add the masked registered name and to enable uninstall
 * only when a name is stored. On uninstall, actionPerformed re-checks the stored name and licence,
 * asks CL_IP to release the installation, clears the stored keys after an ordinary result and ends
 * the program in every uninstall outcome.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants {
	private static final long serialVersionUID = -7821497888177722419L;	
	/**
	 * Kept as a field so initialize can rewrite its text after the layout has been packed.
	 */
	private JLabel     m_lblUser     = null;
	/**
	 * Disabled by initialize when no registered name is stored.
	 */
	private JButton    m_btnUninstall = null;	
	private JButton    m_btnClose     = null;

	public CL_AboutDialog() {
		setFont(FONT_ARIAL_PLAIN_13);
    	setTitle(CL_Translations.translateByID(41, CL_Application.m_sLang));
    	setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
    	
    	JPanel pnl = new JPanel();
    	pnl.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        
    	// ROW 0
        c.fill = GridBagConstraints.HORIZONTAL;
        // Every row reuses the single constraint object c, so each row resets gridx/gridy, while
        // fill and padding set here carry over to every later row.
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 0;
    	pnl.add(CL_AWT.createLabelB(CL_Translations.translateByID(39, CL_Application.m_sLang)+" "+VERSION), c);
    	
    	// ROW 1
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 1;
    	pnl.add(m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(42, CL_Application.m_sLang)+" "), c);     	    
    	
    	// ROW 2
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 2;
        // The read-only, wrapping text area sits in a scroll pane fixed at 400x100, so long
        // translated text scrolls instead of widening the dialog.
        JTextArea txtArea = new JTextArea(CL_Translations.translateByID(40, CL_Application.m_sLang));
        JScrollPane scroll = new JScrollPane(txtArea);
        scroll.setPreferredSize(new Dimension(400, 100));
        txtArea.setFont(FONT_ARIAL_PLAIN_13);
        txtArea.setLineWrap(true);
        txtArea.setEditable(false);
        pnl.add(scroll,c);
        
    	// ROW 3
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 3;
    	pnl.add(new JLabel(" "), c);	    	

    	// ROW 4
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 4;
    	pnl.add(new CL_LinkLabel("https://www.vendor.example/", "https://www.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang), c);
    	
    	// ROW 5
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 5;
    	pnl.add(new CL_LinkLabel("e-Commerce / e-support", "https://e-commerce-support.vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang), c);

    	// ROW 6
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 6;
    	pnl.add(new JLabel(" "), c);	    	

    	// JAVA - ROW 7
        JPanel pnlJava = new JPanel();
        // Java details get their own panel and GridBag so caption/value pairs form two columns
        // without disturbing the main single-column layout.
        pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
        pnlJava.setLayout(new GridBagLayout());          
        GridBagConstraints j = new GridBagConstraints();
    	        
        // Row 0
        j.fill = GridBagConstraints.NONE;
        j.ipadx = 10;
        j.ipady = 10;
        j.gridx = 0;
        j.gridy = 0;
        pnlJava.add(CL_AWT.createLabelB("JAVA HOME : "), j);

        j.gridx = 1;
        j.gridy = 0;
        pnlJava.add(CL_AWT.createLabel(System.getProperty("java.home")), j);
    	
        // Row 1
        j.gridx = 0;
        j.gridy = 1;
        pnlJava.add(CL_AWT.createLabelB("JAVA VERSION : "), j);

        j.gridx = 1;
        j.gridy = 1;
        // System.getProperty returns null for a property the running VM does not define, and
        // concatenation would then show "null Bits".
        pnlJava.add(CL_AWT.createLabel(System.getProperty("java.version") + " - " + System.getProperty("sun.arch.data.model")+" Bits"), j);
                	    	
        // Row 7
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 7;
    	pnl.add(pnlJava, c);    	
    	
    	// ROW 8
        c.gridx = 0;
        c.gridy = 8;
    	pnl.add(new JLabel(" "), c);	    	

    	// PATH - ROW 9
        JPanel pnlPath = new JPanel();
        pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
        pnlPath.setLayout(new GridBagLayout());          
        GridBagConstraints p = new GridBagConstraints();
    	        
        // Row 0
        p.fill = GridBagConstraints.NONE;
        p.ipadx = 10;
        p.ipady = 10;
        p.gridx = 0;
        p.gridy = 0;
        pnlPath.add(CL_AWT.createLabel(System.getProperty("user.dir")), p);

        // The path panel goes into row 9 of the main panel with the same carried-over fill and
        // padding.
        c.gridx = 0;
        c.gridy = 9;
    	
    	pnl.add(pnlPath, c);    	
    	
    	// ROW 10
        c.gridx = 0;
        c.gridy = 10;
    	pnl.add(new JLabel(" "), c);	    	
    	
    	// ROW 11
    	c.gridx = 0;
        c.gridy = 11;
        pnl.add(m_btnUninstall = CL_AWT.createButton300(this, CL_Translations.translateByID(51, CL_Application.m_sLang)),c);  	
        
    	// ROW 12
        c.gridx = 0;
        c.gridy = 12;
    	pnl.add(new JLabel(" "), c);	    	
    	
    	getContentPane().add(pnl, BorderLayout.CENTER);
    	
    	JPanel buttonPane = new JPanel();
    	buttonPane.add(m_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
    	getContentPane().add(buttonPane, BorderLayout.SOUTH);

    	// pack runs after every component is added so the fixed, non-resizable size fits the
    	// content; a null parent centres the dialog on the screen.
    	pack();
		setResizable(false);
		setLocationRelativeTo(null);  	
    }
	
	/**
	 * Masks the stored name by keeping the text before the first '-' and after the last '-' with
	 * "*" between, e.g. "AB12-XYZ-99" becomes "AB12*99". A non-empty name without '-' makes
	 * indexOf return -1 and substring throw StringIndexOutOfBoundsException.
	 */
	public void initialize() {
		String sUser = CL_RegistryUser.getName();
		m_btnUninstall.setEnabled(!sUser.equals(""));
		if(!sUser.equals("")) {
			this.m_lblUser.setText(CL_Translations.translateByID(42, CL_Application.m_sLang) + " " + sUser.substring(0, sUser.indexOf("-")) + "*" + sUser.substring(sUser.lastIndexOf("-")+1, sUser.length()));
		}
	}
        
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == this.m_btnClose) {
			setVisible(false);
		}
		else if(e.getSource() == this.m_btnUninstall) {
			String sName    = CL_RegistryUser.getName();
		    String sLicence = CL_RegistryUser.getLicence();
    		// With no stored name there is no installation to release, so the program simply ends.
    		if(sName.equals("")) {
    			System.exit(0);
    		}
    		else if(CL_Licence.controlLicence(null, sName, sLicence)) {
    			int iResult = CL_IP.uninstall(sName, sLicence);
    			// The result codes 999999 and 9999 each get their own message and end the program
    			// before any stored keys are cleared.
    			if(iResult == 999999) {
    				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(48, CL_Application.m_sLang)+" [https://activ.vendor.example/]"), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
    				System.exit(0);
    			}
    			if(iResult == 9999) {
    				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(57, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.ERROR_MESSAGE);
    				System.exit(0);
    			}
    			// Keys are cleared only for an ordinary result; the second message then shows the
    			// number returned by uninstall.
    			CL_RegistryUser.resetKEYS();
        		CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(55, CL_Application.m_sLang)), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
        		CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(56, CL_Application.m_sLang)+" "+iResult), "WhoIsConnectedToMyPC", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
    		}
    		else {
    			// A stored pair that fails the licence check also ends the program without calling
    			// uninstall.
    			System.exit(0);
    		}
		}		
	}
}
