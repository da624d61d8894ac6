/*
 * Defines four event identifiers, 101 to 104, as boxed Integer constants.
 */
package com.belriria.animix.constants;

public class AngEventConstant {

   /**
    * Being boxed, these cannot serve as switch case labels.
    */
   public static final Integer Event_101 = 101;
    public static final Integer Event_102 = 102;
    public static final Integer Event_103 = 103;
    public static final Integer Event_104 = 104;
}
