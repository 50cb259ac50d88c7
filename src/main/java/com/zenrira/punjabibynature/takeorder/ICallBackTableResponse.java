/*
 * Callback through which a table response is handed over as one string.
 */
package com.zenrira.punjabibynature.takeorder;

public interface ICallBackTableResponse 
{

	public void getTableResponse(String response);
}
