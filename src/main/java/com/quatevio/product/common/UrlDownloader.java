/*
 * Downloads column content over HttpURLConnection and saves it through StoragePaths.
 * downloadColumn skips the network for a recently written article list file, otherwise opens the
 * stream with openUrlStream, reads it, optionally checks that the text looks like JSON, and writes
 * the bytes. When a template file name is given, saveArticleTemplate also writes a JavaScript
 * variable file built from the same JSON. The result code tells callers whether fresh data, cached
 * data or nothing was produced.
 */
package com.quatevio.product.common;

import android.content.Context;

import com.quatevio.product.ReaderApplication;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类
 */
public class UrlDownloader {

	private final static String LOG_TAG = "k";

	/**
	 * Checks only the first and last characters, so "[1,2]" and "{}" pass while "" and "{" fail;
	 * callers trim the text first.
	 */
	private boolean isJsonPayload(String json) {
		if (json.startsWith("[")) {
			return json.endsWith("]");
		} else if (json.startsWith("{")) {
			return json.endsWith("}");
		}
		return false;
	}

	/**
	 * Overwritten on every openUrlStream call, so it holds only the last URL opened.
	 */
	private URL url = null;

	/**
	 * Returns null for a null URL, a non-empty URL without an http or https prefix, a malformed
	 * URL or an I/O error; the caller must close a returned stream.
	 */
	public InputStream openUrlStream(String url2) {
		InputStream inputStream = null;

		Logger.debug(LOG_TAG, "getInputStreamFromUrl:--->" + url2);

		if (url2 == null || (!"".equals(url2)
				&& !url2.startsWith("http://") && !url2.startsWith("https://"))) {
			Logger.debug(LOG_TAG,
					"getInputStreamFromUrl: url error, url=== " + url2);
			return null;
		}
		try {
			url = new URL(url2);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Connect times out after 5 seconds and reads after 10 seconds, surfacing as the
			// IOException branch.
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(10 * 1000);
			inputStream = conn.getInputStream();
		} catch (MalformedURLException e) {
			Logger.debug(LOG_TAG,
					"getInputStreamFromUrl:MalformedURLException, url=== "
							+ url2);
			inputStream = null;
		} catch (IOException e) {
			Logger.debug(LOG_TAG,
					"getInputStreamFromUrl: IOException, " + e.toString());
			inputStream = null;
		}
		return inputStream;
	}

	/**
	 * 修改首页本地数据(去掉 我的关注 显示为false)
	 */
	public boolean saveArticleTemplate(String jsonStr, Context mContext,String fileName,Map<String, String> map,String dir) {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonStr);

			jsonObj.put("isAttention", false);

			jsonStr = jsonObj.toString();

		} catch (JSONException e) {
			e.printStackTrace();
			jsonStr = null;
		}
		String variableStr = "var articleJson =" + jsonStr + ";";
		if(map!=null){
			Set<String> keyset=map.keySet();
			  for (String key : keyset) {
				  String value=map.get(key);
				  variableStr=variableStr+ "var " +key+"='"+value+"'"+";";
				}
		}

		byte[] bytes = variableStr.getBytes();
		StoragePaths.saveToStorage(mContext, dir, fileName, bytes,
				StoragePaths.getStorageType());
		
		return StoragePaths.saveToStorage(mContext, "FounderReader" + File.separator + "localClientTemplate", fileName, bytes,
				StoragePaths.getStorageType());
	}

	/**
	 * 下载文章列表内容
	 */
	public int downloadColumn(Context context, String url2, String dir,
			String fileName, int type, String fileName0,Map<String, String> map, boolean verify) {
		// -1 means nothing was saved or the check failed, 0 means fresh data was saved, 1 means
		// the cached file was recent enough to keep.
		int result = -1;
		InputStream in = null;
		byte[] bytes = null;

		try {
			if (StoragePaths.isCached(context, dir, fileName, type)) {
				Logger.info("AAA", "AAA---download-column-0:" + url2);

				File file = StoragePaths.getCachedFile(context, dir, fileName,
						type);
				Date lastModified = new Date(file.lastModified());
				Date now = new Date();
				// Only files whose name contains getArticles_columnId_ and were modified under 5
				// minutes (300000 ms) ago, with no manual flush pending, return 1 without a
				// request.
				if (fileName.indexOf("getArticles_columnId_") != -1
						&& now.getTime() - lastModified.getTime() < 5 * 60 * 1000
						&& !ReaderApplication.isManualFlush) {
					Logger.info("AAA", "AAA-download-column-0.1:");

					return 1;
				} else {
					// Clearing the flag before downloading means one manual flush forces exactly
					// one refetch.
					ReaderApplication.isManualFlush = false;
					Logger.info("AAA", "AAA-download-column-0.2:");
					in = openUrlStream(url2);
					if (in != null) {
						bytes = StoragePaths.readStream(in);
						String columnContent = new String(bytes, "UTF-8");
						columnContent = columnContent.trim();
						// With verify set, text that is not bracketed as JSON returns -1 before
						// anything is written.
						if (verify && !isJsonPayload(columnContent)) {
							return -1;
						}

						// Empty bytes or the literal text "null" are not saved, so the old cached
						// file stays in place.
						if (bytes != null && bytes.length > 0
								&& !columnContent.equals("null")) {
							boolean saved = StoragePaths.saveToStorage(context, dir, fileName,
									bytes, type);
							// The template is written from the downloaded bytes whether or not the
							// main save succeeded.
							if (fileName0 != null) {
								String jsonStr=new String(bytes,"UTF-8");
								saveArticleTemplate(jsonStr, context, fileName0,map,dir);
							}
							if (saved) {
								Logger.info("AAA", "AAA-download-column-0.3:");
								result = 0;
							}
						}
					}
				}
			} else {
				Logger.info("AAA", "AAA---download-column-1:" + url2);
				in = openUrlStream(url2);
				bytes = StoragePaths.readStream(in);

				if (bytes != null && bytes.length > 0) {
					String columnContent = new String(bytes, "UTF-8");
					columnContent = columnContent.trim();
					if (verify && !isJsonPayload(columnContent)) {
						return -1;
					}
					boolean saved = StoragePaths.saveToStorage(context, dir, fileName,
							bytes, type);
					if (fileName0 != null) {
						saveArticleTemplate(columnContent, context,fileName0,map,dir);
					}
					if (saved) {
						result = 0;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the connection's stream on every path, including the
			// early returns.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}



}
