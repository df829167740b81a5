package Application.Model;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads and rewrites the parameter file PARAMETERS.XML; every call reparses the whole file. Its
 * records hold PAR_NAME and PAR_VALUE, and LICENCE.XML (CL_Licences) is read the same way.
 */
public class CL_Parameters implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS.XML";

	/**
	 * Returns the value of the parameter _sName, or null when there is none.
	 */
	public static String get(final String _sName)
	{
		return get(XMLFILE, _sName);
	}

	/**
	 * Sets the value of the parameter _sName; unlike CL_Parameters3, TRYS is written too.
	 */
	public static void set(final String _sName, final String _sValue)
	{
		set(XMLFILE, _sName, _sValue);
	}

	public static ArrayList<CL_BeanParameter> selectAll()
	{
		return selectAll(XMLFILE);
	}

	/**
	 * Leaves a backup copy of PARAMETERS.XML beside it, as PARAMETERS.BAK.
	 */
	public static void makeBak()
	{
		CL_File.copy(new File(XMLFILE), new File(CL_Path.getDefault()+"XML/PARAMETERS.BAK"));
	}

	/**
	 * Parses _sFile with external entities and DTD loading turned off.
	 */
	static Document parse(final String _sFile) throws Exception
	{
		final DOMParser prsr = new DOMParser();
		prsr.setFeature("http://xml.org/sax/features/external-general-entities",false);
		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
		prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
		prsr.parse(new InputSource(new File(_sFile).toURI().toString()));
		return prsr.getDocument();
	}

	static String get(final String _sFile, final String _sName)
	{
		for (CL_BeanParameter bp : selectAll(_sFile))
		{
			if (_sName.equals(bp.getName()))
				return bp.getValue();
		}
		return null;
	}

	/**
	 * Returns one bean per RECORD, in file order. On error it shows a dialog and returns the records
	 * read so far.
	 */
	static ArrayList<CL_BeanParameter> selectAll(final String _sFile)
	{
		ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
		try
		{
			final NodeList parameterChildren = parse(_sFile).getDocumentElement().getChildNodes();
			for (int k=0;k<parameterChildren.getLength();k++)
			{
				if (parameterChildren.item(k).getNodeName().equals("RECORD"))
				{
					final NodeList recordChildren = parameterChildren.item(k).getChildNodes();
					final CL_BeanParameter bp = new CL_BeanParameter();
					for (int l=0;l<recordChildren.getLength();l++)
					{
						if (recordChildren.item(l).getNodeName().equals("PAR_NAME"))
							bp.setName(recordChildren.item(l).getTextContent());
						if (recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
							bp.setValue(recordChildren.item(l).getTextContent());
					}
					al.add(bp);
				}
			}
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(_sFile).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Sets PAR_VALUE in every RECORD whose PAR_NAME equals _sName and rewrites _sFile; a null value
	 * is written as an empty element.
	 */
	static void set(final String _sFile, final String _sName, final String _sValue)
	{
		try
		{
			final Document doc = parse(_sFile);
			final NodeList parameterChildren = doc.getDocumentElement().getChildNodes();
			for (int k=0;k<parameterChildren.getLength();k++)
			{
				if (parameterChildren.item(k).getNodeName().equals("RECORD"))
				{
					final NodeList recordChildren = parameterChildren.item(k).getChildNodes();
					Node nodeName = null;
					Node nodeValue = null;
					for (int l=0;l<recordChildren.getLength();l++)
					{
						if (recordChildren.item(l).getNodeName().equals("PAR_NAME"))
							nodeName = recordChildren.item(l);
						if (recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
							nodeValue = recordChildren.item(l);
					}
					if (nodeName != null && nodeValue != null && nodeName.getTextContent().equals(_sName))
						nodeValue.setTextContent(_sValue == null ? "" : _sValue);
				}
			}
			final Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			transformer.transform(new DOMSource(doc),new StreamResult(new File(_sFile)));
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(_sFile).getName()+"]",SOFTWARE,JOptionPane.ERROR_MESSAGE);
		}
	}
}
