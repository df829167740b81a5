/*
 * Shared values for the application: its version and name, fonts, date formats, web addresses,
 * local paths and key names. Classes implement this interface to use the names without
 * qualification, as the model classes do with SOFTWARE for dialog titles. Each value is fixed when
 * the interface is first initialized, and that includes the paths built from CL_Path.getDefault().
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants
{
	public static final String VERSION                                        = "2026.0.0";
	/**
	 * The XML model classes use this as the title of their error dialogs.
	 */
	public static final String SOFTWARE                                       = "WhoIsConnectedToMyPC";
	/**
	 * This prefix is joined into the key names below and into the advertising address's SOFTWARE
	 * parameter.
	 */
	public static final String PREFIX1                                        = "WC";

	/**
	 * Every one of these fonts names the family "Arial Unicode MS"; where that family is not
	 * installed, AWT substitutes its default Dialog font and keeps the given style and size.
	 */
	public static final Font FONT_ARIAL_PLAIN_11                              = new Font("Arial Unicode MS",Font.PLAIN,11);
	public static final Font FONT_ARIAL_PLAIN_12                              = new Font("Arial Unicode MS",Font.PLAIN,12);
	public static final Font FONT_ARIAL_PLAIN_13                              = new Font("Arial Unicode MS",Font.PLAIN,13);
	public static final Font FONT_ARIAL_PLAIN_16                              = new Font("Arial Unicode MS",Font.PLAIN,16);
	public static final Font FONT_ARIAL_PLAIN_62                              = new Font("Arial Unicode MS",Font.PLAIN,62);
	public static final Font FONT_ARIAL_BOLD_11                               = new Font("Arial Unicode MS",Font.BOLD,11);
	public static final Font FONT_ARIAL_BOLD_12                               = new Font("Arial Unicode MS",Font.BOLD,12);
	public static final Font FONT_ARIAL_BOLD_13                               = new Font("Arial Unicode MS",Font.BOLD,13);
	public static final Font FONT_ARIAL_BOLD_16                               = new Font("Arial Unicode MS",Font.BOLD,16);
	public static final Font FONT_ARIAL_BOLD_18                               = new Font("Arial Unicode MS",Font.BOLD,18);
	public static final Font FONT_ARIAL_BOLD_20                               = new Font("Arial Unicode MS",Font.BOLD,20);
	public static final Font FONT_ARIAL_BOLD_24                               = new Font("Arial Unicode MS",Font.BOLD,24);
	public static final Font FONT_ARIAL_BOLD_32                               = new Font("Arial Unicode MS",Font.BOLD,32);
	/**
	 * The only monospaced entry, using the "Courier" family name.
	 */
	public static final Font FONT_COURIER_PLAIN_12                            = new Font("Courier",Font.PLAIN,12);
	/**
	 * Each format is one shared SimpleDateFormat, and that class is not synchronized, so using it
	 * from several threads at once needs outside locking or a separate copy per thread.
	 */
	public static final DateFormat DATEFORMATHHmm                             = new SimpleDateFormat("HH:mm");
	public static final DateFormat DATEFORMATHHmmss                           = new SimpleDateFormat("HH:mm:ss");
	public static final DateFormat DATEFORMATMMyyyy                           = new SimpleDateFormat("MMyyyy");
	public static final DateFormat DATEFORMATyyyyMM                           = new SimpleDateFormat("yyyyMM");
	public static final DateFormat DATEFORMATyyyyMMdd                         = new SimpleDateFormat("yyyyMMdd");
	/**
	 * In this pattern and the other yyyydd patterns the day digits come before the month digits,
	 * so sorting these strings does not sort them by date.
	 */
	public static final DateFormat DATEFORMATyyyyddMM                         = new SimpleDateFormat("yyyyddMM");
	public static final DateFormat DATEFORMATMMddyyyy                         = new SimpleDateFormat("MM/dd/yyyy");
	public static final DateFormat DATEFORMATddMMyyyy                         = new SimpleDateFormat("dd/MM/yyyy");
	public static final DateFormat DATEFORMATMMddyyyyHHmm                     = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final DateFormat DATEFORMATddMMyyyyHHmm                     = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final DateFormat DATEFORMATMMddyyyyHHmmss                   = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATddMMyyyyHHmmss                   = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATyyyyMMddHHmm                     = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmm                     = new SimpleDateFormat("yyyyddMMHHmm");
	public static final DateFormat DATEFORMATyyyyMMddHHmmss                   = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss                   = new SimpleDateFormat("yyyyddMMHHmmss");

	/**
	 * Most of these addresses end with an open LANGUAGE= parameter, ready for a language code to
	 * be appended; URL_INSTALL ends with "?" and takes a whole query string.
	 */
	public static final String URL_DOWNLOADS                                  = "https://www.softwarevendor.example/downloads.aspx?LANGUAGE=";
	public static final String URL_EUROPESOFTWARES                      	  = "https://www.softwarevendor.example/default.aspx?LANGUAGE=";
	public static final String URL_SOFTWARE                                   = "https://www.softwarevendor.example/shareware-windows-macintosh-linux-solaris-whoisconnectedtomypc/whoisconnectedtomypc.aspx?LANGUAGE=";
	public static final String URL_INSTALL                                    = "https://activ.softwarevendor.example/install.aspx?";
	public static final String URL_SUPPORT                              	  = "https://e-commerce-support.softwarevendor.example/default.aspx?LANGUAGE=";
	/**
	 * PREFIX1 is fixed into the query, so the SOFTWARE parameter always carries "WC".
	 */
	public static final String URL_ADVERTISING              				  = "https://redirections.softwarevendor.example/redirections.aspx?SOFTWARE="+PREFIX1+"&LANGUAGE=";
	/**
	 * These two point at a fixed text file and a fixed XML file and take no parameters.
	 */
	public static final String URL_UPGRADE                              	  = "https://www.softwarevendor.example/UPGRADE/whoisconnectedtomypc.txt";
	public static final String URL_PIRATES                              	  = "https://www1.softwarevendor.example/PIRATES/WCPIRATES.XML";
	/**
	 * Resolved once against CL_Path.getDefault(); PATH_TEMP ends with a separator, so a file name
	 * can be appended directly.
	 */
	public static final String PATH_UPGRADE                                   = CL_Path.getDefault()+"Upgrade/whoisconnectedtomypc.txt";
	public static final String PATH_TEMP                                      = CL_Path.getDefault()+"Temp/";

	/**
	 * Each key name is PREFIX1 plus a suffix, so KEY is "WCKEY" and PIRATEKEY is "WCPIRATEKEY".
	 */
	public static final String KEY                                            = PREFIX1+"KEY";
	public static final String YEARKEY                                        = PREFIX1+"YEARKEY";
	public static final String OKKEY                                          = PREFIX1+"OKKEY";
	public static final String NAMEKEY                                        = PREFIX1+"NAMEKEY";
	public static final String LICENCEKEY                                     = PREFIX1+"LICENCEKEY";
	public static final String HTTPKEY                                        = PREFIX1+"HTTPKEY";
	public static final String DECLAREDKEY                                    = PREFIX1+"DECLAREDKEY";
	public static final String PIRATEKEY                                      = PREFIX1+"PIRATEKEY";
}
