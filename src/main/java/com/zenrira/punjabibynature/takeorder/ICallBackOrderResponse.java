/*
 * Callback through which an order response is handed over as one string.
 */
package com.zenrira.punjabibynature.takeorder;

public interface ICallBackOrderResponse 
{

	public void getOrderResponse(String response);
}
