package com.dorvafen.unisdk.http;

/**
* 
* @ClassName: HttpResponseListener 
* @Description: 服务器请求返回监听
*
 */
public interface HttpResponseListener {
	
	/**
	 * 服务器返回成功操作
	 */
	public void success(String result);
	
	/**
	 * 服务器返回失败操作
	 * @param message 失败提示
	 */
	public void fail(String message);
	
	
	
}
