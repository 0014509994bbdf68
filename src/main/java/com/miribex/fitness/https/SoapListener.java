package com.miribex.fitness.https;

import org.ksoap2.serialization.SoapObject;

/**
 * Receives the outcome of a SoapData call, on SoapData's own thread.
 */
public interface SoapListener {

    void onSoapResponse(SoapObject soapResponse, int requestCode);

    void onSoapError(String error);
}
