/*
 * Stores and checks a user name and licence string bound to this machine. insertKEYS encrypts the
 * name and the licence, each followed by '*' and the identifier from getLocalHostName, into
 * Preferences. It also writes encrypted copies of the name, the licence and the identifier to the
 * CL_Licences entries CRYPTO_A, CRYPTO_B and CRYPTO_C. verifyKEYS reads both stores: when the
 * Preferences values are missing, it validates the CL_Licences values with
 * CL_Licence.controlLicence and CL_IP, copies them into Preferences on success, and shows an ok or
 * notok image for three seconds. The static isLicenceOK flag holds the latest outcome.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
  * Clé d'accès définitive (licence) de l'utilisateur sur le PC
   *
   */

 public class CL_RegistryUser implements CL_Constants
 {
 	/**
 	 * Shared static result, written by insertKEYS, resetKEYS and verifyKEYS.
 	 */
 	public static boolean isLicenceOK = false;
 	 
 	public static void insertKEYS(String _strName, String _strLicence)
 	{
 		//******** Insere l'utilisateur et la licence de l'application par le biais de la base de registres de Windows ********
 		
 		Calendar cal = Calendar.getInstance();
 		// Also records today's date as yyyyMMdd, encrypted, under the BASE parameter.
 		CL_Parameters.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()) + "", 29 ));
 		Preferences p = Preferences.userRoot();
 		// The '*' separator lets getName and getLicence split the machine identifier off with
 		// lastIndexOf.
 		p.put("WCNAMEKEY",CL_Crypto.cr(_strName + "*" + getLocalHostName(), 24 ));
 		p.put("WCLICENCEKEY",CL_Crypto.cr(_strLicence + "*" + getLocalHostName(),22));
 		CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 21 ));
 		CL_Licences.set("CRYPTO_B",CL_Crypto.cr(_strLicence,26));
 		CL_Licences.set("CRYPTO_C",CL_Crypto.cr(getLocalHostName(),26));
 		isLicenceOK = true;
 	}
 	
 	public static void resetKEYS()
 	{
 		Preferences p = Preferences.userRoot();
 		// Clears the two Preferences keys and the three CL_Licences entries written by insertKEYS;
 		// the BASE parameter is left as it is.
 		p.put("WCNAMEKEY","");
 		p.put("WCLICENCEKEY","");
 		CL_Licences.set("CRYPTO_A", "");
 		CL_Licences.set("CRYPTO_B","");
 		CL_Licences.set("CRYPTO_C","");
 		isLicenceOK = false;
 	}
 	
 	 /**
 	  * Fonction principale de l'application qui contrôle la Licence de l'utilisateur
 	  * selon ou non le nombre d'IPs
 	  */
 	  
 	public static boolean verifyKEYS()
 	{
 		String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 21 );
 		String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 26 );
 		String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 26 );

 		// The condition is false only when all three CL_Licences values are empty and both
 		// Preferences values are present; in that case the method returns false without any check.
 		if(!sCryptoA.equals("") || !sCryptoB.equals("") || !sCryptoC.equals("") || getName().equals("") || getLicence().equals(""))
 		{
 			// With both Preferences values empty, the licence is taken from CL_Licences; if either
 			// value is present, the else branch checks the stored pair instead.
 			if(getName().equals("") && getLicence().equals(""))
 			{
 				if(CL_Licence.controlLicence(null,sCryptoA,sCryptoB))
 				{
 					// The stored CRYPTO_C identifier must equal this machine's, which ties the
 					// licence to the MAC address that getLocalHostName uses.
 					if (getLocalHostName().equals(sCryptoC))
 					{
 						// install is called with the name and licence before getCount and getMax
 						// are read below.
 						CL_IP.install(sCryptoA,sCryptoB);
 						// A count of 9999, 99999 or 999999 shows the notok image, then ends the
 						// JVM with System.exit(0), so nothing after this point runs.
 						if(CL_IP.getCount() == 9999 || CL_IP.getCount() == 99999 || CL_IP.getCount() == 999999)
 						{
 							JDialog f = new JDialog();
 							f.setTitle("LICENCE.XML");
 							f.setDefaultCloseOperation(f.DO_NOTHING_ON_CLOSE);
 							JLabel lblImg = null;
 							lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
 							lblImg.setPreferredSize(new Dimension(100,100));
 							f.add(lblImg,BorderLayout.CENTER);
 							f.pack();
 							f.setLocationRelativeTo(null);
 							f.setResizable(false);
 							f.setVisible(true);
 							try
 							{
 								// The calling thread pauses three seconds while the dialog is
 								// visible; an interrupt only ends the wait early.
 								Thread.sleep(3000);
 							}
 							catch(InterruptedException e)
 							{}
 							f.setVisible(false);
 							System.exit(0);
 						}
 						// The characters at index 2 and 3 of the name choose the limit: SI or EN
 						// compare the count with CL_IP.getMax(), and any other name carries its
 						// own limit. The name needs at least four characters, or substring throws.
 						if(sCryptoA.substring(2,4).equals("SI") || sCryptoA.substring(2,4).equals("EN"))
 						{
 							// A count equal to the maximum still passes.
 							if(CL_IP.getCount() <= CL_IP.getMax())
 							{
 								// On success the pair is copied into Preferences, so later calls
 								// take the else branch and check it without any dialog.
 								insertKEYS(sCryptoA, sCryptoB);
 								isLicenceOK = true;
 								JDialog f = new JDialog();
 								f.setTitle("LICENCE.XML");
 								f.setDefaultCloseOperation(f.DO_NOTHING_ON_CLOSE);
 								JLabel lblImg = null;
 								lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));                    
  								lblImg.setPreferredSize(new Dimension(100,100));
 								f.add(lblImg,BorderLayout.CENTER);
 								f.pack();
 								f.setLocationRelativeTo(null);
 								f.setResizable(false);
 								f.setVisible(true);
 								try
 								{
 									Thread.sleep(3000);
 								}
 								catch(InterruptedException e)
 								{}
 								f.setVisible(false);
 							}
 							else
 							{
 								isLicenceOK = false;
 								JDialog f = new JDialog();
 								f.setTitle("LICENCE.XML");
 								f.setDefaultCloseOperation(f.DO_NOTHING_ON_CLOSE);
 								JLabel lblImg = null;
 								lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));                                   
 								lblImg.setPreferredSize(new Dimension(100,100));
 								f.add(lblImg,BorderLayout.CENTER);
 								f.pack();
 								f.setLocationRelativeTo(null);
 								f.setResizable(false);
 								f.setVisible(true);
 								try
 								{
 									Thread.sleep(3000);
 								}
 								catch(InterruptedException e)
 								{}
 								f.setVisible(false);
 							}
 						}
 						else
 						{
 							// The limit is the number between index 2 and the first '-'. For a
 							// name such as XY25-..., the limit is 25, and counts from 0 to 25
 							// pass. A name with no '-' after index 2, or with non-digits there,
 							// throws.
 							if(CL_IP.getCount() >= 0 && CL_IP.getCount() <= Integer.parseInt(sCryptoA.substring(2,sCryptoA.indexOf("-"))))
 							{
 								insertKEYS(sCryptoA, sCryptoB);
 								isLicenceOK = true;
 								JDialog f = new JDialog();
 								f.setTitle("LICENCE.XML");
 								f.setDefaultCloseOperation(f.DO_NOTHING_ON_CLOSE);
 								JLabel lblImg = null;
 								lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));                    
 								lblImg.setPreferredSize(new Dimension(100,100));
 								f.add(lblImg,BorderLayout.CENTER);
 								f.pack();
 								f.setLocationRelativeTo(null);
 								f.setResizable(false);
 								f.setVisible(true);
 								try
 								{
 									Thread.sleep(3000);
 								}
 								catch(InterruptedException e)
 								{}
 								f.setVisible(false);
 							}
 							else
 							{
 								isLicenceOK = false;
 								JDialog f = new JDialog();
 								f.setTitle("LICENCE.XML");
 								f.setDefaultCloseOperation(f.DO_NOTHING_ON_CLOSE);
 								JLabel lblImg = null;
 								lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));                                   
 								lblImg.setPreferredSize(new Dimension(100,100));
 								f.add(lblImg,BorderLayout.CENTER);
 								f.pack();
 								f.setLocationRelativeTo(null);
 								f.setResizable(false);
 								f.setVisible(true);
 								try
 								{
 									Thread.sleep(3000);
 								}
 								catch(InterruptedException e)
 								{}
 								f.setVisible(false);
 							}
 						}
 					}
 					else
 					{
 						// The machine identifier does not match, so the flag is cleared and the
 						// notok image is shown.
 						isLicenceOK = false;  
 						JDialog f = new JDialog();
 						f.setTitle("LICENCE.XML");
 						f.setDefaultCloseOperation(f.DO_NOTHING_ON_CLOSE);
 						JLabel lblImg = null;
 						lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));                                   
 						lblImg.setPreferredSize(new Dimension(100,100));
 						f.add(lblImg,BorderLayout.CENTER);
 						f.pack();
 						f.setLocationRelativeTo(null);
 						f.setResizable(false);
 						f.setVisible(true);
 						try
 						{
 							Thread.sleep(3000);
 						}
 						catch(InterruptedException e)
 						{}
 						f.setVisible(false);
 					}
 				}
 				else
 				{
 					// controlLicence rejected the name and licence read from CL_Licences.
 					isLicenceOK = false; 
 					JDialog f = new JDialog();
 					f.setTitle("LICENCE.XML");
 					f.setDefaultCloseOperation(f.DO_NOTHING_ON_CLOSE);
 					JLabel lblImg = null;
 					lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));                                   
 					lblImg.setPreferredSize(new Dimension(100,100));
 					f.add(lblImg,BorderLayout.CENTER);
 					f.pack();
 					f.setLocationRelativeTo(null);
 					f.setResizable(false);
 					f.setVisible(true);
 					try
 					{
 						Thread.sleep(3000);
 					}
 					catch(InterruptedException e)
 					{}
 					f.setVisible(false);
 				}
 			}
 			else
 				isLicenceOK = CL_Licence.controlLicence(null,getName(),getLicence());
 		}
 		else
 			return false;
 		return isLicenceOK;
 	}
 	 
	public static String getName()
 	{
 		Preferences p = Preferences.userRoot();
 		// The decrypted value is split at the last '*'. The tail must equal the current machine
 		// identifier, or the method returns an empty string.
 		String sCryptoA = CL_Crypto.decr(p.get("WCNAMEKEY",""), 24);
 		String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*")+1,sCryptoA.length());
 		if(!sCryptoC.equals(getLocalHostName()))
 			return "";
 		return sCryptoA.substring(0,sCryptoA.lastIndexOf("*"));
 	}
 	
 	public static String getLicence()
 	{
 		Preferences p = Preferences.userRoot();
 		// Same layout as in getName: the licence, then '*', then the machine identifier.
 		String sCryptoB = CL_Crypto.decr(p.get("WCLICENCEKEY",""),22);
 		String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*")+1,sCryptoB.length());
 		if(!sCryptoC.equals(getLocalHostName()))
 			return "";
 		return sCryptoB.substring(0,sCryptoB.lastIndexOf("*"));
 	}
 	
 	 /**
 	 * Renvoie une information permettant d'identifier la machine
 	 */
 	  
 	public static String getLocalHostName()
 	{
 		// Builds ten variants of the MAC string, each with one character substituted, and joins
 		// them with '-'. The result depends only on the address that CL_Mac returns, so it changes
 		// if that address changes.
 		String sMac = CL_Mac.getMacAddress();
 		return sMac.replace("0", "9") + "-" + sMac.replace("2", "3") + "-" + sMac.replace("0", "5") + "-" + sMac.replace("7", "1") + "-" + sMac.replace("6", "7") + "-" + sMac.replace("E", "F") + "-" + sMac.replace("2", "8") + "-" + sMac.replace("3", "6") + "-" + sMac.replace("F", "E") + "-" + sMac.replace("1", "2");
 		
 	}
 	 
 }
