package com.syronor.info.shootnshow;

/**
 * Constants used in the Gcm application.
 *
 */
public interface ApplicationConstants {

    // Google project id
    static final String GOOGLE_PROJ_ID = "YOUR_GCM_SENDER_ID";

    // Message key
    static final String MSG_KEY = "m";



    /**
     * Endpoint of the app server, kept with the push messaging constants.
     */
    static final String APP_SERVER_URL = "http://studio-server.example/photo_app/android/getgcm.php";
}
