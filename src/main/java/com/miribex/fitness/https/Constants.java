package com.miribex.fitness.https;

public class Constants {

    /**
     * Path of the video web service. The fragments put the "url" preference (scheme, host and
     * port) in front of it.
     */
    public static final String BASE_URL = "/VideoService.asmx";
}
