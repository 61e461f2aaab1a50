/*
 * Holds one fixed integer identifier, a constant with no logic.
 */
package android.support.v7.recyclerview;

public final class R$id {
  public static final int item_touch_helper_previous_elevation = 2131755049;
}
