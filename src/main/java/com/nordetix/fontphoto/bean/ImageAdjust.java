/*
 * Holds six image adjustments (brightness, contrast, saturation, temperature, blur, sharpen) as
 * fractions and converts each one into an integer inside that adjustment's MIN..MAX range. The
 * setters store fractions as given, with no clamping. The int getters map a fraction linearly onto
 * the range, so 0.5 gives 100 for brightness, contrast, saturation and temperature, matching their
 * defaults. reset restores every fraction to its default, and equals compares all six fractions
 * exactly.
 */
package com.nordetix.fontphoto.bean;

import java.io.Serializable;

public class ImageAdjust implements Serializable {

  /* ------------------------- 以下是调节项的参数 -------------- */

  /* 默认亮亮度值 */
  public static final int BRIGHTNESS_DEFAULT = 100;
  /* 亮度设置范围最小值, */
  public static final int BRIGHTNESS_MIN = 40;
  /* 亮度设置范围最大值, */
  public static final int BRIGHTNESS_MAX = 160;

  /* 默认对比度 */
  public static final int CONTRAST_DEFAULT = 100;
  /* 最小的对比度值 */
  public static final int CONTRAST_MIN = 50;
  /* 默认对比度SeekBar的期望最大值 */
  public static final int CONTRAST_MAX = 150;

  /* 默认饱和度值 100 */
  public static final int SATURATION_DEFAULT = 100;
  /* 饱和度 值的 最小值 为0 */
  public static final int SATURATION_MIN = 0;
  /* 饱和度 值的 最大值 为200 */
  public static final int SATURATION_MAX = 200;

  /* 默认温度 值 100 */
  public static final int TEMPERATURE_DEFAULT = 100;
  /* 温度 min */
  public static final int TEMPERATURE_MIN = 0;
  /* 温度 max */
  public static final int TEMPERATURE_MAX = 200;

  /* 模糊 范围的默认值 */
  public static final int BLUR_DEFAULT = 0;
  /* 模糊 范围的min */
  public static final int BLUR_MIN = 0;
  /* 模糊 范围的max */
  public static final int BLUR_MAX = 50;

  /* 清晰度 范围的默认值 */
  public static final int SHARPEN_DEFAULT = 0;
  /* 清晰度 范围的min */
  public static final int SHARPEN_MIN = 0;
  /* 清晰度 范围的max */
  public static final int SHARPEN_MAX = 100;

  /**
   * 对比度百分比，默认为 0.5
   */
  public static final float CONTRAST_PERCENT_DEFAULT = 0.5F;
  /**
   * 亮度 百分比，默认为 0.5
   */
  public static final float BRIGHTNESS_PERCENT_DEFAULT = 0.5F;
  /**
   * 饱和度 百分比，默认为 0.5
   */
  public static final float SATURATION_PERCENT_DEFAULT = 0.5F;
  /**
   * 温度 百分比，默认为 0.5
   */
  public static final float TEMPERATURE_PERCENT_DEFAULT = 0.5F;
  /**
   * 模糊 百分比，默认为 0.0
   */
  public static final float BLUR_PERCENT_DEFAULT = 0.0F;
  /**
   * 清晰度 百分比，默认为 0.0
   */
  public static final float SHARPEN_PERCENT_DEFAULT = 0.0F;

  /* 亮度 */
  public static final String BRIGHTNESS = "brightness";
  /* 对比度 */
  public static final String CONTRAST = "contrast";
  /* 饱和度 */
  public static final String SATURATION = "saturation";
  /* 温度 */
  public static final String TEMPERATURE = "temperature";

  /* 模糊 */
  public static final String BLUR = "blur";
  /* 锐化 */
  public static final String SHARPEN = "sharpen";

  /**
   * Fixed so serialized instances keep loading while the field set stays compatible.
   */
  private static final long serialVersionUID = 1L;

  /* ------------------------- 以下均出现上面说明范围 -------------- */
  /**
   * 饱和度 百分比
   */
  private float saturationPercent = SATURATION_PERCENT_DEFAULT;
  /**
   * 亮度 百分比
   */
  private float brightnessPercent = BRIGHTNESS_PERCENT_DEFAULT;
  /**
   * 对比度 百分比
   */
  private float contrastPercent = CONTRAST_PERCENT_DEFAULT;
  /**
   * 温度 百分比
   */
  private float temperaturePercent = TEMPERATURE_PERCENT_DEFAULT;
  /**
   * 锐化 百分比
   */
  private float sharpenPercent = SHARPEN_PERCENT_DEFAULT;
  /**
   * 模糊 百分比
   */
  private float blurPercent = BLUR_PERCENT_DEFAULT;

