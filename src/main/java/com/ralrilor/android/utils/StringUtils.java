package com.ralrilor.android.utils;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Returns everything after "?v=", including any later query parameters, or after the last "/"
     * when there is no "?v="; null gives an empty string.
     */
    public static String getVideoIdFromYouTubeUrl(final String youTubeUrl) {
        if (youTubeUrl == null) {
            return "";
        }
        int startIndex = youTubeUrl.contains("?v=") ? youTubeUrl.indexOf("?v=") + 3 : youTubeUrl.lastIndexOf('/') + 1;
        int endIndex = youTubeUrl.length();
        return youTubeUrl.substring(startIndex, endIndex);
    }

    public static boolean checkSuperMatches(String needle, String straw) {
        // Only ASCII letters of both are compared, case-sensitively, so "anti mage" finds
        // "anti-mage".
        String regex = ".*" + needle.replaceAll("[^A-Za-z]", "") + ".*";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(straw.replaceAll("[^A-Za-z]", "")).matches();
    }
}
