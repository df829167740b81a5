/*
 * Checks a user name and licence code pair by deriving a code from the name and comparing it with
 * the entered code. When the codes match and the name does not start with "WC", the check goes
 * down the pirate path, which records the attempt, blocks the program, shows a dialog for 30
 * seconds and exits.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

public class CL_Licence implements CL_Constants {
	
	/**
	 * Names of ten characters or fewer are rejected outright. Four sums are built from each
	 * character times its 1-based position, reduced by different moduli and offsets. They are
	 * joined with '-', passed through CL_ABC.convert and compared as exact strings. _licenceDlg is
	 * only forwarded to pirate and may be null.
	 */
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code) {
		String strCodeEntered = "";
		int intCodeEntered1 = 0;
		int intCodeEntered2 = 0;
		int intCodeEntered3 = 0;
		int intCodeEntered4 = 0;
		
		if(_user.length()>10) {
			for(int i=0; i<_user.length(); i++) {
				char c = _user.charAt(i);
				int j = c*(i+1);
				intCodeEntered1 += (j%3)*4+36;
			}
			for(int i=0; i<_user.length(); i++) {
				char c = _user.charAt(i);
				int j = c*(i+1);
				intCodeEntered2 += (j%4)*7+45;
			}
			for(int i=0; i<_user.length(); i++) {
				char c = _user.charAt(i);
				int j = c*(i+1);
				intCodeEntered3 += (j%5)*8+74;
			}
			for(int i=0; i<_user.length(); i++) {
				char c = _user.charAt(i);
				int j = c*(i+1);
				intCodeEntered4 += (j%2)*6+68;
			}
			
			strCodeEntered = intCodeEntered1+"-"+intCodeEntered2+"-"+intCodeEntered3+"-"+intCodeEntered4;
			strCodeEntered = CL_ABC.convert(strCodeEntered);			
			
			// Concatenating with "" turns a null code into the text "null" instead of throwing on
			// equals.
			String strCode = ""+_code;
			
			if(strCode.equals(strCodeEntered)) {
				if(!_user.startsWith("WC")) {
					pirate(_licenceDlg);
				}
				return true;
			}
			else {
				return false;
			}			
		}
		else {
			return false;
		}
    }

	/**
	 * The pirate path: marks the program as tried and blocked, shows the pirates dialog for 30 s and
	 * ends the program.
	 */
	public static void pirate(CL_LicenceDialog _licenceDlg) {
		CL_Parameters.set("TRYS", "true");
		CL_Registry.blockPirate();
		if(_licenceDlg != null) _licenceDlg.setVisible(false);
		CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
		piratesDlg.setVisible(true);
		piratesDlg.update(piratesDlg.getGraphics());
		// Blocks the calling thread for 30 seconds; an interrupt only cuts the wait short before
		// the exit.
		try{Thread.sleep(30000L);}catch(InterruptedException ie){}
		piratesDlg.setVisible(false);
		System.exit(0);
	}
}
