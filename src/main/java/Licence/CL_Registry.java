/*
 * Keeps a thirty-day trial window and two on/off flags in the user-root node of the Java
 * Preferences store. insertKEYS records the first-run day-of-year and year once, and verifyKEYS
 * later compares today with them. When no days remain, verifyKEYS sets WCOKKEY to BLOCK, and from
 * then on it returns 0 at once. The WCPIRATEKEY and WCHTTPKEY flags are written by the block and
 * unblock methods and read by isPirate and isBlockHTTP; any value other than BLOCK, including an
 * unset key, reads as not blocked.
 */
package Licence;

import Constants.CL_Constants;

import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

/**
  * Registre Windows et Temporal
   *
   */

 public class CL_Registry implements CL_Constants
 {
 	
 	public static void insertKEYS()
 	{
 		GregorianCalendar calendar = new GregorianCalendar();
 		//******** Insere le délai d'utilisation de l'application par le biais de la base de registres de Windows ********
 		
 		Preferences p = Preferences.userRoot();   
 		// Writes only when the key is absent or empty, so repeated calls keep the first recorded
 		// start day and year.
 		if(p.get("WCKEY","").equals(""))
 			p.put("WCKEY",calendar.get(calendar.DAY_OF_YEAR) + "");
 		if(p.get("WCYEARKEY","").equals(""))
 			p.put("WCYEARKEY",calendar.get(calendar.YEAR) + "");
 	}
 	
 	public static int verifyKEYS()
 	{
 		GregorianCalendar calendar = new GregorianCalendar();
 		int NowDay = calendar.get(calendar.DAY_OF_YEAR);
 		Preferences p = Preferences.userRoot(); 
 		if(p.get("WCOKKEY","").equals("BLOCK"))
 			return 0;
 		// Relies on insertKEYS having run first: an empty WCYEARKEY makes Integer.parseInt throw
 		// NumberFormatException.
 		if(calendar.get(calendar.YEAR) == Integer.parseInt(p.get("WCYEARKEY","")))
 		{
 			// Example: start day 100 and today 110 give 30 - 110 + 100 = 20 days left.
 			if((30 - NowDay + Integer.parseInt(p.get("WCKEY",""))) > 0)
 				return (30 - NowDay + Integer.parseInt(p.get("WCKEY","")));
 		}
 		else if((calendar.get(calendar.YEAR) > Integer.parseInt(p.get("WCYEARKEY",""))))
 		{
 			// A later year adds 365 to today's day-of-year, so start day 350 and day 5 of the next
 			// year give 30 - 370 + 350 = 10.
 			if((30 - (NowDay + 365) + Integer.parseInt(p.get("WCKEY",""))) > 0)
 			return (30 - (NowDay + 365) + Integer.parseInt(p.get("WCKEY","")));
 		}
 		 // Reached when zero or fewer days remain or the stored year is after the current one.
 		 p.put("WCOKKEY", "BLOCK");
 		 return 0;
	}
 	 
 	public static boolean isPirate()
 	{
 		Preferences p = Preferences.userRoot();
 		 if(p.get("WCPIRATEKEY","").equals("BLOCK"))
 		 	return true;
 		 return false;
 	}
 	
 	public static void unblockPirate()
 	{
 		Preferences p = Preferences.userRoot();
 		p.put("WCPIRATEKEY","OK");
 	}
 	
 	public static void blockPirate()
 	{
 		Preferences p = Preferences.userRoot();
 		p.put("WCPIRATEKEY","BLOCK");
 	}
 	
 	public static void blockHTTP()
 	{
 		Preferences p = Preferences.userRoot();
 		p.put("WCHTTPKEY","BLOCK");
 	}
 	
 	public static void unblockHTTP()
 	{
 		Preferences p = Preferences.userRoot();
 		p.put("WCHTTPKEY","OK");
 	}
 	
 	public static boolean isBlockHTTP()
 	{
 		Preferences p = Preferences.userRoot();   
 		 if(p.get("WCHTTPKEY","").equals("BLOCK"))
 		 	return true;
 		 return false;
 	}
 	
 	
 }