  /**
   * Starts with every fraction at its default, so a new instance equals one that has just been
   * reset.
   */
  public ImageAdjust() {
  }

  /**
   * Compares all six fractions with exact float equality, so values that differ only by rounding
   * are unequal; null or any other type returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof ImageAdjust) {
      ImageAdjust other = (ImageAdjust) o;
      if (other.getBrightnessPercent() == this.brightnessPercent
          && other.getBlurPercent() == this.blurPercent
          && other.getContrastPercent() == this.contrastPercent
          && other.getSaturationPercent() == this.saturationPercent
          && other.getSharpenPercent() == this.sharpenPercent
          && other.getTemperaturePercent() == this.temperaturePercent) {

        return true;
      }
    }
    return false;
  }

  /**
   * 重置调节数值（初始化，不更改filter）
   */
  public void reset() {

    brightnessPercent = BRIGHTNESS_PERCENT_DEFAULT;
    saturationPercent = SATURATION_PERCENT_DEFAULT;
    contrastPercent = CONTRAST_PERCENT_DEFAULT;
    temperaturePercent = TEMPERATURE_PERCENT_DEFAULT;
    blurPercent = BLUR_PERCENT_DEFAULT;
    sharpenPercent = SHARPEN_PERCENT_DEFAULT;
  }

  public float getSaturationPercent() {
    return saturationPercent;
  }

  /**
   * No range check here or in the other setters; the int getters only stay in range for fractions
   * from 0 to 1.
   */
  public void setSaturationPercent(float saturationPercent) {
    this.saturationPercent = saturationPercent;
  }

  public float getBrightnessPercent() {
    return brightnessPercent;
  }

  public void setBrightnessPercent(float brightnessPercent) {
    this.brightnessPercent = brightnessPercent;
  }

  public float getContrastPercent() {
    return contrastPercent;
  }

  public void setContrastPercent(float contrastPercent) {
    this.contrastPercent = contrastPercent;
  }

  public float getTemperaturePercent() {
    return temperaturePercent;
  }

  public void setTemperaturePercent(float temperaturePercent) {
    this.temperaturePercent = temperaturePercent;
  }

  public float getSharpenPercent() {
    return sharpenPercent;
  }

  public void setSharpenPercent(float sharpenPercent) {
    this.sharpenPercent = sharpenPercent;
  }

  public float getBlurPercent() {
    return blurPercent;
  }

  public void setBlurPercent(float blurPercent) {
    this.blurPercent = blurPercent;
  }

  /**
   * 根据百分比计算 亮度值（rcfilter）
   */
  public int getBrightness() {

    // Maps 0..1 onto BRIGHTNESS_MIN..BRIGHTNESS_MAX (40..160); the cast truncates before the
    // offset is added, e.g. 0.26 gives (int) 31.2 + 40 = 71.
    return (int) (120 * brightnessPercent) + 40;
  }

  /**
   * 根据百分比计算 锐化值（rcfilter）
   */
  public int getSharpen() {

    // Maps 0..1 onto 0..100, e.g. 0.333 gives (int) 33.3 = 33.
    return (int) (100 * sharpenPercent) + 0;
  }

  /**
   * 根据百分比计算 饱和度 值（rcfilter）
   */
  public int getSaturation() {

    // Maps 0..1 onto 0..200; the default 0.5 gives 100.
    return (int) (200 * saturationPercent) + 0;
  }

  /**
   * 根据百分比计算 模糊值（rcfilter） 最大值限定为50
   */
  public int getBlur() {

    // Maps 0..1 onto 0..50; truncation means 0.99 gives (int) 49.5 = 49, so only a fraction of
    // exactly 1 reaches 50.
    return (int) (50 * blurPercent) + 0;
  }

  /**
   * 根据百分比计算 温度 值（rcfilter）
   */
  public int getTemperature() {
    // Same 0..200 mapping as saturation; 0.5 gives TEMPERATURE_DEFAULT.
    return (int) (200 * temperaturePercent) + 0;
  }

  /**
   * 根据百分比计算 对比度 值（rcfilter）
   */
  public int getContrast() {

    // Maps 0..1 onto 50..150 (CONTRAST_MIN..CONTRAST_MAX); 0.5 gives 100.
    return (int) (100 * contrastPercent) + 50;
  }
}
