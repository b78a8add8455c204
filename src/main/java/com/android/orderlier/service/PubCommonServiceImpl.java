package com.android.orderlier.service;

import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;

import com.android.jxtii.localizer.utils.ConstantUtil;
import com.android.orderlier.entity.CustType;
import com.android.orderlier.entity.CustTypeList;
import com.android.orderlier.entity.EmployeeInfoList;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.Logininfo;
import com.android.orderlier.entity.LogininfoList;
import com.android.orderlier.entity.ModelInfoList;
import com.android.orderlier.entity.Page;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.entity.Statistic_Info_CountList;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.entity.TemplateInfoList;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.util.IPConfig;
import com.android.orderlier.util.JsonTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.Md5Util;
import unnamed.SoapEnvelope;
import unnamed.SoapRequest;
import unnamed.SoapTransport;

public class PubCommonServiceImpl{
	private String TAG = "PubCommonServiceImpl";
	
	/**
	 * 查询list公共调用
	 * @param reqxml
	 * @return
	 */
	public PubDataList loadDataList (String reqxml){
		// The server operation is chosen by the name passed here within IPConfig.nameSpace, and
		// the caller's JSON string travels as the single property "reqxml"; every reqxml-based
		// method in this class follows this shape.
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadDataList");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		// The envelope is built with the constant 110, as in nearly every method here; only
		// reportInfo passes 100.
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		// Endpoint is the configured base URL plus "PubService.ws"; the second argument differs
		// between methods, 60000 here, 10000 for login and reportInfo, 100000 for the uploads.
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		// Stays null when the call throws or the reply is null, so a null return covers both
		// network failure and an empty answer.
		PubDataList list = null;
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				System.out.println("xml+++"+xml);
				//去掉响应首尾各一个字符
				list = (PubDataList) JsonTool.getObject4JsonString(xml.substring(1, xml.length()-1), 
						PubDataList.class);
				// Both "00" and "01" are accepted as success here; any other code throws the
				// parsed object away and the method returns null.
				if("00".equals(list.getCode())||"01".equals(list.getCode())){
					// When the server sends no paging block, a single page (current 1 of 1) is
					// filled in so callers can read paging fields without a null check.
					if(list.getPage()==null){
						Page page = new Page();
						page.setCurrentPage("1");
						page.setPageCount("1");
						list.setPage(page);
					}
				}else{
					list = null;
				}
				// Traffic reporting runs only after a non-null reply, and on its own thread, so
				// its extra web-service call does not delay this return.
				sendTrafficNumThread();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 更新公共调用
	 * @param reqxml
	 * @return
	 */
	public PubData updateData(String reqxml){
		// Same flow as loadDataList but maps to PubData and calls updateData; null on failure or
		// on a code other than "00"/"01".
		PubData list = null;
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "updateData");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		System.out.println(CrashApplication.getUrl()+"PubService.ws");
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				// The reply text is assumed to carry one wrapping character at each end;
				// substring(1, length-1) removes them before JSON mapping, so a reply shorter than
				// two characters would throw StringIndexOutOfBoundsException, which is not caught.
				list = (PubData) JsonTool.getObject4JsonString(xml.substring(1, xml.length()-1), PubData.class);
				// The empty branch keeps the parsed object for codes "00" and "01"; every other
				// code falls to the else and returns null.
				if("00".equals(list.getCode())||"01".equals(list.getCode())){
					
				}else{
					list = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * list公共调用
	 * @param reqxml
	 * @return
	 */
	public PubData loadData(String reqxml){
		// Identical to updateData except for the operation name "loadData".
		PubData list = null;
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadData");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				list = (PubData) JsonTool.getObject4JsonString(xml.substring(1, xml.length()-1), PubData.class);
				if("00".equals(list.getCode())||"01".equals(list.getCode())){
					
				}else{
					list = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	
	
	/**
	 * list公共调用
	 * @param reqxml
	 * @return
	 */
	public PubData loadData_ce(String reqxml){
		// Same as loadData, except that the transport below is aimed at a fixed endpoint written
		// into the code rather than the configured base URL from CrashApplication.
		PubData list = null;
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadData");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport("http://203.0.113.10/service/PubService.ws",60000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				list = (PubData) JsonTool.getObject4JsonString(xml.substring(1, xml.length()-1), PubData.class);
				if("00".equals(list.getCode())||"01".equals(list.getCode())){
					
				}else{
					list = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	
	/**
	 * 上传附件
	 * @param reqxml
	 * @return
	 */
	public String updateInfoAttachment(String reqxml){
		// "01" is returned only when the call succeeds but the reply is null; every other path
		// overwrites it.
		String result = "01";
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "UploadFile");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		// The longest timeout argument in the class (100000) is given to the file uploads.
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",100000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				// The reply must contain a "code" key; a missing key makes toString throw a
				// NullPointerException, which these catch blocks do not handle.
				Map<String, Object> map = JsonTool.getMap4Json(xml.substring(1, xml.length()-1));
				// Any code other than "99" is passed back unchanged, so "00", "01" or other server
				// codes all reach the caller; "99" is also what the catch blocks set, so callers
				// can treat "99" as the single failure marker.
				if(!"99".equals(map.get("code").toString())){
					result =  map.get("code").toString();
				}else{
					result = "99";
				}
			}
		} catch (IOException e) {
			result = "99";
			System.out.println("jjjj");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			result = "99";
			e.printStackTrace();
		}
		return result;
	}
	
    /**
     * 上传带校验码的文件
     * @param reqxml
     * @return
     */
    public String updateInfoAttachment_MD5(String reqxml){
        // Same request and result mapping as updateInfoAttachment, but it calls the
        // "UploadFileMD5" operation.
        String result = "01";
        //创建SoapObject对象
        SoapRequest request = new SoapRequest(IPConfig.nameSpace, "UploadFileMD5");
        //加入输入参数
        request.addProperty("reqxml", reqxml);
        
        SoapEnvelope envelope = new SoapEnvelope(110);
        envelope.request =  request;
        SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",100000);
        System.out.println("url>>>>>>>>>>>>>>>>>>>>>"+CrashApplication.getUrl());
        try {
            //调用WebService
            aht.call(envelope);
            if (envelope.getResponse() != null) {
                String xml = envelope.getResponse().toString();
                Map<String, Object> map = JsonTool.getMap4Json(xml.substring(1, xml.length()-1));
                // As in updateInfoAttachment, a non-"99" code is returned as sent and "99" marks
                // server refusal, network failure and parse failure alike.
                if(!"99".equals(map.get("code").toString())){
                    result =  map.get("code").toString();
                }else{
                    result = "99";
                }
            }
        } catch (IOException e) {
            result = "99";
            System.out.println("jjjj");
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            result = "99";
            e.printStackTrace();
        }
        return result;
    }
	
	/**
	 * Returns a two-slot array in which only slot 0 is ever set; slot 1 is always null.
	 */
	public String[] reportInfo(String reqxml){
		String[] result = new String[2];
		// "001" is the fallback for every path that does not yield usable data: null reply,
		// non-"00" code, short or missing data, or a caught exception.
		result[0] = "001";
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "updateData");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		// Unlike the other methods this envelope is built with 100 instead of 110.
		SoapEnvelope envelope = new SoapEnvelope(100);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",10000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				System.out.println("respxml:"+xml);
				Map<String, Object> map = JsonTool.getMap4Json(xml.substring(1, xml.length()-1));
				// Only "00" counts here; "01" is treated as failure, unlike loadDataList.
				if("00".equals(map.get("code").toString())){
					// The data string must be longer than 10 characters before trimming; for a
					// 15-character data string, characters 11 to 13 are kept, i.e. 11 leading
					// characters and 1 trailing character are dropped.
					if(map.containsKey("data")&&map.get("data").toString().length()>10){
						System.out.println("data"+map.get("data"));
						//跳过data内容的前11个字符并去掉末尾字符
						result[0] = map.get("data").toString().substring(11, map.get("data").toString().length()- 1);
						System.out.println(result);
					}else{
						result[0] = "001";
					}
				}else{
					result[0] = "001";
				}
			}
		} catch (IOException e) {
			result[0] = "001";
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			result[0] = "001";
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 更新公共调用
	 * @param reqxml
	 * @return
	 */
	public String updateInfo(String reqxml){
		// Reduces the server reply to a binary result: "00" for any code other than "99", "01" for
		// "99", a null reply or a caught exception.
		String result = "01";
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "updateData");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",10000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				System.out.println("respxml:"+xml);
				Map<String, Object> map = JsonTool.getMap4Json(xml.substring(1, xml.length()-1));
				// For example a server code of "01" still yields "00" here, because only "99" is
				// counted as failure.
				if(!"99".equals(map.get("code").toString())){
					result =  "00";
				}else{
					result = "01";
				}
			}
		} catch (IOException e) {
			result = "01";
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			result = "01";
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	
	
	/**
	 * Accepts only code "00", unlike loadDataList, and returns just the data list of the parsed
	 * TemplateInfoList, or null.
	 */
	public List<TemplateInfo> getDataList(String reqXml){
		System.out.println("reqxml="+reqXml);
		List<TemplateInfo> list = null;
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadDataList");
		//加入输入参数
		request.addProperty("reqxml", reqXml);

		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				// The wrapping characters are removed once and the trimmed text is reused for
				// logging and mapping.
				xml = xml.substring(1, xml.length()-1);
				System.out.println("xml---"+xml);
				TemplateInfoList templist = (TemplateInfoList) JsonTool.getObject4JsonString(xml,
						TemplateInfoList.class);
				if("00".equals(templist.getCode())){
					list = templist.getData();
					
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Same request as getDataList, but keeps the whole ModelInfoList on code "00" and returns null
	 * for any other code.
	 */
	public ModelInfoList getModelList(String reqXml){
		System.out.println("reqxml="+reqXml);
		ModelInfoList list = null;
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadDataList");
		//加入输入参数
		request.addProperty("reqxml", reqXml);

		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				xml = xml.substring(1, xml.length()-1);
				System.out.println("xml---"+xml);
				list = (ModelInfoList) JsonTool.getObject4JsonString(xml,
						ModelInfoList.class);
				if("00".equals(list.getCode())){
					
					
				}else{
					list = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 登录
	 * @param reqXml
	 * @return
	 */
	public Logininfo loginnew(String reqXml) {
		// Starts from an empty Logininfo so the caller always receives a non-null object; failure
		// is signalled through QCode instead of null.
		Logininfo login = new Logininfo();
		SoapRequest request;
		request = new SoapRequest(IPConfig.nameSpace, "loadData");
		//加入输入参数
		request.addProperty("reqxml", reqXml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		// Login uses the shorter 10000 transport argument.
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",10000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				xml = xml.substring(1, xml.length()-1);
				System.out.println("respxml:"+xml);
				LogininfoList loginlist = (LogininfoList) JsonTool.getObject4JsonString(xml,
						LogininfoList.class);
				// On "00" the server's Logininfo replaces the empty one; any other code sets QCode
				// "09". If the reply itself is null, the blank object returns with no QCode set.
				if("00".equals(loginlist.getCode())){
					login = loginlist.getData();
				}else{
					login.setQCode("09");
				}
			}
		} catch (IOException e) {
			// Network failure is told apart from a rejected login by code "08", while XML pull
			// failures share "09" with server rejection.
			login.setQCode("08");
		} catch (XmlPullParserException e) {
			login.setQCode("09");
		}
		return login;
	}
	
	/**
	 * 按号码更新日志
	 * @param reqXml
	 * @return
	 */
	public String isUpdateLogbyTelnum(String reqXml){
		// Result mapping: code "00" with data longer than 10 characters returns that data with 11
		// leading and 1 trailing characters removed; "00" with shorter data returns "00"; "00"
		// without data returns "01"; code "01" returns "00"; anything else, a null reply or an
		// exception returns "01".
		String result = "01";
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "updateData");
		//加入输入参数
		request.addProperty("reqxml", reqXml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				System.out.println("xml"+xml);
				Map<String, Object> map = JsonTool.getMap4Json(xml.substring(1, xml.length()-1));
				if("00".equals(map.get("code").toString())){
					if(map.containsKey("data")&&map.get("data").toString().length()>10){
						result = map.get("data").toString().substring(11, map.get("data").toString().length()- 1);
						System.out.println(result);
					}else if(map.containsKey("data")){
						result = "00";
					}else{
						result = "01";
					}
				}else if("01".equals(map.get("code").toString())){
					result = "00";
				}else{
					result = "01";
				}
			}
		} catch (IOException e) {
			result = "01";
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			result = "01";
			e.printStackTrace();
		}
		System.out.println("tupian"+result);
		return result;
	}
	
	/**
	 * Issues an HTTP GET and reads a JSON weather-style answer, returning currentCity,
	 * dayPictureUrl and temperature in a map; the map stays empty on any failure or when "error"
	 * is not 0.
	 */
	public Map<String, Object> connServerForResult(String url) {
		
		// Above Gingerbread, StrictMode's permitAll policy lifts the thread policy so this
		// blocking request can run on the calling thread, including the main thread, without
		// NetworkOnMainThreadException.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD ){       
			StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();       
			StrictMode.setThreadPolicy(policy);  
		}   
		HttpGet httpRequest = new HttpGet(url);
		Map<String, Object> jsonresult = new HashMap<String, Object>();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpParams param = httpclient.getParams();   
			// Connection and socket timeouts are both 5000 milliseconds.
			HttpConnectionParams.setConnectionTimeout(param, 5000);   
			HttpConnectionParams.setSoTimeout(param, 5000);    
			HttpConnectionParams.setSoTimeout(param, 5000);
			HttpResponse httpResponse = httpclient.execute(httpRequest); 
			if(httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK){
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				try {
					JSONObject jsonObject = new JSONObject(strResult);
					// A missing "error" key throws JSONException, which the inner catch prints,
					// leaving the map empty.
					int error = jsonObject.getInt("error");
					if (error==0) {
						JSONArray jsonArray = jsonObject.getJSONArray("results");
						// Only the first entry of "results" and, below, the first entry of its
						// weather_data are read; later entries are ignored.
						JSONObject json1= jsonArray.getJSONObject(0);
						String cityName = json1.getString("currentCity");
						jsonresult.put("currentCity", cityName);
						System.out.println("currentCity=="+cityName);
						String weatherDatas = json1.getString("weather_data");
						// weather_data is fetched as a string and re-parsed into an array before
						// reading its first element.
						JSONArray jsonArray1 = new JSONArray(weatherDatas);
						JSONObject json2= jsonArray1.getJSONObject(0);
						String weatherUrl = json2.getString("dayPictureUrl");
						String temperature = json2.getString("temperature");
						System.out.println("dayPictureUrl=="+weatherUrl);
						jsonresult.put("dayPictureUrl", weatherUrl);
						jsonresult.put("temperature", temperature);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				System.out.println("strResult=="+jsonresult);
			}
		} catch (ClientProtocolException e) {
			System.out.println("protocol error");
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("IO error");
			e.printStackTrace();
		} finally {
			// The connection manager is shut down on every path, success or exception, since this
			// client instance is created per call.
			httpclient.getConnectionManager().shutdown();
		}
		return jsonresult;
	}
	
	/**
	 * 统计信息的服务调用
	 * @param reqxml
	 * @return
	 */
	public Statistic_Info_CountList getStatistic_Info_CountList (String reqxml){
		// Same as loadDataList but maps to Statistic_Info_CountList, accepts only code "00", and
		// does not start traffic reporting.
		System.out.println("Statistic_Service.getStatistic_Info_CountList: reqxml="+reqxml);
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadDataList");
		//加入输入参数
		request.addProperty("reqxml", reqxml);

		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;

		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		Statistic_Info_CountList list = null;
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				xml = xml.substring(1, xml.length()-1);
				list = (Statistic_Info_CountList) JsonTool.getObject4JsonString(xml, 
						Statistic_Info_CountList.class); 
				if("00".equals(list.getCode())){
					// A missing paging block is replaced by one page of one, as in loadDataList.
					if(list.getPage()==null){
						Page page = new Page();
						page.setCurrentPage("1");
						page.setPageCount("1");
						list.setPage(page);
					}
				}else{
					list = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 查询list公共调用
	 * @param reqxml
	 * @return
	 */
	public EmployeeInfoList getEmployeeById_List (String reqxml){
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadDataList");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		// Null unless the reply maps to an EmployeeInfoList with code "00".
		EmployeeInfoList list = null;
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				xml = xml.substring(1, xml.length()-1);
				list = (EmployeeInfoList) JsonTool.getObject4JsonString(xml, 
						EmployeeInfoList.class);
				
				if("00".equals(list.getCode())){
					
				}else{
					list = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Uses the updateData operation and builds one location from the first row of the reply's
	 * "LIST"; returns null when the code is not "00", the list is empty, or the first row has
	 * latitude "0.0".
	 */
	public EmployeeLocationInfo getLocList(String reqXml){
		System.out.println("reqxml="+reqXml);
		EmployeeLocationInfo list = null;
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "updateData");
		//加入输入参数
		request.addProperty("reqxml", reqXml);

		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				xml = xml.substring(1, xml.length()-1);
				System.out.println("xml---"+xml);
				// The result is created before the checks below and reset to null by each failing
				// branch, so a non-null return always carries the fields set here.
				list = new EmployeeLocationInfo();
				PubData pubData = (PubData) JsonTool.getObject4JsonString(xml, PubData.class);
				if("00".equals(pubData.getCode())){
					List<Map<String, Object>> data = (List<Map<String, Object>>) pubData.getData().get("LIST");
					if(data!=null&&data.size()>0){
						// A latitude of exactly "0.0" is taken as no position and yields null; row
						// values must be strings, since they are cast to String and parsed with
						// Double.parseDouble.
						if(!"0.0".equals((String)data.get(0).get("corLatitude"))){
							list.setPhone((String)data.get(0).get("terminalCode"));
							list.setName((String)data.get(0).get("employeeName"));
							list.setAddrDesc((String)data.get(0).get("locDesc"));
							list.setTime((String)data.get(0).get("timeStr"));
							list.setLatitude(Double.parseDouble((String)data.get(0).get("corLatitude")));
							list.setLongitude(Double.parseDouble((String)data.get(0).get("corLongitude")));
						}else{
							list = null;
						}
					}else{
						list = null;
					}
				}else{
					list = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Reads a track of positions from "TRACEINFOLIST" in a loadData reply; each entry gets the
	 * caller's name, and the method returns null for an empty list, a code other than "00"/"01", a
	 * null reply or any caught exception.
	 */
	public EmployeeLocationInfo[] getEmployeeHistroyLocation(String reqxml,String name){
		PubData list = null;
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadData");
		//加入输入参数
		request.addProperty("reqxml", reqxml);

		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				System.out.println("xml+++"+xml);
				list = (PubData) JsonTool.getObject4JsonString(xml.substring(1, xml.length()-1), 
						PubData.class);
				if("00".equals(list.getCode())||"01".equals(list.getCode())){
					List<Map<String, Object>> data = (List<Map<String, Object>>) list.getData().get("TRACEINFOLIST");
					if(data!=null&&!data.isEmpty()){
						// One entry per row, in server order.
						EmployeeLocationInfo[] locations = new EmployeeLocationInfo[data.size()];
						for(int i = 0;i < data.size();i++){
							locations[i] = new EmployeeLocationInfo();
							locations[i].setName(name);
							locations[i].setPhone((String)data.get(i).get("TERMINAL_CODE"));
							locations[i].setAddrDesc((String)data.get(i).get("LOCDESC"));
							locations[i].setTime((String)data.get(i).get("LOCATIONTIME"));
							// Unlike getLocList, latitude and longitude are expected as Double
							// objects here rather than strings; a row with a string or missing
							// value would throw on the cast.
							locations[i].setLatitude(((Double) data.get(i).get("LATITUDE")).doubleValue());
							locations[i].setLongitude(((Double) data.get(i).get("LONGITUDE")).doubleValue());
						}
						return locations;
					}else{
						return null;
					}
				}else{
					return null;
				}
			}else{
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * 更新公共调用
	 * @param reqxml
	 * @return
	 */
	public List<CustType> typeUpdate(String reqxml){
		System.out.println("reqxml="+reqxml);
		//创建SoapObject对象
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "loadDataList");
		//加入输入参数
		request.addProperty("reqxml", reqxml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
		List<CustType> list = null;
		CustTypeList custlist = null;
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				xml = xml.substring(1, xml.length()-1);
				System.out.println("xml---"+xml);
				custlist = (CustTypeList) JsonTool.getObject4JsonString(xml,
						CustTypeList.class);
				if("00".equals(custlist.getCode())){
					// The default page is set on custlist, but only custlist.getData() is
					// returned, so the page does not reach the caller.
					if(custlist.getPage()==null){
						Page page = new Page();
						page.setCurrentPage("1");
						page.setPageCount("1");
						custlist.setPage(page);
					}
					list = custlist.getData();
				}else{
					list = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Asks ReportService for last positions and parses the reply as XML: one EmployeeLocationInfo
	 * per employeeLocationResp element, or null when none is found or the call fails.
	 */
	public EmployeeLocationInfo[] getEmployeeLocation(String reqXml){
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "getEmployeeLastLocation");
		EmployeeLocationInfo []locs=null;
		
		System.out.println("get histroy location reqxml>>>"+reqXml);
		//加入输入参数
		request.addProperty("reqxml", reqXml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"ReportService.ws",
		10000);
		// enabled is switched on for every ReportService transport in this class, but never for
		// the PubService ones.
		aht.enabled = true;
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				System.out.println("back getEmployeeLocation respxml: "+xml);				
				try{
					// Unlike the PubService methods, the reply is kept whole and parsed as an XML
					// document rather than trimmed and mapped as JSON.
					Document document = 
						DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
							new InputSource(new StringReader(xml)));
					//获取指定元素的节点集
					NodeList  list =document.getElementsByTagName("employeeLocationResp");
			
					if(list==null){
						return null;
					}
					int len=list.getLength();
					if(len==0){
						return null;
					}
					// The array is sized to the matched element count; a parse failure leaves locs
					// null.
					locs=new EmployeeLocationInfo[len];
					for(int i=0;i<len;i++){
						locs[i]=new EmployeeLocationInfo();
						// Children are read by element position: 0 phone, 1 name, 2 address, 3
						// time, 4 latitude, 5 longitude; getChildText counts only element nodes,
						// so whitespace between tags does not shift these positions.
						String phone=getChildText(list.item(i),0);
						String name=getChildText(list.item(i),1);
						String addrdesc=getChildText(list.item(i),2);
						String time=getChildText(list.item(i),3);
						// Missing or non-numeric coordinates become 0.0 through parseCoord instead
						// of throwing.
						double latitude = parseCoord(getChildText(list.item(i),4));
						double longitude = parseCoord(getChildText(list.item(i),5));
						locs[i].setPhone(phone);
						locs[i].setName(name);
						locs[i].setAddrDesc(addrdesc);
						locs[i].setTime(time);
						locs[i].setLatitude(latitude);
						locs[i].setLongitude(longitude);
					}
				}catch(ParserConfigurationException e){
					e.printStackTrace();
				}catch(SAXException e){
					e.printStackTrace();
				}
			}								
		} catch (IOException e) {
			System.out.println("getEmployeeInfo IOException");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			System.out.println("geEmployeeInfo XmlPullParserException");
			e.printStackTrace();
		}
		return locs;
	}
	
	/**
	 * Returns the text of the index-th element child of parent, skipping text and other
	 * non-element nodes; null when there are fewer elements or the element has no child. For
	 * children whitespace, a, whitespace, b with b holding "2", index 1 returns "2".
	 */
	private String getChildText(Node parent, int index) {
		NodeList children = parent.getChildNodes();
		int count = 0;
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (count == index) {
					// Only the first child node is read, so an element whose text is split across
					// several nodes returns just the first part.
					Node text = child.getFirstChild();
					return text == null ? null : text.getNodeValue();
				}
				count++;
			}
		}
		return null;
	}
	
	/**
	 * Turns coordinate text into a double, giving 0.0 for null, blank, the literal "null" or
	 * unparseable text; " 28.5 " is trimmed and returns 28.5.
	 */
	private double parseCoord(String value) {
		if (value == null || value.trim().length() == 0 || "null".equals(value.trim())) {
			return 0.0;
		}
		try {
			return Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}
	
	/**
	 * 获取当前位置
	 * @param reqXml
	 * @return
	 */
	public EmployeeLocationInfo getEmployeeCurLocation(String reqXml){
		// Reads only the first employeeLocationResp element of a getEmployeeLocation reply; null
		// when no element exists, the call fails or parsing fails.
		EmployeeLocationInfo loc = null;
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "getEmployeeLocation");
		System.out.println("get current location reqxml>>>"+reqXml);
		//加入输入参数
		request.addProperty("reqxml", reqXml);
		
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"ReportService.ws",10000);
		aht.enabled = true;
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				System.out.println("back getEmployeeLocation respxml: "+xml);	
				try{
				Document document = 
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
						new InputSource(new StringReader(xml)));
				//获取指定元素的节点集
				NodeList list =document.getElementsByTagName("employeeLocationResp");
		
				if(list==null){
					return null;
				}
				int len=list.getLength();
				if(len==0){
					return null;
				}
				System.out.println("back current employeeLocationResp listlen: "+len);
				loc = new EmployeeLocationInfo();
				// These reads use getChildNodes().item(n), which counts every child node, so the
				// reply must have its six child elements adjacent with no whitespace text between
				// them; only the address goes through getChildText.
				String phone=list.item(0).getChildNodes().item(0).getFirstChild().getNodeValue();
				String name=list.item(0).getChildNodes().item(1).getFirstChild().getNodeValue();
				String addrdesc = getChildText(list.item(0), 2);
				// An empty, null or "null" address is replaced by a fixed placeholder text so
				// callers always have something to display.
				if("".equals(addrdesc) || null==addrdesc || "null".equals(addrdesc)) addrdesc = "无位置信息";
				String time=list.item(0).getChildNodes().item(3).getFirstChild().getNodeValue();
				String latme= list.item(0).getChildNodes().item(4).getFirstChild().getNodeValue();
				// Latitude stays 0.0 when the text is null or the literal "null"; other text goes
				// straight to Double.parseDouble, which would throw on non-numeric input.
				double latitude = 0.0; 
				if (null!=latme && !"null".equals(latme))
					latitude = Double.parseDouble(latme);
				String longme=list.item(0).getChildNodes().item(5).getFirstChild().getNodeValue();
				
				double longitude = 0.0; 
				if (null!=longme && !"null".equals(longme))
					longitude = Double.parseDouble(longme);
				loc.setPhone(phone);
				loc.setName(name);
				loc.setAddrDesc(addrdesc);
				loc.setTime(time);
				loc.setLatitude(latitude);
				loc.setLongitude(longitude);
				}catch(ParserConfigurationException e){
					e.printStackTrace();
				}catch(SAXException e){
					e.printStackTrace();
				}
			}								
		} catch (IOException e) {
			System.out.println("getEmployeeInfo IOException");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			System.out.println("geEmployeeInfo XmlPullParserException");
			e.printStackTrace();
		}
		return loc;
	}
	
	
	/**
	 * Calls checkIsCanLoc with the phone number as its own property instead of reqxml, and returns
	 * the text of the first child of the first checkIsCanLoc element, or null.
	 */
	public String getSchedule(String phone){
		String schedule = null;
		SoapRequest request = new SoapRequest(IPConfig.nameSpace, "checkIsCanLoc");
		request.addProperty("phone", phone);
		SoapEnvelope envelope = new SoapEnvelope(110);
		envelope.request =  request;
		SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"ReportService.ws",10000);
		aht.enabled = true;
		try {
			//调用WebService
			aht.call(envelope);
			if (envelope.getResponse() != null) {
				String xml = envelope.getResponse().toString();
				System.out.println("back checkIsCanLoc respxml: "+xml);	
				try{
				Document document = 
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
						new InputSource(new StringReader(xml)));
				//获取指定元素的节点集
				NodeList list =document.getElementsByTagName("checkIsCanLoc");
		
				if(list!=null && list.getLength()>0){
					// As in getEmployeeCurLocation, item(0) counts every child node, so a leading
					// whitespace text node would be read here instead of the element.
					schedule=list.item(0).getChildNodes().item(0).getFirstChild().getNodeValue();
				}
				}catch(ParserConfigurationException e){
					e.printStackTrace();
				}catch(SAXException e){
					e.printStackTrace();
				}
			}								
		} catch (IOException e) {
			System.out.println("checkIsCanLoc IOException");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			System.out.println("checkIsCanLoc XmlPullParserException");
			e.printStackTrace();
		}
		return schedule;
	}
	
	
	/**
	 * Reports data usage from CrashApplication's snapshot (size, device, time, imsi, app name)
	 * with the user's ids through updateData, but only when a user is present and the size has
	 * grown enough since the last report.
	 */
	public void sendTrafficNum()
	{
		//流量信息：包长度size，imsi，终端类型，应用程序名称，时间
		Map<String, Object> map = CrashApplication.getTrafficNum();
		UserInfo userinfo = (UserInfo)map.get("user");
		
		if(userinfo != null)
		{
			// Sends when no size has been recorded yet (0) or when usage has grown by more than
			// 500*1024 = 512000; with 1,000,000 recorded and 1,600,000 now, the gap of 600,000
			// triggers a report.
			if(CrashApplication.getSize() == 0 || ((Double)map.get("size")-CrashApplication.getSize())>500*1024)
			{
				Map maps = new HashMap<String,String>();			
				maps.put("IN_FLOW_VALUE", String.valueOf((Double)map.get("size")));
				maps.put("IN_COMPANY_ID", userinfo.getCompId());
				maps.put("IN_EMPLOYEE_ID", userinfo.getUserId());
				maps.put("IN_TEL", userinfo.getTelphone());
				maps.put("IN_PHONE_TYPE", map.get("device"));
				maps.put("IN_TIME", map.get("time"));
				maps.put("IN_IMSI", map.get("imsi"));
				maps.put("IN_APP_NAME", map.get("appname"));
				// sqlType and sqlKey select the server-side procedure that stores the flow record.
				maps.put("sqlType", "proc");
				maps.put("sqlKey", "sql_flow_info_upload_client");
				
				// The map is serialized before clear(), so the request string already holds all
				// values.
				String req = JsonTool.maptojson(maps);
				maps.clear();
				
				SoapRequest request = new SoapRequest(IPConfig.nameSpace, "updateData");
				//加入输入参数
				request.addProperty("reqxml", req);
				SoapEnvelope envelope = new SoapEnvelope(110);
				envelope.request =  request;
				SoapTransport aht = new SoapTransport(CrashApplication.getUrl()+"PubService.ws",60000);
				try 
				{
					//调用WebService
					aht.call(envelope);
					if (envelope.getResponse() != null) 
					{
						System.out.println("envelope.getResponse()=========================" + envelope.getResponse());
					}
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
				// The new size is recorded even when the call failed or returned nothing, so the
				// next report waits for another 512000 of growth.
				CrashApplication.setSize((Double)map.get("size"));
			}
		}
		
	}
	
	/**
	 * Runs sendTrafficNum on a fresh thread so the caller, loadDataList, is not blocked by the
	 * extra request.
	 */
	public void sendTrafficNumThread()
	{
		new Thread()
		{
			public void run() 
			{
				// Looper.prepare attaches a Looper to this new thread; loop is never started, so
				// the thread ends once sendTrafficNum returns.
				Looper.prepare();
				sendTrafficNum();
			}
		}.start();
	}
	
	/**
	* 向服务器发送POST方法的请求
	* 
	* @param url
	*            接口路径（追加在/lbs/ws/rest/sample/之后）
	* @param coded
	*            读取响应使用的编码
	* @param urlyn 
	*            是否在每行后追加换行符
	* @return 响应数据
	*/
	public String getDoPostResponseDataByURL(String url, String coded,boolean urlyn,String tel,String password,String postStr) {
		// Posts a terminalCode JSON body to a REST path on the host from ConstantUtil.getRestIp at
		// port 8080, authenticating through username and password headers, and returns the body
		// text or an empty string.
		BufferedReader reader = null;
		StringBuffer response= new StringBuffer();
		
		org.apache.commons.httpclient.HttpClient httpClient = new org.apache.commons.httpclient.HttpClient();
		// The caller's url is appended to the fixed "/lbs/ws/rest/sample/" path.
		PostMethod postMethod = new PostMethod("/lbs/ws/rest/sample/"+url);
		//添加地址
		httpClient.getHostConfiguration().setHost(ConstantUtil.getRestIp(),8080, "http");
		//添加headers
		postMethod.setRequestHeader("username", tel);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");//设置日期格式
		Date date = new Date();
		// The password header is the MD5 of the password followed by the current date as eight
		// digits (yyyyMMdd), so the header value changes every day and the server must compute the
		// same date.
		postMethod.setRequestHeader("password", Md5Util.md5(password+sdf.format(date)));
		postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		//set body
		String  reqxml = "{\"terminalCode\":\""+postStr+"\"}";
		try {
			 postMethod.setRequestEntity(new StringRequestEntity(reqxml));
			 httpClient.executeMethod(postMethod);
			 postMethod.getResponseHeaders();
			 // On status 200 the body is read line by line in charset coded, joined with the
			 // system line separator when urlyn is true and with nothing otherwise; any other
			 // status leaves response empty.
			 if(postMethod.getStatusCode()==HttpURLConnection.HTTP_OK){
				 reader =new BufferedReader(new InputStreamReader(postMethod.getResponseBodyAsStream(),coded));
				  
				 String strRead = null;
				 while ((strRead = reader.readLine()) != null) {
				   if (urlyn) {
				    response.append(strRead).append(
				      System.getProperty("line.separator"));
				   } else
				    response.append(strRead);
				  } 
				 reader.close();
			 }else{
				 byte[] s = postMethod.getResponseBodyAsString().getBytes(
							postMethod.getResponseCharSet());
				new String(s,"utf-8");
			 }
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 释放连接
			postMethod.releaseConnection();
		}

		// Returns an empty string for a non-200 status or an IOException, since response is only
		// filled on the success branch.
		return response.toString();
	}
	
	
}
