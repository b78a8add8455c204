package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier.gps.ActiveGpsService;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Both branches build the same upload record and then stop the service. what 1 carries a
 * ";"-separated location string. what 2 carries the JSON reply posted by LocationRequestThread.
 */
public final class GpsResultHandler extends Handler
{
    final ActiveGpsService service;

    public GpsResultHandler(ActiveGpsService service)
    {
        super();
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Map<String, Object> dataMap;

        switch (message.what)
        {
            case 1:
                String location = (String) message.obj;

                if (location != null)
                {
                    // Field order is latitude, longitude, description, then a fourth value kept in
                    // extraText4.
                    String[] loca = location.split(";");
                    if (loca.length > 1)
                    {
                        service.extraText1 = loca[0];
                        service.extraText2 = loca[1];
                        service.extraText3 = loca.length > 2 ? loca[2] : "";
                        service.extraText4 = loca.length > 3 ? loca[3] : "";

                        // 更新获取到的定位（经纬度）
                        dataMap = new HashMap<String, Object>();
                        // The same keys are built again in case 2; keep the two maps in step.
                        // Latitude and longitude fill both the plain and the corrected columns.
                        dataMap.put("sqlType", service.getSqlType(service));
                        dataMap.put("sqlKey", service.getSqlKey(service));
                        dataMap.put("code", service.getCode(service));
                        dataMap.put("LATITUDE", service.extraText1);
                        dataMap.put("LONGITTUDE", service.extraText2);
                        dataMap.put("LOCDESC", service.extraText3);
                        dataMap.put("CORLATITUDE", service.extraText1);
                        dataMap.put("CORLONGITUDE", service.extraText2);
                        dataMap.put("locType", service.getLocType(service));

                        // 附加区域判断接口配置
                        if (service.isSign(service))
                        {
                            Map<String, Object> interfaceConfig = new HashMap<String, Object>();
                            interfaceConfig.put("compId", service.getHelper(service).getUserInfo()
                                    .getCompId());
                            interfaceConfig.put("scheduleId",
                                    service.getScheduleId(service));
                            interfaceConfig.put("interfaceName", "judgInterface");
                            interfaceConfig.put("methodName", "regionjudg");
                            interfaceConfig.put("asyn", "false");
                            interfaceConfig.put("sqlType", "sql");
                            interfaceConfig.put("sqlKey", "sql_update_regionjudg_client");
                            dataMap.put("interfaceConfig", interfaceConfig);
                        }

                        try
                        {
                            String dataMapJson = JsonTool.obj2JSON(dataMap);
                            // Once the map is serialised it is emptied; only the JSON string is
                            // sent.
                            dataMap.clear();

                            // 上传数据到服务器
                            PubCommonServiceImpl pubCommonService = new PubCommonServiceImpl();
                            pubCommonService.loadData(dataMapJson);

                            // The success and failure paths both release the location client
                            // before stopping the service.
                            if (service.getLocClient(service) != null)
                            {
                                service.clearLocClient(service);
                            }

                            service.stopSelf();
                        }
                        catch (Exception e)
                        {
                            if (service.getLocClient(service) != null)
                            {
                                service.clearLocClient(service);
                            }

                            service.stopSelf();
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // There is no usable location, so nothing is uploaded and the service is
                        // not stopped. The service starts its location thread instead.
                        service.getCode(service);
                        service.startLocationThread(service);
                    }
                }
                else
                {
                    service.getCode(service);
                    service.startLocationThread(service);
                }
                break;
            case 2:
                
                // The reply is JSON; "code" equal to "0" means a location was found.
                String jtLocation = (String) message.obj;
                System.out.println("位置：" + jtLocation);
                
                Map<String, Object> resultMap = JsonTool.getMap4Json(jtLocation);
                
                if ("0".equals((String)resultMap.get("code")))
                {
                    System.out.println("位置：" + (String)resultMap.get("locDesc") + ", 定位时间：" + (String)resultMap.get("locationTime")
                            + ", 东经：" + (Double)resultMap.get("corrLongitude") + ", 北纬：" + (Double)resultMap.get("corrLatitude")
                            );
                    
                    // Coordinates arrive as Double and are stored as text, e.g. 30.5 becomes
                    // "30.5".
                    service.extraText1 = "" + (Double)resultMap.get("corrLatitude");
                    service.extraText2 = "" + (Double)resultMap.get("corrLongitude");
                    service.extraText3 = (String)resultMap.get("locDesc");
                    service.setLocType(service, (String)resultMap.get("locationType"));
                }
                else
                {
                    System.out.println("位置：" + (String)resultMap.get("desc"));
                    
                    service.extraText3 = "" + resultMap.get("desc");
                    // On failure both coordinates are sent as "x", and the reply's desc replaces
                    // the location text.
                    service.extraText1 = "x";
                    service.extraText2 = "x";
                    service.setLocType(service, (String)resultMap.get("locationType"));
                }
                
                // 通过电话获取到的地翻
                dataMap = new HashMap<String, Object>();
                dataMap.put("sqlType", service.getSqlType(service));
                dataMap.put("sqlKey", service.getSqlKey(service));
                dataMap.put("code", service.getCode(service));
                dataMap.put("LATITUDE", service.extraText1);
                dataMap.put("LONGITTUDE", service.extraText2);
                dataMap.put("LOCDESC", service.extraText3);
                dataMap.put("CORLATITUDE", service.extraText1);
                dataMap.put("CORLONGITUDE", service.extraText2);
                dataMap.put("locType", service.getLocType(service));
                
                // 附加区域判断接口配置
                if (service.isSign(service))
                {
                    Map<String, Object> interfaceConfig = new HashMap<String, Object>();
                    // Unlike case 1, compId comes from getCompId rather than from the helper's
                    // user info.
                    interfaceConfig.put("compId", service.getCompId(service));
                    interfaceConfig.put("scheduleId",
                            service.getScheduleId(service));
                    interfaceConfig.put("interfaceName", "judgInterface");
                    interfaceConfig.put("methodName", "regionjudg");
                    interfaceConfig.put("asyn", "false");
                    interfaceConfig.put("sqlType", "sql");
                    interfaceConfig.put("sqlKey", "sql_update_regionjudg_client");
                    dataMap.put("interfaceConfig", interfaceConfig);
                }

                // This path serialises with maptojson and sends with updateData, where case 1 uses
                // obj2JSON and loadData. It then stops the service without releasing the location
                // client.
                String dataMapJson = JsonTool.maptojson(dataMap);
                System.out.println(dataMapJson);
                dataMap.clear();
                
                PubCommonServiceImpl pubCommonService = new PubCommonServiceImpl();
                pubCommonService.updateData(dataMapJson);

                service.stopSelf();
                break;
        }
    }
}
