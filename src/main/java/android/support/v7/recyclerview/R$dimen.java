/*
 * Holds three fixed integer identifiers for dimension values, each a plain constant with no
 * behavior.
 */
package android.support.v7.recyclerview;

public final class R$dimen {
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362011;
  
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131362012;
  
  public static final int item_touch_helper_swipe_escape_velocity = 2131362013;
}
