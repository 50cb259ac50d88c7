/*
 * Holds a fragment tag and a mutable static GCM flag that starts false.
 */
package com.zenrira.punjabibynature.db;

public class StaticConstants implements DBConstants {
   
    public static final String INTRODUCTION_FRAGMENT_TAG="IntroductionFragment";
    public static Boolean GCM=false;
}
