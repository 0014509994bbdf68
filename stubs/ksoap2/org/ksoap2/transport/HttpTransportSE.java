/*
 * Stand-in for ksoap2, which no registry here serves: only the members that the app calls,
 * doing SOAP 1.1 over HTTP for real. See README.md.
 */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an envelope to a URL and reads the answer back into it.
 */
public class HttpTransportSE {

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                envelope.write(out);
            }
            int status = connection.getResponseCode();
            // A fault comes with status 500, and its body is an envelope too.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            try (InputStream body = in) {
                envelope.parse(body);
            } catch (IOException e) {
                throw status >= 400 ? new IOException("HTTP " + status + " " + connection.getResponseMessage()) : e;
            }
        } finally {
            connection.disconnect();
        }
    }
}
