/*
 * Pairs an attribute identifier array with index constants giving each attribute's position in it.
 */
package android.support.v7.recyclerview;

public final class R$styleable {
  /**
   * Indices below address this array: entry 2 equals R$attr.layoutManager, and entries 2 to 5 hold
   * R$attr's values in ascending order.
   */
  public static final int[] RecyclerView = new int[] { 16842948, 16842993, 2130772340, 2130772341, 2130772342, 2130772343 };
  
  public static final int RecyclerView_android_descendantFocusability = 1;
  
  public static final int RecyclerView_android_orientation = 0;
  
  public static final int RecyclerView_layoutManager = 2;
  
  public static final int RecyclerView_reverseLayout = 4;
  
  public static final int RecyclerView_spanCount = 3;
  
  public static final int RecyclerView_stackFromEnd = 5;
}
