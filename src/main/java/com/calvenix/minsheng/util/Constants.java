/*
 * Key names for the preference store. Apart from the four token names, each value must stay
 * distinct, or two settings would read and overwrite one stored entry; changing a value leaves
 * what is already stored under the old one unread.
 */
package com.calvenix.minsheng.util;

/**
 * Preference keys. Every name under which the token is read or written is the one key "token".
 */
public class Constants {
    public static final String TOKEN = "token";
    public static final String TOKEN_KEY = "token";
    public static final String KEY_TOKEN = "token";
    public static final String USER_TOKEN = "token";
    public static final String USERNAME_KEY = "username";
    public static final String KEY_GUIDE_SHOWN = "guide_shown";
    public static final String KEY_IS_BJ = "is_bj";
    public static final String KEY_IS_ZZC = "is_zzc";
    public static final String STUDENT_ID = "student_id";
    public static final String COURSE_ID = "course_id";
    public static final String USER_INFO = "user_info";
    public static final String READ_MESSAGE_IDS = "read_message_ids";
}
