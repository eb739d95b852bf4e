/*
 * Sends form-encoded POST requests to the SDK server and reports the results through a listener.
 * post starts a worker thread, builds the URL from UniSDK's base URL and calls submitPostData.
 * That method encodes the map with getRequestData and reads a 200 body with dealResponseResult.
 * post then reads "code" and "message" from the JSON reply and calls back on the UI thread of
 * UniSDK's context: success with the raw body when code is 1, fail with the message otherwise.
 */
package com.dorvafen.unisdk.http;

import android.util.Log;

import com.dorvafen.unisdk.UniSDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 
* @ClassName: HttpUtils 
* @Description: 服务器网络通信
*
 */
public class HttpUtils {
	
	/**
	 * The listener that the latest post installed. Each request's callbacks use its own listener.
	 */
	private static HttpResponseListener mListener;
	
	
	/**---------------------网络请求-----------------------------------**/
	/**
	 * 解析Response返回结果
	 * @param inStream 服务器返回的inStream
	 * @return String 
	 */
	public static String dealResponseResult(InputStream inStream) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
        	// Reads in 1024-byte chunks until end of stream; if an IOException stops the loop, the
        	// bytes gathered so far are still returned.
        	while ((len = inStream.read(buffer)) != -1) {
        		outStream.write(buffer, 0, len);
        	}
        } catch (IOException e) {
        	e.printStackTrace();
        }
        // Decodes with the platform default charset, which is UTF-8 on Android.
        return new String(outStream.toByteArray());
    }
	
	
	/**
	 * 将map集合转换为请求参数的StringBuffer
	 * @param data 参数数据
	 * @param encode 请求编码
	 * @return StringBuffer
	 */
	public static StringBuffer getRequestData(Map<String, String> data, String encode) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Keys are appended raw and only values are URL-encoded, so {name: "a b"} becomes
            // "name=a+b&" before the trim below.
            for (Map.Entry<String, String> entry : data.entrySet()) {
            	stringBuffer.append(entry.getKey())
            			   .append("=")
            			   .append(URLEncoder.encode(entry.getValue(), encode))
            			   .append("&");
            	}
            // Drops the trailing '&'. For an empty map the length is 0, so this throws; the catch
            // swallows it and an empty body is returned.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return stringBuffer;
    }
	
	
	/**
	 * 发送Post请求后的服务器返回结果
	 */

	public static void post(final String strUrlPath, final Map<String, String> params, final HttpResponseListener listener) {
		
		// With no listener, the request is never sent.
		if (listener == null) {
			return;
		}
		setOnRequestListener(listener);
		new Thread() {
			@Override
			public void run() {
				// The path is appended to the base URL as is, with no separator added.
				String url = UniSDK.getInstance().getYhtUrl() + strUrlPath;

				Log.e("Unisdk", "url:" + url);
				Log.e("Unisdk", "data:" + params.toString());
				// This is a blocking network call, which is why it runs on this worker thread.
				final String result = submitPostData(url, params, "utf-8");
				// If the body is not a JSON object, such as "-1" or "err: ..." from
				// submitPostData, code stays 0 and message stays null, so fail gets null. If
				// "code" parses but "message" is missing, code keeps its parsed value.
				int code = 0;
				String message = null;
				try {
					JSONObject dataJson = new JSONObject(result);
				code = dataJson.getInt("code");
				message = dataJson.getString("message");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.e("Unisdk", "httpUtils result:" + result);
				
				if (code == 1) {
					UniSDK.getInstance().getContext().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							listener.success(result);
						}
					});
				} else {
					// Copied into a final local so the anonymous Runnable can capture it.
					final String messageData = message;
					UniSDK.getInstance().getContext().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							listener.fail(messageData);
						}
					});
				}
			}
		}.start();
	}
	
	public static void setOnRequestListener(HttpResponseListener listener) {
		mListener = listener;
	}
	
	
	/**
	 * 向指定URL发送POST方法的请求
	 * 
	 * @param url 发送请求的 URL
	 * @param params 请求参数
	 * @param encode  请求编码
	 * @return 返回服务器端返回结果
	 */
	public static String submitPostData(String url, Map<String, String> params, String encode) {
	              // Content-Length below gets this byte count, not the character count.
	              byte[] data = getRequestData(params, encode).toString().getBytes();//获得请求体
	              try {
	                  HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();//建立连接
	                  // Connecting and each read time out after 3000 ms.
	                  httpURLConnection.setConnectTimeout(3000);     //设置连接超时时间
	                  httpURLConnection.setReadTimeout(3000);
	                  httpURLConnection.setDoInput(true);            //打开输入流，以便从服务器获取数据
	                  httpURLConnection.setDoOutput(true);           //打开输出流，以便向服务器提交数据
	                  httpURLConnection.setRequestMethod("POST");    //设置以Post方式提交数据
	                  httpURLConnection.setUseCaches(false);         //不使用缓存
	                  //设置请求体的类型是文本类型
	                  httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	                  //设置请求体的长度
	                  httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
	                  //获得输出流，向服务器输出数据
	                  OutputStream outputStream = httpURLConnection.getOutputStream();
	                  outputStream.write(data);
	                  outputStream.close();
	                  
	                  //获得服务器响应的结果和状态码
	                  int responseCode = httpURLConnection.getResponseCode();
	                  // Only HTTP 200 returns the body. Any other status falls through to "-1",
	                  // and an IOException returns "err: " plus its message, so the caller always
	                  // gets a string and must tell these apart from a real reply.
	                  if (responseCode == 200) {
	                      String result = dealResponseResult(httpURLConnection.getInputStream());
	                      httpURLConnection.disconnect();
	                      return result;
	                  }
	                  httpURLConnection.disconnect();
	              } catch (IOException e) {
	            	  return "err: " + e.getMessage();
	              }
	          return "-1";
	      }

	
}
