/*
 * Builds the user list from the configurations XML file, with one CL_BeanPirate for each RECORD
 * element directly under the root. Each bean's user comes from the record's CFG_USER child, passed
 * through CL_Crypto.decr2 with the argument 24. A failure is shown in an error dialog and does not
 * reach the caller.
 */
package Application.Model;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Pirates implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault()+"XML/CONFIGURATIONS.XML";

	/**
	 * A RECORD without CFG_USER is still added, with no user set, and if a record holds several
	 * CFG_USER children the last one wins. On error this returns the records added before the
	 * exception, possibly an empty list, never null.
	 */
	public static ArrayList<CL_BeanPirate> selectAll()
	{
		ArrayList<CL_BeanPirate> al   = new ArrayList<CL_BeanPirate>();
		CL_BeanPirate bp              = null;
		FileInputStream fis           = null;

		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			final InputSource src = new InputSource(fis);
			final DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities",false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
			prsr.parse(src);
			final Document doc = prsr.getDocument();
			final NodeList configurationChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0;k<configurationChildren.getLength();k++)
			{
				if (configurationChildren.item(k).getNodeName().equals("RECORD"))
				{
					final Node recordNode = configurationChildren.item(k);
					final NodeList recordChildren = recordNode.getChildNodes();
					bp = new CL_BeanPirate();
					for (int l=0;l<recordChildren.getLength();l++)
					{
						if (recordChildren.item(l).getNodeName().equals("CFG_USER"))
							bp.setUser(CL_Crypto.decr2(recordChildren.item(l).getTextContent(),24));
					}
					al.add(bp);
				}
			}
			return al;
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE); 
			return al;
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (Exception e) {}

				fis = null;
			}
		}
	}
}
