package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.NodeList;

/**
 * Reads the languages of the application from LANGUAGES.XML.
 */
public class CL_Languages implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault()+"XML/LANGUAGES.XML";

	/**
	 * Returns one bean per RECORD, in file order. On error it shows a dialog and returns the
	 * records read so far.
	 */
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		try
		{
			final NodeList languageChildren = CL_Parameters.parse(XMLFILE).getDocumentElement().getChildNodes();
			for (int k=0;k<languageChildren.getLength();k++)
			{
				if (languageChildren.item(k).getNodeName().equals("RECORD"))
				{
					final NodeList recordChildren = languageChildren.item(k).getChildNodes();
					final CL_BeanLanguage bl = new CL_BeanLanguage();
					for (int l=0;l<recordChildren.getLength();l++)
					{
						if (recordChildren.item(l).getNodeName().equals("LAN_CODE"))
							bl.setCode(recordChildren.item(l).getTextContent());
						if (recordChildren.item(l).getNodeName().equals("LAN_NAME"))
							bl.setName(recordChildren.item(l).getTextContent());
						if (recordChildren.item(l).getNodeName().equals("LAN_ENCODING"))
							bl.setEncoding(recordChildren.item(l).getTextContent());
					}
					al.add(bl);
				}
			}
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Returns the language whose code is _sCode, or null when there is none.
	 */
	public static CL_BeanLanguage selectByCode(final String _sCode)
	{
		for (CL_BeanLanguage bl : selectAll())
		{
			if (bl.getCode().equals(_sCode))
				return bl;
		}
		return null;
	}
}
