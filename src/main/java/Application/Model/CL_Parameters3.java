/*
 * Rewrites one named parameter's value in the parameters XML file and saves the whole document
 * back to the same path. updateRecord parses the file into a DOM and edits matching PAR_VALUE text
 * in place. It then hands the document to transformXml, which writes it over the file. Both
 * methods show any exception in an error dialog titled with SOFTWARE and do not throw it, so
 * callers get no failure signal.
 */
package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Parameters3 implements CL_Constants
{
	/**
	 * Resolved once, when the class is first initialized, from CL_Path's default directory; both
	 * methods read and write this one path.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS3.XML";

	/**
	 * Only records whose PAR_NAME equals _sName exactly and is not "TRYS" are changed, so the
	 * "TRYS" entry can never be set here; every such record is changed, and a null _sValue is
	 * stored as empty text.
	 */
	public static void updateRecord(final String _sName,final String _sValue)
	{
		boolean bFound   = false;
		FileInputStream fis = null;

		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			final InputSource src = new InputSource(fis);
			final DOMParser prsr = new DOMParser();
			// With these three features off, the parser does not resolve external entities or load
			// an external DTD.
			prsr.setFeature("http://xml.org/sax/features/external-general-entities",false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
			prsr.parse(src);
			final Document doc = prsr.getDocument();
			final NodeList parameterChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0;k<parameterChildren.getLength();k++)
			{
				if (parameterChildren.item(k).getNodeName().equals("RECORD"))
				{
					final Node recordNode = parameterChildren.item(k);
					final NodeList recordChildren = recordNode.getChildNodes();
					// Reset for each record so that a match cannot carry into the next RECORD;
					// within a record it stays set, so only PAR_VALUE children placed after the
					// matching PAR_NAME are rewritten.
					bFound = false;
					for (int l=0;l<recordChildren.getLength();l++)
					{
						if (recordChildren.item(l).getNodeName().equals("PAR_NAME") && 
						!recordChildren.item(l).getTextContent().equals("TRYS") &&
						recordChildren.item(l).getTextContent().equals(_sName))
						{
							bFound = true;
						}
						if (bFound && recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
						{
							if (_sValue == null)
								recordChildren.item(l).setTextContent("");
							else
								recordChildren.item(l).setTextContent(_sValue);
						}
					}
				}
			}
			// Runs even when no record matched, so every successful parse rewrites the file.
			transformXml(doc);
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE); 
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

	public static void transformXml(final Document _document)
	{
		try 
		{
			final Source source = new DOMSource(_document); 
			final File file = new File(XMLFILE); 
			final Result resultat = new StreamResult(file); 
			final TransformerFactory fabrique = TransformerFactory.newInstance();
			final Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			// The output is indented and declared as UTF-8.
			transformer.transform(source,resultat);
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE); 
		}
	}

}
