package com.syronor.info.shootnshow.app;

public class AppConfig {
    
    public static String
    URL_Login = "http://photoserver.example/shootnshow/android/login.php",
    URL_category="http://photoserver.example/shootnshow/android/getGallery.php",
    URL_Gallery1="http://photoserver.example/shootnshow/android/getGalleryimge.php",
    URL_Final_album="http://photoserver.example/shootnshow/android/getFinalalbumGalleryimge.php",
    URL_Live="http://photoserver.example/shootnshow/android/getAllLivevideo.php",
    URL_Demo_Album="http://photoserver.example/shootnshow/android/getDemo_Album.php",
    URL_Booking="http://photoserver.example/shootnshow/android/booking.php",
    URL_SentImg="http://photoserver.example/shootnshow/android/selection.php",
    URL_Up_load="http://photoserver.example/shootnshow/android/image_upload.php",
    URL_Select="http://photoserver.example/shootnshow/android/selected.php",
    URL_Remove="http://photoserver.example/shootnshow/android/delete_selected.php",

    URL_IMAGE_temp="http://photoserver.example/shootnshow/admin/",
            URL_Live_video_IMAGE="http://photoserver.example/shootnshow/admin/images/videos/live_video/",
            URL_Demo_IMAGE="http://photoserver.example/shootnshow/admin/images/demo_album/",
    URL_IMAGE_Final="http://photoserver.example/shootnshow/admin/";
}
