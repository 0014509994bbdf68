/*
 * Stand-in for ksoap2, which no registry here serves: only the members that the app calls,
 * doing SOAP 1.1 over HTTP for real. See README.md.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Writes a SoapObject request as a SOAP 1.1 envelope and reads the answer into bodyIn: a
 * SoapObject tree (element local names as property names, text leaves as strings, nil as null)
 * or a SoapFault.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: the request's properties are in the request's namespace. */
    public boolean dotNet;
    public Object bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /**
     * The answer's first property, as .NET services put their result there; a fault throws.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    public void write(OutputStream out) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        Writer xml = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        xml.write("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
                + "\" xmlns:xsi=\"" + XSI + "\"><soap:Body><" + request.getName() + " xmlns=\""
                + escape(request.getNamespace()) + "\">");
        String unqualified = dotNet ? "" : " xmlns=\"\"";
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.getPropertyName(i);
            Object value = request.getProperty(i);
            if (value == null) {
                xml.write("<" + name + unqualified + " xsi:nil=\"true\"/>");
            } else {
                xml.write("<" + name + unqualified + ">" + escape(value.toString()) + "</" + name + ">");
            }
        }
        xml.write("</" + request.getName() + "></soap:Body></soap:Envelope>");
        xml.flush();
    }

    public void parse(InputStream in) throws IOException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            body = child(child(factory.newDocumentBuilder().parse(in).getDocumentElement(), "Body"), null);
        } catch (Exception e) {
            throw new IOException("Not a SOAP envelope: " + e.getMessage(), e);
        }
        if ("Fault".equals(body.getLocalName())) {
            bodyIn = new SoapFault(text(child(body, "faultcode")), text(child(body, "faultstring")));
        } else {
            bodyIn = read(body);
        }
    }

    private static Object read(Element element) {
        if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
            return null;
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        // An element without child elements is a text leaf, unless it is empty (an empty table).
        String text = element.getTextContent();
        return object.getPropertyCount() == 0 && !text.isEmpty() ? text : object;
    }

    private static Element child(Element parent, String localName) throws IOException {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IOException("No " + (localName == null ? "body" : localName) + " element");
    }

    private static String text(Element element) {
        return element.getTextContent().trim();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
