/*
 * Callback contract that receives either an updated AllProducts list or a response string.
 */
package com.zenrira.punjabibynature.home;

import java.util.ArrayList;

public interface ICallbackUpdateTask {
     void getProductUpdate(ArrayList<AllProducts> updatedListAgterTasked);
     void getUpdateResponse(String response);
}
