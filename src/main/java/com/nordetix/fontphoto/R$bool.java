/*
 * Holds five boolean resource ids, 0x7f0c0000 to 0x7f0c0004 in field order, each resolving to true
 * or false through the platform's resource tables.
 */
package com.nordetix.fontphoto;

public final class R$bool {

        public static final int abc_action_bar_embed_tabs=0x7f0c0000;

        public static final int abc_allow_stacked_button_bar=0x7f0c0001;

        public static final int abc_config_actionMenuItemAllCaps=0x7f0c0002;

        public static final int abc_config_closeDialogWhenTouchOutside=0x7f0c0003;

        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f0c0004;
}
