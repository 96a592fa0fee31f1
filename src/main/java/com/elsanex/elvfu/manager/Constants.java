/*
 * Supplies the server base URL that requests put in front of their endpoint paths.
 */
package com.elsanex.elvfu.manager;

public class Constants {
    //服务器地址
    private static final String baseUrlOfDebug="http://203.0.113.10:89/";
    private static final String baseUrlOfOnline="https://www.legalservice.example/";

    /**
     * The system property elvfu.baseUrl overrides this value; without it, the online value is
     * used.
     */
    public static final String baseUrl=System.getProperty("elvfu.baseUrl", baseUrlOfOnline);
}
