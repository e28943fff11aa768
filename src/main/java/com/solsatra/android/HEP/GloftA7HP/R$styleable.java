/*
 * Holds constant tables for styled attributes. Each int array lists values in a fixed order, and
 * the matching INDEX constants give positions within those arrays.
 */
package com.solsatra.android.HEP.GloftA7HP;

public final class R$styleable {
   /**
    * Each INDEX constant belongs to the array with the same prefix, and its value is the position
    * it addresses.
    */
   public static final int SIMPLE_ATTRS_INDEX_0 = 0;
   public static final int MULTI_ATTRS_INDEX_0 = 0;
   public static final int MULTI_ATTRS_INDEX_1 = 1;
   public static final int MULTI_ATTRS_INDEX_2 = 2;
   public static final int MULTI_ATTRS_INDEX_3 = 3;
   /**
    * Declared out of order, but each value equals its suffix, so SEVEN_ATTRS_INDEX_n addresses
    * element n of SEVEN_ATTRS.
    */
   public static final int SEVEN_ATTRS_INDEX_6 = 6;
   public static final int SEVEN_ATTRS_INDEX_4 = 4;
   public static final int SEVEN_ATTRS_INDEX_1 = 1;
   public static final int SEVEN_ATTRS_INDEX_0 = 0;
   public static final int SEVEN_ATTRS_INDEX_2 = 2;
   public static final int SEVEN_ATTRS_INDEX_5 = 5;
   public static final int SEVEN_ATTRS_INDEX_3 = 3;
   public static final int FOUR_ATTRS_INDEX_0 = 0;
   public static final int FOUR_ATTRS_INDEX_1 = 1;
   public static final int FOUR_ATTRS_INDEX_2 = 2;
   public static final int FOUR_ATTRS_INDEX_3 = 3;
   public static final int TWO_ATTRS_INDEX_1 = 1;
   public static final int TWO_ATTRS_INDEX_0 = 0;
   /**
    * The element order must stay in step with the INDEX constants; reordering an array changes
    * what each index reads.
    */
   public static final int[] SIMPLE_ATTRS = {2130771975};
   public static final int[] MULTI_ATTRS = {2130771980, 2130771981, 2130771982, 2130771983};
   public static final int[] SEVEN_ATTRS = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
   public static final int[] FOUR_ATTRS = {2130771976, 2130771977, 2130771978, 2130771979};
   public static final int[] TWO_ATTRS = {2130771984, 2130771985};
}
