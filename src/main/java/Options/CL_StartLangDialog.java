/*
 * Builds a dialog, owned by the application frame, with a combo box of the languages in
 * LANGUAGES.XML and an OK button. OK writes the chosen code to LANG and FIRSTSTART=false through
 * CL_Parameters, disposes the dialog and calls CL_Application.start. Closing the window exits the
 * JVM instead, so the first start never goes on without a chosen language. The title and button
 * text are translated with the language current when the dialog is built, before the user chooses.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * At the first start, lets the user choose the language of the application; closing it ends the
 * program.
 */
public class CL_StartLangDialog extends JDialog implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = -6337958412296610384L;

	private JComboBox<CL_BeanLanguage> m_cbxLang     = null;
	private JButton                    m_btnOK       = null;

	private CL_Application             m_application = null;

	public CL_StartLangDialog(final CL_Application _application)
	{
		super(_application);
		this.m_application = _application;
		setTitle(CL_Translations.translateByID(59, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));

		JPanel pnl = new JPanel();
		// The box holds the beans themselves, shown through their toString, so the selected item
		// can be cast back to CL_BeanLanguage; if the file cannot be read, selectAll returns what
		// it read so far.
		pnl.add(m_cbxLang = new JComboBox<CL_BeanLanguage>(CL_Languages.selectAll().toArray(new CL_BeanLanguage[0])));
		getContentPane().add(pnl, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.add(m_btnOK = CL_AWT.createButton120(this, CL_Translations.translateByID(60, CL_Application.m_sLang)));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}

	/**
	 * OK stores the chosen language, ends the first start and starts the application.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == this.m_btnOK)
		{
			// Each CL_Parameters.set reparses and rewrites the whole PARAMETERS.XML, so these two
			// lines are two full file rewrites.
			CL_Parameters.set("LANG", ((CL_BeanLanguage)m_cbxLang.getSelectedItem()).getCode());
			CL_Parameters.set("FIRSTSTART", "false");
			dispose();
			// start is called only after dispose, so the dialog is gone before the application
			// goes on.
			this.m_application.start();
		}
	}
}
