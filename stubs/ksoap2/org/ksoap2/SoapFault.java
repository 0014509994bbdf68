/*
 * Stand-in for ksoap2, which no registry here serves: only the members that the app calls,
 * doing SOAP 1.1 over HTTP for real. See README.md.
 */
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP Fault answer. Its message is the fault string.
 */
public class SoapFault extends IOException {

    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
