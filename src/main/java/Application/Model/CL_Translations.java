/*
 * Looks up one translated text by its numeric index in a per-language XML file. It returns that
 * text, or null when no record matches or reading fails.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Translations implements CL_Constants
{
	/**
	 * _sLang only chooses the file name, so "EN" reads TRANSLATIONS_EN.XML. The index is compared
	 * as its decimal string: 7 matches "7" but not "07".
	 */
	public static String translateByID(final int _iIndex,final String _sLang)
	{
		String XMLFILE   = CL_Path.getDefault()+"XML/TRANSLATIONS_"+_sLang+".XML";
		boolean bFound        = false;
		FileInputStream fis = null;

		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			final InputSource src = new InputSource(fis);
			final DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities",false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
			// The encoding comes from the language now in CL_Application.m_sLang, not from _sLang,
			// so a file read for another language is decoded with the current language's encoding.
			src.setEncoding(CL_Languages.selectByCode(CL_Application.m_sLang).getEncoding());
			prsr.parse(src);
			final Document doc = prsr.getDocument();
			final NodeList translationChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0;k<translationChildren.getLength();k++)
			{
				if (translationChildren.item(k).getNodeName().equals("RECORD"))
				{
					final Node recordNode = translationChildren.item(k);
					final NodeList recordChildren = recordNode.getChildNodes();
					bFound = false;
					for (int l=0;l<recordChildren.getLength();l++)
					{
						if (recordChildren.item(l).getNodeName().equals("TRA_INDEX") && recordChildren.item(l).getTextContent().equals(""+_iIndex))
							bFound = true;
						// Yields the first TRA_TEXTE that follows a matching TRA_INDEX, in the
						// first record that matches; the stream is closed here because returning
						// skips the close at the end of the method.
						if (bFound && recordChildren.item(l).getNodeName().equals("TRA_TEXTE"))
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
							return recordChildren.item(l).getTextContent();
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);  
		}
		if (fis != null)
		{
			try
			{
				fis.close();
			}
			catch (Exception e) {}

			fis = null;
		}
		return null;
	}
}
