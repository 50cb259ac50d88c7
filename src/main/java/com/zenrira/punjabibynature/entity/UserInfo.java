/*
 * Process-wide mutable static fields, shared by every class that reads or writes them, with no
 * synchronization. count starts at 0, most strings start empty, and vasantkunj starts as "1".
 */
package com.zenrira.punjabibynature.entity;

public class UserInfo {
    public static int count=0;
    public static String Server_IP = "pos-server.example";
    public static String Price ="";
    public static String itemCode ="";
    public static String itemPrice ="";
    public static String itemqty ="";
    public static String tableNo ="";
    public static String vasantkunj ="1";

}
