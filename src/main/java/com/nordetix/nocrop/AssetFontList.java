package com.nordetix.nocrop;

/**
 * The fonts that ship in assets typefaces/en_font/, each "file_displayName_id", which
 * FontManager copies to the fonts folder and records on first start.
 */
public class AssetFontList {

    public static final String[] fonts = {
            "Abel-Regular.ttf_Abel_1",
            "Bitter-Regular.ttf_Bitter_2"};
}
