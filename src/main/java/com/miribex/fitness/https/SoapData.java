package com.miribex.fitness.https;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * One SOAP 1.1 call (.NET style) on its own thread. start() sends the request to the url with the
 * SOAP action, then hands the listener the response's result object with the request code, or
 * the error's message (a SOAP fault's message is its fault string).
 */
public class SoapData extends Thread {

    private String soapAction, url;
    private SoapObject request;
    private SoapListener listener;
    private int requestCode;

    /**
     * The method name and namespace are those of the request object, which carries them itself.
     */
    public SoapData(String soapAction, String methodName, String namespace, String url, SoapObject request,
                    SoapListener listener, int requestCode) {
        this.soapAction = soapAction;
        this.url = url;
        this.request = request;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        try {
            new HttpTransportSE(url).call(soapAction, envelope);
            listener.onSoapResponse((SoapObject) envelope.getResponse(), requestCode);
        } catch (Exception e) {
            listener.onSoapError(e.getMessage());
        }
    }
}
