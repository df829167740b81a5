package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * The non-modal warning shown when the licence in use is a pirated one; its callers show it for 30
 * seconds and then end the program.
 */
public class CL_PiratesDlg extends JDialog implements CL_Constants
{
	private static final long serialVersionUID = 3055913642734184377L;

	public CL_PiratesDlg()
	{
		setTitle(SOFTWARE);
		JLabel lbl = CL_AWT.createLabelB(CL_Translations.translateByID(58, CL_Application.m_sLang));
		lbl.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		getContentPane().add(lbl, BorderLayout.CENTER);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}
}
