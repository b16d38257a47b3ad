/*
 * Collects, as public static strings, the server endpoint URLs the app calls and the base URLs for
 * its images.
 */
package com.syronor.info.shootnshow.app;

public class AppConfig {
    
    /**
     * None of these fields is final, so any code can reassign them at runtime. The four image
     * bases end in a slash so a relative image path can be concatenated directly, and
     * URL_IMAGE_temp and URL_IMAGE_Final hold the same value.
     */
    public static String
    URL_Login = "https://photoserver.example/shootnshow/android/login.php",
    URL_category="https://photoserver.example/shootnshow/android/getGallery.php",
    URL_Gallery1="https://photoserver.example/shootnshow/android/getGalleryimge.php",
    URL_Final_album="https://photoserver.example/shootnshow/android/getFinalalbumGalleryimge.php",
    URL_Live="https://photoserver.example/shootnshow/android/getAllLivevideo.php",
    URL_Demo_Album="https://photoserver.example/shootnshow/android/getDemo_Album.php",
    URL_Booking="https://photoserver.example/shootnshow/android/booking.php",
    URL_SentImg="https://photoserver.example/shootnshow/android/selection.php",
    URL_Up_load="https://photoserver.example/shootnshow/android/image_upload.php",
    URL_Select="https://photoserver.example/shootnshow/android/selected.php",
    URL_Remove="https://photoserver.example/shootnshow/android/delete_selected.php",

    URL_IMAGE_temp="https://photoserver.example/shootnshow/admin/",
            URL_Live_video_IMAGE="https://photoserver.example/shootnshow/admin/images/videos/live_video/",
            URL_Demo_IMAGE="https://photoserver.example/shootnshow/admin/images/demo_album/",
    URL_IMAGE_Final="https://photoserver.example/shootnshow/admin/";
}
