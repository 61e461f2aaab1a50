/*
 * Holds fixed integer identifiers for four layout attributes; the same values reappear in
 * R$styleable.RecyclerView.
 */
package android.support.v7.recyclerview;

public final class R$attr {
  public static final int layoutManager = 2130772340;
  
  public static final int reverseLayout = 2130772342;
  
  public static final int spanCount = 2130772341;
  
  public static final int stackFromEnd = 2130772343;
}
