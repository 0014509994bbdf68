/*
 * Stand-in for ksoap2, which no registry here serves: only the members that the app calls,
 * doing SOAP 1.1 over HTTP for real. See README.md.
 */
package org.ksoap2;

/**
 * Names of SOAP 1.1, and the version constant that the app passes to its envelope.
 */
public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
