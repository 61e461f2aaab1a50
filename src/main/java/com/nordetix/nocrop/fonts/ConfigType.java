/*
 * Records which ImageLoader configuration ImageLoaderHelper last installed: default or sticker.
 */
package com.nordetix.nocrop.fonts;

enum ConfigType {
    defaultConfig, stickerConfig
}
