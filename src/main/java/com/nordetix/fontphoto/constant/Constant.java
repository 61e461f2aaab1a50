/*
 * Constants shared across the app: storage paths under the external storage root, image sizes and
 * limits, preference keys, log and ad type codes, and referrer query strings. Every path is built
 * by string concatenation from INKPIC_PATH when the class first loads.
 */
package com.nordetix.fontphoto.constant;

import android.os.Environment;

public class Constant {
    public static final boolean LOG_IS_DEBUG = true;
    public static final String BASE_PATH = "/FontStudio/";
    /**
     * Built from the external storage directory when the class loads, followed by "/FontStudio/";
     * every path below depends on it.
     */
    public static final String INKPIC_PATH = Environment.getExternalStorageDirectory() + BASE_PATH;
    /**
     * The folder names that begin with a dot are hidden directories on most file browsers.
     */
    public static final String STICKER_PATH = INKPIC_PATH + ".sticker/";
    public static final String DB_PATH = INKPIC_PATH + "databaseFile.db4o";
    public static final String FONT_PATH = INKPIC_PATH + ".fonts/";
    /**
     * Unlike the folder paths around it, this one has no trailing slash, so callers must add the
     * separator before a file name.
     */
    public static final String CAMERA_SAVE_PATH = INKPIC_PATH + ".camera";
    public static final int MEDIA_TYPE_IMAGE = 100;
    public static final int MEDIA_TYPE_VIDEO = 200;
    /**
     * Output is square, 1080x1080, and IMAGE_SIZE below has the same value.
     */
    public static final int RESULT_IMAGE_WIDTH = 1080;
    public static final int RESULT_IMAGE_HEIGHT = 1080;
    public static final int IMAGE_SIZE_HD = 2048;
    public static final int IMAGE_SIZE = 1080;
    public static final int MAX_TEXT_COUNT = 8;
    public static final int MAX_STICKER_COUNT = 4;
    public static final String ACTIONBAR_TITLE_FONT_PATH = "raleway_thin.ttf";
    public static final String TEMP_CROP_DIR = INKPIC_PATH + "crop/";
    public static final String CACHE_NET_DIR = INKPIC_PATH + "cachenet/";
    /**
     * 26 of 255 is about 10% opacity.
     */
    public static final int DEFAULT_SHAPE_ALPHA = 26; // 0~255 0:TRANSPAENT 255:FULL OPACITY
    public static final int IMAGEDIR_GRIDVIEW_COLUMNS = 3;
    public static final String ASSET_FONT = "typefaces";
    public static final String INSTAGRAM_USER_NAME = "sample_user";
    /**
     * Prefixes that mark a path as a bundled asset or a local file.
     */
    public static final String ASSET_PROTOCOL = "asset:///";
    public static final String LOCAL_IMAGE_PROTOCOL = "file:///";
    public static final boolean SHOW_AD = true;

    public static final int APPID = 10058;


    public final static String FLURRY_KEY = "YOUR_FLURRY_KEY";

    public static final String TAG_TEXT_HORIZONTAL = "tag_text_horizontal";
    public static final String TAG_TEXT_VERTICAL = "tag_text_vertical";

    public static final int DEFAULT_BG = -1;
    /**
     * Name of the preferences file; the string constants that follow are the keys stored in it.
     */
    public static final String PREFS_FILE = "prefs";
    public static final String ADD_WATERMARK = "add_watermark";
    public static final String INIT = "init";
    public static final String RATE_DELAY = "rate_delay";
    public static final String REMIND_COUNT = "remind_count";
    public static final String REMIND_RANK = "remind_rank";
    public static final String LAST_TEMPLATE = "last_template";
    public static final String SHOW_ADD_TEXT_GUIDE = "show_add_text_guide";
    public static final String SHOW_DOWNLOAD_TEXT_GUIDE = "show_download_text_guide";
    public static final String FIRST_START = "first_start";
    public static final String SHOW_SHORTCUT = "shortcut";

    public static final String SAVE_COUNT = "save_count";
    public static final int DEFAULT_REMIND_COUNT = 4;
    public static final int REMIND_STEP = 2;
    public static final String RC_URL = "http://app.example";


    /**
     * The four thresholds rise by 2 each: 3, 5, 7, 9.
     */
    public static final int COMMENT_ATTENTION_TIME_FIRST = 3;

    public static final int COMMENT_ATTENTION_TIME_SENCOND = 5;

    public static final int COMMENT_ATTENTION_TIME_THIRD = 7;

    public static final int COMMENT_ATTENTION_TIME_FOURTH = 9;

    /**
     * Log event codes 1 to 6, each distinct, so they can be compared with ==.
     */
    public static final int LOG_TYPE_REQUEST = 1;
    public static final int LOG_TYPE_SUCCESS = 2;
    public static final int LOG_TYPE_SHOW = 3;
    public static final int LOG_TYPE_CLICK = 4;
    public static final int LOG_TYPE_CLOSE = 5;
    public static final int LOG_TYPE_ERROR = 6;

    /**
     * Ad source and ad type codes are separate sets, and each set starts at 1.
     */
    public static final int AD_SOURCE_FB = 1;
    public static final int AD_SOURCE_APPODEAL = 2;
    public static final int AD_SOURCE_RC = 3;

    public static final int AD_TYPE_FULLSRCEEN = 1;
    public static final int AD_TYPE_SKIPPABLE_VIDEO = 2;
    public static final int AD_TYPE_REWARDED_VIDEO = 3;
    public static final int AD_TYPE_NATIVE = 4;
    public static final int AD_TYPE_BANNER = 5;

    public static final String LOG_DEFAULE_TAG = "FONTSTUDIO";

    /**
     * URL-encoded: %3D is '=' and %26 is '&', so the decoded value reads
     * utm_source=shape&utm_medium=share, and MORE_KEY differs only in the medium.
     */
    public static final String SHARE_KEY = "referrer=utm_source%3Dshape%26utm_medium%3Dshare";
    public static final String MORE_KEY = "referrer=utm_source%3Dshape%26utm_medium%3Dmore";
}
