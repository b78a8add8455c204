/*
 * Local SQLite store for the app, built on SQLiteOpenHelper: it creates and rebuilds the schema,
 * and offers one method per read or write for the login user, problem reports and their pictures,
 * survey form instances with their field rows and options, the IMSI, sign-in reminders and Wi-Fi
 * records. Methods get the database from the helper, run their own statements, and map cursor
 * columns by position or name into entity objects or maps. Pictures of both reports and forms
 * share the userpic table and point at their owner through SAVEID, which holds either a 14-digit
 * reportsave timestamp id or a random usermodel Id. A report counts as a draft while its infoId is
 * null or '0', which splits getReportDrafts from getSubmittedReports and getExistingPictures.
 * Deleting a report or form also removes its picture rows; deleteModel also deletes picture files,
 * and deletePictureByName may broadcast a refresh.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier.entity.ReportForm;
import com.android.orderlier.entity.SurveyOption;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.CrashApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLiteOpenHelper opens the file on the first getWritableDatabase or getReadableDatabase call and
 * caches the connection, so the many calls in the methods below reuse one database object.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper{
	/**
	 * Only the public constructor below calls this, so every instance uses the same database name
	 * and all callers share one file.
	 */
	private AppDatabaseHelper(Context context, String name) {
		// Schema version 27: when the file on disk has a lower version, SQLiteOpenHelper calls
		// onUpgrade before the first statement runs, and a new file goes through onCreate. No
		// cursor factory is used.
		super(context, name, null, 27);
	}
	
	public AppDatabaseHelper(Context context){
		this(context, "xclogindb");
	}

	/**
	 * Every table is created with IF NOT EXISTS, so calling this again from onUpgrade only adds
	 * the tables that were dropped and leaves the others untouched. Most columns are VARCHAR, so
	 * numbers, flags and coordinates are stored and compared as text.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS userlogin " +
				"(userId VARCHAR(32) PRIMARY KEY,compId VARCHAR(32)"+
				",name VARCHAR(50),telphone VARCHAR(20), " +
				"userpwd VARCHAR(50),roletype VARCHAR(3),signtype VARCHAR(2),width VARCHAR(4),heigth VARCHAR(4),ziplevel VARCHAR(2),loctype VARCHAR(4))");
		// userpic holds picture rows for both reports and survey forms. SAVEID is the owner's id:
		// a reportsave timestamp, or a usermodel Id as text. FLAG carries Picture.getIslast,
		// modelInfoId carries Picture.getSize, and SIZE carries the start position.
		db.execSQL("CREATE TABLE IF NOT EXISTS userpic " +
				"(Id INTEGER PRIMARY KEY AUTOINCREMENT,FLAG INTEGER,SIZE VARCHAR(20),BITMAP_VALUES BLOB,PICTURENAME VARCHAR(50),STATE VARCHAR(4),KEYID VARCHAR(30),TYPE VARCHAR(3),modelInfoId INTEGER,SAVEID VARCHAR(14))");
		db.execSQL("CREATE TABLE IF NOT EXISTS userstate " +
				"(Id INTEGER PRIMARY KEY AUTOINCREMENT,state VARCHAR(2),remind VARCHAR(4))");
		db.execSQL("CREATE TABLE IF NOT EXISTS picname" +
				"(Id INTEGER PRIMARY KEY AUTOINCREMENT,PICTURENAME VARCHAR(50),STATE VARCHAR(4))");
		// usermodel Id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT; saveModelInfo
		// supplies a random unused value instead of letting SQLite assign one.
		db.execSQL("CREATE TABLE IF NOT EXISTS usermodel " +
				"(Id INTEGER PRIMARY KEY,modelId VARCHAR(32),modelname VARCHAR(50),latitude VARCHAR(20),longititude VARCHAR(20),corlatitude VARCHAR(20),corlongititude VARCHAR(20),locDesc VARCHAR(50),state VARCHAR(2),pic_name VARCHAR(500),optType VARCHAR(2),dateTime VARCHAR(14),task_result_id VARCHAR(32),taskItem VARCHAR(100),taskTime VARCHAR(32),title VARCHAR(100))");
		// usertemolate holds one row per field or option of a form instance. modelInfoId points at
		// usermodel.Id and model_id at usermodel.modelId, which is the pair getReportForms joins
		// on.
		db.execSQL("CREATE TABLE IF NOT EXISTS usertemolate" +
				" (Id INTEGER PRIMARY KEY AUTOINCREMENT,modelInfoId INTEGER,model_id VARCHAR(32),modelName VARCHAR(50),fieldName VARCHAR(50),required VARCHAR(2),fieldId VARCHAR(32),optionValue VARCHAR(500),optionName VARCHAR(500),value VARCHAR(500),fieldType VARCHAR(20),fieldOrder INTEGER,optionOrder INTEGER,saveValue VARCHAR(500),fieldScore NUMBER,fieldCorrect VARCHAR(1000))");
		// reportsave uses a 14-character text key that saveReport fills with a yyyyMMddHHmmss
		// timestamp. An infoId of null or '0' marks a draft; any other value marks a submitted
		// report.
		db.execSQL("CREATE TABLE IF NOT EXISTS reportsave" +
		" (Id VARCHAR(14) PRIMARY KEY,title VARCHAR(50),content VARCHAR(1000),mark VARCHAR(3),infoId VARCHAR(32),corlatitude VARCHAR(20),corlongititude VARCHAR(20),locDesc VARCHAR(50))");
		db.execSQL("CREATE TABLE IF NOT EXISTS grouptree" +
				" (id VARCHAR(32),fid VARCHAR(32),name VARCHAR(50),emptel VARCHAR(20),workposition VARCHAR(40),shortcode VARCHAR(20),phonecode VARCHAR(20),orderindex NUMBER,pinyin VARCHAR(100))");
		db.execSQL("CREATE TABLE IF NOT EXISTS instantmessage" +
				" (id VARCHAR(32),empid VARCHAR(32),name VARCHAR(40),time VARCHAR(14),content VARCHAR(400),contenttype VARCHAR(3),messagetype VARCHAR(3),isread VARCHAR(3),issuccess VARCHAR(3),tlen VARCHAR(8),groupid VARCHAR(32),latitude VARCHAR(30),longitude VARCHAR(30))");
		db.execSQL("CREATE TABLE IF NOT EXISTS discussgroup" +
				" (groupid VARCHAR(40),groupname VARCHAR(40),empid VARCHAR(40),updatetime VARCHAR(40),groupposition VARCHAR(2))");
		db.execSQL("CREATE TABLE IF NOT EXISTS relation" +
				" (Id VARCHAR(10),groupid VARCHAR(40),memberid VARCHAR(40),empid VARCHAR(40),membertype VARCHAR(1))");
		db.execSQL("CREATE TABLE IF NOT EXISTS userimsi " +
				"(Id INTEGER PRIMARY KEY AUTOINCREMENT,imsi VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS usertype " +
		"(Id INTEGER PRIMARY KEY AUTOINCREMENT,typeId VARCHAR(8),typeName VARCHAR(20),parentId VARCHAR(8),time VARCHAR(14) ,Mid VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS contacts " +
		"(id VARCHAR(32),fid VARCHAR(32),departmentname VARCHAR(50),name VARCHAR(50),emptel VARCHAR(20),workposition VARCHAR(40),shortcode VARCHAR(20),phonecode VARCHAR(20),orderindex NUMBER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS survey_option" +
				" (id VARCHAR(32),is_photo VARCHAR(3),is_aduio VARCHAR(3),is_video VARCHAR(3),is_two_code VARCHAR(3),in_modelinfo_id NUMBER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS sign_remind" +
				"(Id INTEGER PRIMARY KEY AUTOINCREMENT,scheduleId VARCHAR(32),time VARCHAR(20),signtype VARCHAR(1),days VARCHAR(1))");
		// date is the day key that isNewWifi and getAutoWifiByDate match on; createTime is the
		// full save time.
		db.execSQL("CREATE TABLE IF NOT EXISTS auto_wifi" +
		"(Id INTEGER PRIMARY KEY AUTOINCREMENT,bssid VARCHAR(50),ssid VARCHAR(50),receiverSchduleId VARCHAR(50),date VARCHAR(8),createTime VARCHAR(14))");
		
	}

	/**
	 * Upgrading discards data: the listed tables are dropped and rebuilt through onCreate,
	 * whatever oldVersion and newVersion are. userlogin, userimsi and sign_remind are not in the
	 * list, so the login row, the stored IMSI and the reminders survive an upgrade with their
	 * existing columns.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
		db.execSQL(" drop table if exists grouptree");
		db.execSQL(" drop table if exists userpic");
		db.execSQL(" drop table if exists userstate");
		db.execSQL(" drop table if exists picname");
		db.execSQL(" drop table if exists reportsave");
		db.execSQL(" drop table if exists usertemolate");
		db.execSQL(" drop table if exists usermodel");
		db.execSQL(" drop table if exists grouptree");
		db.execSQL(" drop table if exists discussgroup");
		db.execSQL(" drop table if exists relation");
		db.execSQL(" drop table if exists survey_option");
		db.execSQL(" drop table if exists instantmessage");
		db.execSQL(" drop table if exists contacts");
		db.execSQL(" drop table if exists usertype");
		db.execSQL(" drop table if exists auto_wifi");
		// Recreates the dropped tables; IF NOT EXISTS in onCreate skips the tables kept above.
		onCreate(db);
	}
			

	
	/**
	 * 获取登录用户信息
	 */

	public final UserInfo getUserInfo(){

		// Returns null when userlogin is empty. Otherwise only the first row is read, and with
		// several rows the query has no ORDER BY, so SQLite decides which row comes first.
		UserInfo userInformation = null;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("userlogin", new String[]{"userId","compId","telphone","userpwd","roletype" ,
				"width","heigth","ziplevel","name","signtype" ,"loctype"},
				null, null, null, null, null);
		if(cursor.moveToNext()){
			userInformation = new UserInfo();
			userInformation.setUserId(cursor.getString(0));
			userInformation.setCompId(cursor.getString(1));
			userInformation.setTelphone(cursor.getString(2));
			userInformation.setUserpwd(cursor.getString(3));
			userInformation.setRoletype(cursor.getString(4));
			userInformation.setWidth(cursor.getString(5));
			userInformation.setHeigth(cursor.getString(6));
			userInformation.setZiplevel(cursor.getString(7));
			userInformation.setName(cursor.getString(8));
			// The signtype column is handed to setLogin.
			userInformation.setLogin(cursor.getString(9));
			userInformation.setLoctype(cursor.getString(10));
		}
		if (cursor != null) {
			cursor.close();
		}

		return userInformation;
	}

	//获取登录时的系统设定信息
	public final String[] getLoginSettings(String telphone){

		// The three slots are width, height and zip level, in that order; they stay null when no
		// row has this phone number.
		String[] usersettings=new String[3];
		//取设定信息
		SQLiteDatabase db = getWritableDatabase();
		Cursor	cursor = db.query("userlogin", new String[]{"telphone",
				"width","heigth","ziplevel"  } ,
				"telphone=?", new String[] { telphone }, null, null, null);
		// On an empty cursor, moveToFirst fails and leaves the position equal to the count (0), so
		// the check below skips the reads. With a match, the position is 0 and the count is at
		// least 1.
		cursor.moveToFirst();

		if (cursor.getPosition()!=cursor.getCount()) {
			usersettings[0] = cursor.getString(1);
			usersettings[1] = cursor.getString(2);
			usersettings[2] = cursor.getString(3);
			cursor.moveToNext();
		}
		if (cursor!=null) {
			cursor.close();
		}
		return usersettings;
	}




	/**
	 * 获取图片名称
	 */
	public final String getPictureName(String pictureId){
		//取pickname 的信息
		SQLiteDatabase db = getWritableDatabase();
		// The STATE column is the lookup key here, as savePictureName stores the caller's state
		// next to the name, and the first matching row's name is returned. A matching row must
		// exist, because getString runs right after moveToFirst without a check.
		Cursor	cursor = db.query("picname", new String[]{"PICTURENAME"},
				"STATE=?", new String[] { pictureId }, null, null, null);
		cursor.moveToFirst();

		String picturename  = cursor.getString(cursor.getColumnIndex("PICTURENAME"));
		if (cursor!=null) {
			cursor.close();
		}

		return picturename;
	}

	/**
	 * Removes every picname row with this state; it is the counterpart of savePictureName.
	 */
	public final void deletePictureNameByState(String state) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from picname where STATE=?", new Object[] { state });
	}
	
	public final void savePictureName(String picturename,String state){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("PICTURENAME",picturename);
		cv.put("STATE",state);
		// insert returns the new row id, or -1 if the insert fails; the value is only printed.
		long i = db.insert("picname", null, cv);
		System.out.println(picturename+i);
	}
	
	// 添加数据
	public final String saveReport(String title, String content,String modelinfoId,List<Picture> listpic,String lat,String lon,String locDesc) {

    	// 设置问题报告的记录状态
		String mark = "0";
		// 判断是否存在图片
    	if (listpic != null && !listpic.isEmpty()) {
    		// mark becomes '1' whenever the list is non-empty, even if none of its pictures is in
    		// state '0' and so none is stored below.
    		mark = "1";
    	}
		// The report id is the current time formatted as yyyyMMddHHmmss. It is returned and reused
		// as SAVEID for the pictures, which ties them to the report for getReportPictures and
		// deleteReport. The id is a primary key with one-second resolution, so a second save
		// within the same second is refused by insert, which returns -1 rather than throwing.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		// 返回当前系统时间
		Date date = new Date(System.currentTimeMillis());
		// SimpleDateFormat 日期格式化
		SimpleDateFormat simple = new SimpleDateFormat("yyyyMMddHHmmss");
		// 格式化日期;
		String nowtime = simple.format(date);
		cv.put("id", nowtime);
		cv.put("title", title);
		cv.put("content", content);
		cv.put("mark", mark);
		cv.put("infoId", modelinfoId);
		cv.put("corlatitude", lat);
		cv.put("corlongititude", lon);
		cv.put("locDesc", locDesc);
		db.insert("reportsave", null, cv);
    	System.out.println("mark=" + mark);

		// 添加图片信息到sqlite数据库
		if (listpic != null && !listpic.isEmpty()) {

			// Only pictures in state '0' are stored, and the others in the list are skipped.
			// islast and size are parsed with Integer.parseInt, which throws NumberFormatException
			// on non-numeric text.
			for (int i = 0; i < listpic.size(); i++) {
				// 如果图片状态为0,说明还没有上传过
				if ("0".equals(listpic.get(i).getState())) {
					// 添加图片到相应的数据库
					ContentValues values = new ContentValues();
					// 图片位置的路径		
					values.put("PICTURENAME",listpic.get(i).getPicturePath());
					// 后缀名字
					values.put("STATE",listpic.get(i).getExt());
					// 文件类型
					values.put("TYPE",listpic.get(i).getType());
					// 图片名字KEYID
					values.put("KEYID", listpic.get(i).getPicturename());
					// size保存 图片的长度
					values.put("SIZE", String.valueOf(listpic.get(i).getStartPos()));
					// 保存时间
					values.put("SAVEID", nowtime);
					values.put("FLAG", Integer.parseInt(listpic.get(i).getIslast()));
					values.put("modelInfoId", Integer.parseInt(listpic.get(i).getSize()));
					db.insert("userpic", null, values);
				}
			}
		}
		// The returned id is the key that updateReportLocation, getReportPictures, updateReport
		// and deleteReport take.
		return nowtime;
	}
	
	/**
	 * Changes only the three location columns of one report; an unknown id updates nothing.
	 */
	public final void updateReportLocation(String lat,String id,String lon,String locDesc){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("corlatitude", lat);
		cv.put("corlongititude", lon);
		cv.put("locDesc", locDesc);
		db.update("reportsave", cv, "id=?", new String[]{ id});		
	}

	/**
	 * 展现我的问题中指定ID之前没有上传的数据，最多8条
	 * @param firstReportId
	 */
	public final List<ReportDraft> getReportDrafts(String firstReportId){
		List<ReportDraft> listdraft = null;
		SQLiteDatabase db = getWritableDatabase();
		listdraft = new ArrayList<ReportDraft>();
		// Paging over drafts: ids are fixed-width 14-digit timestamps, so the text comparison id <
		// ? follows time order. The query returns the newest eight drafts older than
		// firstReportId, newest first. Passing the id of the last draft shown fetches the next
		// page. LIMIT 0,8 means offset 0 and at most 8 rows.
		Cursor cursor = db.rawQuery("select id, title,content,mark,infoId,corlatitude,corlongititude,locDesc from reportsave where id < ? and (infoId is null or infoId = '0') order by id desc  limit 0,8 ",
				new String[] { firstReportId});

		if (cursor != null) {
			while (cursor.moveToNext()) {

				ReportDraft m = new ReportDraft();
				m.setId(cursor.getString(0));
				m.setTitle(cursor.getString(1));
				m.setContent(cursor.getString(2));
				m.setMark(cursor.getString(3));
				m.setInfoId(cursor.getString(4));
				m.setLat(cursor.getString(5));
				m.setLon(cursor.getString(6));
				m.setAddr(cursor.getString(7));
				listdraft.add(m);
			}

			if (cursor != null) {
				cursor.close();
			}

		}
		else{
			return null;
		}
		return listdraft;
	}
	
	/**
	 * 全部已上传过的数据
	 * 
	 * @return 已上传过数据
	 */
	public final List<ReportDraft> getSubmittedReports() {
		List<ReportDraft> listdraft = null;

		SQLiteDatabase db = getWritableDatabase();
		listdraft = new ArrayList<ReportDraft>();
		// Submitted reports are the complement of the drafts in getReportDrafts: infoId is set and
		// not '0'. All of them are returned at once, newest first, with no limit.
		Cursor cursor = db.rawQuery("select id, title,content,mark,infoId,corlatitude,corlongititude,locDesc from reportsave where infoId is not null and infoId <> '0' order by id desc", null);

		if (cursor != null) {
			while (cursor.moveToNext()) {

				ReportDraft m = new ReportDraft();
				m.setId(cursor.getString(0));
				m.setTitle(cursor.getString(1));
				m.setContent(cursor.getString(2));
				m.setMark(cursor.getString(3));
				m.setInfoId(cursor.getString(4));
				m.setLat(cursor.getString(5));
				m.setLon(cursor.getString(6));
				m.setAddr(cursor.getString(7));
				listdraft.add(m);
			}

			if (cursor != null) {
				cursor.close();
			}
		}
		else{
			return null;
		}

		return listdraft;
	}
	
	//根据ID删除问题报告
	public final void deleteReport(String id){
		// Removes the report and every picture row saved under its id; the picture files stay on
		// disk.
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from reportsave where id=?", new Object[] { id });
		db.execSQL("delete from userpic where SAVEID=?", new Object[] { id});
	}

	/**
	 * 根据报告ID得到保存的图片数据
	 * 
	 * @param saveId 数据ID
	 * @return 图片数据
	 */
	public final List<Picture> getReportPictures(String saveId) {

		// Returns an empty list when nothing is stored under saveId. Each picture's state is reset
		// to '0', so passing the list back to updateReport stores every picture again.
		List<Picture> pictureList = null;
		Picture p;
		pictureList = new ArrayList<Picture>();
		// 从sqlite数据库里面取SAVEID=saveId 的信息
		SQLiteDatabase db = getWritableDatabase();
		// Columns are looked up by name below, so their order in this array does not matter.
		Cursor cursor = db.query("userpic", new String[] { "PICTURENAME",
				"STATE", "TYPE", "KEYID", "SIZE", "SAVEID","FLAG","modelInfoId" }, " SAVEID=? ",
				new String[] { saveId }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				p = new Picture();
				p.setPicturePath(cursor.getString(cursor
						.getColumnIndex("PICTURENAME")));
				p.setExt(cursor.getString(cursor.getColumnIndex("STATE")));
				p.setType(cursor.getString(cursor.getColumnIndex("TYPE")));
				p.setPicturename(cursor.getString(cursor
						.getColumnIndex("KEYID")));
				// SIZE is stored as text and parsed back with Long.parseLong, the reverse of
				// String.valueOf(getStartPos()) in the save methods.
				p.setStartPos(Long.parseLong(cursor.getString(cursor
						.getColumnIndex("SIZE"))));
				// FLAG and modelInfoId go back into islast and size, mirroring how saveReport and
				// updateReport store them.
				p.setIslast(String.valueOf(cursor.getInt(cursor.getColumnIndex("FLAG"))));
				p.setSize(String.valueOf(cursor.getInt(cursor.getColumnIndex("modelInfoId"))));
				
				// 未上传过
				p.setState("0");
				pictureList.add(p);

			}
		}
		else{
			return null;
		}

		if (cursor != null) {
			cursor.close();
		}

		return pictureList;
	}

	// 取出已关联调查表的报告中仍然存在的图片，并清理文件已不存在的图片记录
	public final List<Picture> getExistingPictures() {
		// Returns an empty list when no submitted report has a picture. Picture rows whose file
		// has vanished are cleaned up as a side effect of the read.
		List<Picture> pictureList = null;
		Picture p;
		pictureList = new ArrayList<Picture>();
		SQLiteDatabase db = getWritableDatabase();
		// Joins each submitted report (infoId set and not '0') with its picture rows, in the order
		// the picture rows were inserted.
		Cursor cursor = db.rawQuery("select v.PICTURENAME, v.state,v.type,v.keyid,v.size,v.saveid,v.flag,v.modelInfoId,t.infoId from reportsave t,userpic v where t.id = v.SAVEID and t.infoId is not null and t.infoId <> '0' order by v.id asc",
				null);
		// 记录数据库里有，但实际不存在的图片
		List<String> filePhotoDel = new ArrayList<String>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// 说明没被删除
				if (new File(cursor.getString(0)).exists()) {
					p = new Picture();
					p.setPicturePath(cursor.getString(0));
					p.setExt(cursor.getString(1));
					p.setType(cursor.getString(2));
					p.setPicturename(cursor.getString(3));
					p.setStartPos(Long.parseLong(cursor.getString(4)));
					p.setIslast(String.valueOf(cursor.getInt(6)));
					p.setSize(String.valueOf(cursor.getInt(7)));
					p.setInfo_id(cursor.getString(8));
					// 未上传过
					p.setState("0");
					pictureList.add(p);
				} else {
					// A path is queued once even if several rows share it; deletePictureByName
					// removes every row with that name in one call, so one entry is enough.
					boolean queued = false;
					for(int i = 0;i<filePhotoDel.size();i++){
						if(cursor.getString(0).equals(filePhotoDel.get(i))){
							queued = true;
							break;
						}
					}
					if (!queued) {
						filePhotoDel.add(cursor.getString(0));
					}
				}
			}
			//删除文件已不存在但数据库中还有记录的图片
			for(int i = 0;i < filePhotoDel.size();i++){
				// When the picture is the last one of its report, the deletion also removes that
				// report and broadcasts a refresh.
				deletePictureByName(filePhotoDel.get(i));
			}
		}
		else{
			return null;
		}
		
		if (cursor != null) {
			cursor.close();
		}

		return pictureList;
	}
	
	
	/**
	 * name must exist in userpic, because the first row is read right after moveToFirst without a
	 * check; getExistingPictures passes only names it has just read from that table. The owner is
	 * taken from the first matching row.
	 */
	public final void deletePictureByName(String name){
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor =db.query("userpic", new String[]{
				"SAVEID"  }, "PICTURENAME=?", new String[]{name}, null, null, null);
		cursor.moveToFirst();

		String saveid = cursor.getString(cursor.getColumnIndex("SAVEID"));
		cursor.close();
		/*当userpic中相同SAVEID的图片只有这一条时，同时删除问题报告；
		否则只删除userpic中的图片即可*/
		
		cursor =db.query("userpic", new String[]{
		"id"}, "PICTURENAME <> ? and SAVEID = ?", new String[]{name,saveid}, null, null, null);
		// Counts the owner's pictures with a different name. For example, with a report holding
		// pictures a and b, deleting a finds 1 other and removes only a's rows; deleting b
		// afterwards finds 0 and removes the report as well.
		int otherCount = cursor.getCount();
		cursor.close();
		if(otherCount != 0){
			db.execSQL("delete from userpic where PICTURENAME=?", new Object[] { name });
		}
		else{
			db.execSQL("delete from reportsave where id=?", new Object[] { saveid });
			db.execSQL("delete from userpic where PICTURENAME=?", new Object[] { name });
			// The broadcast goes through the application context, so any receiver registered for
			// this action can reload its list once a report disappears.
			Intent intent = new Intent();
			intent.setAction("action.refreshdraftlist");
			CrashApplication.getAppContext().sendBroadcast(intent);
		}
	}

	// 更新报告表
	public final void updateReport(String title, String content,
			String modelinfoId, List<Picture> listpic, String id, String lat,
			String lon, String locDesc) {
		// Rewrites a report under its existing id. The report row and all its picture rows are
		// deleted, the report is inserted again, and only pictures in state '0' are added back, so
		// pictures in any other state lose their rows.
		SQLiteDatabase db = getWritableDatabase();
		String mark = "0";
		if (listpic != null&& !listpic.isEmpty()) {
			// 判断数据类型是否存在图片
			mark = "1";
		}
		//先删除
		db.execSQL("delete from reportsave where id=?", new Object[] { id });
		db.execSQL("delete from userpic where SAVEID=?", new Object[] { id});
		
		// Inserting again with the same id keeps the report's place in the id-ordered lists and
		// keeps its pictures linked through SAVEID.
		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("title", title);
		cv.put("content", content);
		cv.put("mark", mark);
		cv.put("infoId", modelinfoId);
		cv.put("corlatitude", lat);
		cv.put("corlongititude", lon);
		cv.put("locDesc", locDesc);
		db.insert("reportsave", null, cv);
    	System.out.println("mark=" + mark);
		if (listpic != null && !listpic.isEmpty()) {
			for (int i = 0; i < listpic.size(); i++) {
				// Uses the same filtering and parsing as saveReport, but SAVEID is the given id
				// rather than a new timestamp.
				if ("0".equals(listpic.get(i).getState())) {
					// 添加图片到相应的数据库
					ContentValues values = new ContentValues();
					values.put("PICTURENAME", listpic.get(i).getPicturePath());// 图片位置的路径
					values.put("STATE",listpic.get(i).getExt());// 后缀名字
					values.put("TYPE",listpic.get(i).getType());
					values.put("KEYID", listpic.get(i).getPicturename());// 图片名字
					values.put("SIZE", String.valueOf(listpic.get(i).getStartPos()));// 保存图片长度
					values.put("SAVEID", id);
					values.put("FLAG", Integer.parseInt(listpic.get(i).getIslast()));
					values.put("modelInfoId", Integer.parseInt(listpic.get(i).getSize()));
					db.insert("userpic", null, values);
				}
			}
		}

	}
	
	//删除我的问题还有图片
	public final void deleteReportAndPictures(String id){
		// Removes the report and its picture rows by id, the same statements as deleteReport.
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from reportsave where ID=?", new Object[] { id });
		db.execSQL("delete from userpic where SAVEID=?", new Object[] { id });
	}
	
	//存储用户登录信息
	public final int saveUserLogin(String userId,String compId,String name,String telphone,String userpwd,
			String roletype, String width, String heigth, String ziplevel, String loctype, String signtype){
		// Returns the new row id cast to int, or -1 if the insert fails, for instance when userId
		// already exists as the primary key. clearUserLogin empties the table first.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("userId", userId);
		cv.put("compId", compId);
		cv.put("name", name);
		cv.put("telphone", telphone);
		cv.put("userpwd", userpwd);
		cv.put("roletype", roletype);
		cv.put("signtype", signtype);
		cv.put("width", width);
		cv.put("heigth", heigth);
		cv.put("ziplevel", ziplevel);
		cv.put("loctype", loctype);
		return (int) db.insert("userlogin", null, cv);
	}
	
	/**
	 * 根据调查表id得到调查表的信息
	 * @param modelId
	 */
	
	public final List<ReportForm> getReportForms(String modelId,String modelState){
		List<ReportForm> reportFormlist = null;
		SQLiteDatabase db = getWritableDatabase();
		List<ModelInfo> modelInfoList = null;
		modelInfoList = new ArrayList<ModelInfo>();
		// The join yields one row per field row of each matching form instance, newest form first.
		Cursor cursor = db.rawQuery("select t.id, t.modelId, t.state,t.optType,t.dateTime,t.modelname,v.fieldId,v.value from usermodel t,usertemolate v where t.modelId = ?  and t.state= ? and t.modelId=v.model_id and t.id=v.modelInfoId order by t.dateTime desc",
				new String[] { modelId,modelState});
		if (cursor != null) {
			int i = 0;
			while (cursor.moveToNext()) {
				ModelInfo modelInfo = new ModelInfo();
				modelInfo.setId(cursor.getString(0));
				modelInfo.setModel_id(cursor.getString(1));
				modelInfo.setState(cursor.getString(2));
				modelInfo.setOptType(cursor.getString(3));
				modelInfo.setDateTime(cursor.getString(4));
				modelInfo.setModelName(cursor.getString(5));
				modelInfo.setFields_ids(cursor.getString(6));
				modelInfo.setField_value(cursor.getString(7));
				modelInfoList.add(i, modelInfo);
				i++;
			}
			Log.e("templateInfo.size>>>>>>>>", modelInfoList.size()+"");
			reportFormlist = new ArrayList<ReportForm>();
			ReportForm reportForm = null;
			List<ModelInfo> list = new ArrayList<ModelInfo>();
		 
			// Groups consecutive rows with the same usermodel id into one ReportForm; for example,
			// ids 5, 5, 9 give form 5 with two entries and form 9 with one. Only adjacent rows are
			// merged. Rows of one id sit together because they share a dateTime, unless two forms
			// have the same dateTime.
			for(int i1=0;i1<modelInfoList.size();i1++){
				if(i1==0){
					reportForm = new ReportForm();
					reportForm.setId(modelInfoList.get(i1).getId());
					list.add(modelInfoList.get(i1));
					reportForm.setList(list);
				}
				else if(i1>0){
					// A new id closes the current form and starts a fresh list, so each form keeps
					// its own list.
					if(!(modelInfoList.get(i1).getId().equals(modelInfoList.get(i1-1).getId()))){
						reportFormlist.add(reportForm);
						reportForm = new ReportForm();
						reportForm.setId(modelInfoList.get(i1).getId());
						list = new ArrayList<ModelInfo>();
						list.add(modelInfoList.get(i1));
						reportForm.setList(list);
					}
					else{
						list.add(modelInfoList.get(i1));
						reportForm.setList(list);
					}
				}
				// The last group is added here, since no later change of id would close it. With
				// no rows the loop never runs and an empty list is returned.
				if(i1==(modelInfoList.size()-1)){
					reportFormlist.add(reportForm);
				}
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return reportFormlist;
	}
	
	public final List<TemplateInfo> getTemplateInfos(String modelInfoId){
		List<TemplateInfo> listrecord = null;

		SQLiteDatabase db = getWritableDatabase();
		listrecord = new ArrayList<TemplateInfo>();
		// Reads every field row of one form instance. There is no ORDER BY, so the row order is
		// whatever SQLite returns.
		Cursor cursor = db.rawQuery("select fieldName, required, fieldId, optionValue, optionName, value, fieldType, fieldOrder,optionOrder,Id , saveValue,fieldScore,fieldCorrect from usertemolate where modelInfoId = ? ",
				new String[] { modelInfoId});
		if (cursor != null) {
			int i = 0;
			while (cursor.moveToNext()) {
				TemplateInfo m = new TemplateInfo();
				m.setFieldName(cursor.getString(0));
				m.setRequired(cursor.getString(1));
				m.setFieldId(cursor.getString(2));
				m.setOptionValue(cursor.getString(3));
				m.setOptionName(cursor.getString(4));
				m.setValue(cursor.getString(5));
				m.setFieldType(cursor.getString(6));
				m.setFieldOrder(cursor.getInt(7));
				m.setOptionOrder(cursor.getString(8));
				m.setId(cursor.getString(9));
				m.setSaveValue(cursor.getString(10));
				// fieldScore is a NUMBER column read as int.
				m.setFieldscore(cursor.getInt(11));
				m.setFiledcorrect(cursor.getString(12));
				listrecord.add(i, m);
				i++;
			}

			if (cursor != null) {
				cursor.close();
			}
		}
		else{
			return null;
		}

		return listrecord;
	}
	
	/**
	 * Reports whether a usermodel row already has this Id; saveModelInfo uses it to pick an unused
	 * random key.
	 */
	private boolean modelIdExists(SQLiteDatabase db, int id) {
		Cursor c = db.query("usermodel", new String[]{"Id"}, "Id=?", new String[]{String.valueOf(id)}, null, null, null);
		boolean exists = c.getCount() != 0;
		c.close();
		return exists;
	}

	/**
	 * 保存调查表的基本信息
	 */
	
	public final int saveModelInfo(ModelInfo modelInfo,List<Picture> pictures){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The Id is a random integer from 0 to 99999; for example, Math.random() = 0.123456 gives
		// 12345. It is drawn again until modelIdExists finds no row, so it does not clash with an
		// existing form.
		int id = (int) (Math.random() * 100000);
		while (modelIdExists(db, id)) {
			id = (int) (Math.random() * 100000);
		}
		cv.put("id", id);
		cv.put("modelId", modelInfo.getModel_id());
		cv.put("modelname", modelInfo.getModelName());
		cv.put("latitude", String.valueOf(modelInfo.getLatitude()));
		cv.put("longititude", String.valueOf(modelInfo.getLongititude()));
		cv.put("corlatitude", String.valueOf(modelInfo.getCorlatitude()));
		cv.put("corlongititude", String.valueOf(modelInfo.getCorlongititude()));
		cv.put("locDesc", modelInfo.getLocDesc());
		cv.put("state", modelInfo.getState());
		cv.put("pic_name", modelInfo.getPic_name());
		cv.put("optType", modelInfo.getOptType());
		// dateTime is set here rather than taken from modelInfo, and it is the sort key of
		// getModelInfos and getReportForms.
		cv.put("dateTime", DateUtils.getNowCompact());
		cv.put("task_result_id", modelInfo.getTask_result_id());
		cv.put("taskItem", modelInfo.getTaskItem());
		cv.put("taskTime", modelInfo.getTaskTime());
		cv.put("title", modelInfo.getTitle());
		db.insert("usermodel", null, cv);
		// Unlike saveReport, every picture in the list is stored whatever its state, with the new
		// Id as SAVEID.
		if (pictures != null && !pictures.isEmpty()) {
			for (int i = 0; i < pictures.size(); i++) {
				// 添加图片到相应的数据库
				ContentValues values = new ContentValues();
				values.put("PICTURENAME", pictures.get(i).getPicturePath());// 图片位置的路径
				values.put("STATE", pictures.get(i).getExt());// 后缀名字
				values.put("TYPE", pictures.get(i).getType());
				values.put("KEYID", pictures.get(i).getPicturename());// 图片名字
				values.put("SIZE", String.valueOf(pictures.get(i).getStartPos()));// 保存图片长度
				values.put("SAVEID", id);
				values.put("FLAG", Integer.parseInt(pictures.get(i).getIslast()));
				values.put("modelInfoId", Integer.parseInt(pictures.get(i).getSize()));
				db.insert("userpic", null, values);
			}
		}
		// The returned Id is what usertemolate.modelInfoId and the pictures' SAVEID refer to, and
		// what deleteModel and updateModelInfo match on.
		return id;
	}
	
	/**
	 * 保存选项数据
	 */
	
	public final int saveTemplateInfo(TemplateInfo template){
		// Returns the new row id, which is the Id that updateTemplateValue matches on, or -1 if
		// the insert fails.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("modelInfoId", template.getModelInfoId());
		cv.put("model_id", template.getModelId());
		cv.put("modelName", template.getModelName());
		cv.put("fieldName", template.getFieldName());
		cv.put("required", template.getRequired());
		cv.put("fieldId", template.getFieldId());
		cv.put("optionValue", template.getOptionValue());
		cv.put("optionName", template.getOptionName());
		cv.put("value", template.getValue());
		cv.put("fieldType", template.getFieldType());
		cv.put("fieldOrder", template.getFieldOrder());
		cv.put("optionOrder", template.getOptionOrder());
		cv.put("saveValue", template.getSaveValue());
		cv.put("fieldScore", template.getFieldscore());
		cv.put("fieldCorrect", template.getFiledcorrect());
		return (int) db.insert("usertemolate", null, cv);
	}
	
	/**
	 * 根据调查表类型和任务状态查找相应调查表信息
	 * @param Type
	 * @param State
	 */
	public final List<ModelInfo> getModelInfos(String Type,String State){
		List<ModelInfo> listrecord = null;

		SQLiteDatabase db = getWritableDatabase();
		listrecord = new ArrayList<ModelInfo>();
		// Each row carries num, a subquery count of userpic rows whose SAVEID equals the form Id,
		// which is the number of attached pictures.
		Cursor cursor = db.rawQuery("select t.id, t.modelId, t.latitude, t.longititude, t.corlatitude, t.corlongititude, t.locDesc, t.state,t.pic_name,t.optType,t.dateTime,t.modelname, t.task_result_id,t.taskItem,t.taskTime,t.title ,(select count(*) from userpic s where s.SAVEID=t.id) as num from usermodel t where t.optType = ?  and t.state= ? order by t.dateTime desc",
				new String[] { Type,State});
		if (cursor != null) {
			int i = 0;
			while (cursor.moveToNext()) {
				ModelInfo m = new ModelInfo();
				m.setId(cursor.getString(0));
				m.setModel_id(cursor.getString(1));
				m.setLatitude(cursor.getString(2));
				m.setLongititude(cursor.getString(3));
				m.setCorlatitude(cursor.getString(4));
				m.setCorlongititude(cursor.getString(5));
				m.setLocDesc(cursor.getString(6));
				m.setState(cursor.getString(7));
				m.setPic_name(cursor.getString(8));
				m.setOptType(cursor.getString(9));
				m.setDateTime(cursor.getString(10));
				m.setModelName(cursor.getString(11));
				m.setTask_result_id(cursor.getString(12));
				m.setTaskItem(cursor.getString(13));
				m.setTaskTime(cursor.getString(14));
				m.setTitle(cursor.getString(15));
				m.setNum(cursor.getInt(16));
				listrecord.add(i, m);
				i++;
			}

			if (cursor != null) {
				cursor.close();
			}
		}
		else{
			return null;
		}
		return listrecord;
	}
	
	
	public final void deleteModel(String id){
		SQLiteDatabase db = getWritableDatabase();
		// Template rows are removed only when a usermodel row was actually deleted, but picture
		// files and rows under this id are removed in any case.
		int i = db.delete("usermodel", "id=?", new String[]{ id});
		if(i > 0){
			db.delete("usertemolate", "modelInfoId=?", new String[]{ id});
		}
		Cursor cursor = db.query("userpic", new String[]{
				"Id","PICTURENAME"  }, "SAVEID=?", new String[]{id}, null, null, null);
		int count = cursor.getCount();
		// moveToFirst plus a loop bounded by count visits each picture row once; with no rows the
		// loop does not run.
		cursor.moveToFirst();
		for(int n=0; n<count; n++){
			String pictureName = cursor.getString(cursor.getColumnIndex("PICTURENAME"));
			// The image file (a full path, or a name under the external storage template directory)
			// is deleted before its row, while the picture name is still at hand.
			new File(pictureName != null && pictureName.startsWith("/") ? pictureName : Environment.getExternalStorageDirectory() + "//wqsa/template/" + pictureName).delete();
			cursor.moveToNext();
		}
		db.delete("userpic", "SAVEID=?", new String[]{ id});
		if (cursor != null) {
			cursor.close();
		}
	}
	
	/**
	 * 更新调查表的基本信息
	 */
	
	public final int updateModelInfo(ModelInfo modelInfo,List<Picture> pictures){
		// Updates the location, picture name, state and title of one form, then replaces its
		// picture rows with the given list. The returned value is the number of usermodel rows
		// changed (0 for an unknown id), not a row id.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("latitude", modelInfo.getLatitude());
		cv.put("longititude", modelInfo.getLongititude());
		cv.put("corlatitude", modelInfo.getCorlatitude());
		cv.put("corlongititude", modelInfo.getCorlongititude());
		cv.put("locDesc", modelInfo.getLocDesc());
		// A null picture name is stored as the two-character text of two single quotes, not as SQL
		// NULL.
		cv.put("pic_name", modelInfo.getPic_name() == null ? "''" : modelInfo.getPic_name());
		cv.put("state", modelInfo.getState());
		cv.put("title", modelInfo.getTitle());
		int id = db.update("usermodel",cv, "id=?", new String[]{modelInfo.getId()});
		// Picture rows are deleted even when no form row matched.
		db.execSQL("delete from userpic where SAVEID=?", new Object[] { modelInfo.getId() });
		if (pictures != null && !pictures.isEmpty()) {
			for (int i = 0; i < pictures.size(); i++) {
				// 添加图片到相应的数据库
				ContentValues values = new ContentValues();
				values.put("PICTURENAME", pictures.get(i).getPicturePath());// 图片位置的路径
				values.put("STATE", pictures.get(i).getExt());// 后缀名字
				values.put("TYPE", pictures.get(i).getType());
				values.put("KEYID", pictures.get(i).getPicturename());// 图片名字
				values.put("SIZE", String.valueOf(pictures.get(i).getStartPos()));// 保存图片长度
				values.put("SAVEID", modelInfo.getId());
				values.put("FLAG", Integer.parseInt(pictures.get(i).getIslast()));
				values.put("modelInfoId", Integer.parseInt(pictures.get(i).getSize()));
				db.insert("userpic", null, values);
			}
		}
		return id;
	}
	
	/**
	 * 更新调查表数据
	 */
	
	public final int updateTemplateValue(TemplateInfo template){
		// Changes only value and saveValue of one field row, matched by its row Id, and returns
		// the number of rows changed.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("value", template.getValue());
		cv.put("saveValue", template.getSaveValue());
		return db.update("usertemolate",cv, "id=?", new String[]{template.getId()});
	}
	
	/**
	 * 更新图片为上传完成状态
	 */
	
	public final void updatePictureState(String state,String oldState,String usermodelId){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("STATE", state);
		// Only rows still in oldState for this SAVEID change, so repeating the call after it
		// succeeds touches nothing.
		db.update("userpic",cv, "STATE=? and SAVEID=? ",new String[]{oldState,String.valueOf(usermodelId)});
	}
	
	/**
	 * 上报成功后草稿标记为已上报(state 1)，不再列入草稿箱
	 */
	public final void markUploaded(String id){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("update usermodel set state='1' where id=?", new Object[] { id });
	}
	
	/**
	 * 获取调查表选项数据
	 */
	
	public final SurveyOption getSurveyOption(String modelInfoId){
		// Returns a SurveyOption even when no row matches, with its fields left unset. If several
		// rows match, the last one read wins, because each row overwrites the same object.
		SurveyOption surveyOption = null;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery("select is_photo, is_aduio, is_video, is_two_code from survey_option where in_modelinfo_id = ? ",
				new String[] { modelInfoId});
		if (cursor != null) {
			surveyOption = new SurveyOption();
			while (cursor.moveToNext()) {
				surveyOption.setIs_photo(cursor.getString(0));
				surveyOption.setIs_aduio(cursor.getString(1));
				surveyOption.setIs_video(cursor.getString(2));
				surveyOption.setIs_two_code(cursor.getString(3));
			}
			cursor.close();

		}
		return surveyOption;
	}
	
	/**
	 * 保存选项数据
	 */
	
	public final int saveSurveyOption(String is_photo,String is_aduio,String is_video,String is_two_code,int modelinfoId){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The random value goes into the id column, but the method returns the SQLite row id from
		// insert (or -1 on failure), not that value. The id column has no uniqueness constraint,
		// so repeated values are accepted.
		int id = (int) (Math.random() * 100000);
		cv.put("id", id);
		cv.put("is_photo", is_photo);
		cv.put("is_aduio", is_aduio);
		cv.put("is_video", is_video);
		cv.put("is_two_code", is_two_code);
		cv.put("in_modelinfo_id", modelinfoId);
		id =(int) db.insert("survey_option", null, cv);
		return id;
	}
	
	/**
	 * 清空用户登录信息缓存数据
	 */
	
	public final int clearUserLogin(){
		// Deletes every login row, after which getUserInfo returns null.
		SQLiteDatabase db = getWritableDatabase();
		int i = db.delete("userlogin", null, null);
		String.valueOf(i);
		return i;
	}
	
	/**
	 * 刷新IMSI
	 */
	
	public final void updateImsi(String imsi){
		// Updates every row and inserts none, so it has no effect until saveImsi has added a row.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("imsi", imsi);
		db.update("userimsi",cv, null, null);
	}
	
	/**
	 * 取IMSI
	 */
	public final String getImsi(){
		String imsi = null;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("userimsi", new String[]{"imsi"}, null, null, null, null, null);
		// Uses the same empty-cursor check as getLoginSettings: with no rows the position equals
		// the count and null is returned.
		cursor.moveToFirst();
		if (cursor.getPosition()!=cursor.getCount()) {
			imsi = cursor.getString(0);
			cursor.moveToNext();
		}
		if(cursor!=null){
			cursor.close();
		}
		return imsi;
	}
	
	/**
	 * 保存IMSI
	 * @param imsi
	 */
	
	public final void saveImsi(String imsi){
		// Adds a new row on each call, while getImsi reads only the first one.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("imsi", imsi);
		db.insert("userimsi", null, cv);
	}
	
	/**
	 * 更新前台签到状态
	 * @param signtype
	 */
	
	public final int updateSignType(String signtype){
		// Applies to every userlogin row and returns how many rows were changed.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("signtype", signtype);
		return db.update("userlogin",cv, null, null);
	}
	
	
	/**
	 * 更新用户状态
	 * @param state
	 */
	
	public final int updateUserState(String state){
		// Applies to every userstate row and returns how many rows changed, which is 0 when the
		// table is empty.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("state", state);
		return db.update("userstate",cv, null, null);
	}
	
	/**
	 * Each map must hold String values under scheduleId, time, signtype and days. A missing key
	 * stores NULL, and a non-String value throws ClassCastException. Rows are appended with no
	 * check for duplicates.
	 */
	public final void saveSignReminds(List<Map<String, Object>> list){
		SQLiteDatabase db = getWritableDatabase();
		for(int i=0; i<list.size(); i++){
			ContentValues cv = new ContentValues();
			cv.put("scheduleId", (String)list.get(i).get("scheduleId"));
			cv.put("time", (String)list.get(i).get("time"));
			cv.put("signtype", (String)list.get(i).get("signtype"));
			cv.put("days", (String)list.get(i).get("days"));
			db.insert("sign_remind", null, cv);
		}
	}
	
	/**
	 * Returns every reminder as a map keyed ID, SCHEDULEID, TIME and DAY; signtype is not
	 * included.
	 */
	public final List<Map<String, Object>> getSignReminds() {
		SQLiteDatabase db = getReadableDatabase();
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		Cursor cursor= db.rawQuery("select id, scheduleId,time,days from sign_remind ", null);		
		while (cursor.moveToNext()) {
			String name = cursor.getString(1);
			Map<String, Object> map = new HashMap<String, Object>();		
			map.put("ID", cursor.getInt(0));
			map.put("SCHEDULEID", cursor.getString(1));
			map.put("TIME", cursor.getString(2));
			map.put("DAY", cursor.getString(3));
			
			lists.add(map);
			
		}
		cursor.close();
		return lists;
	}
	
	/**
	 * A row is removed only if scheduleId, time and days all match.
	 */
	public final void deleteSignRemind(String scheduleId,String schedulTime,String days){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from sign_remind where scheduleId=? and time=? and days=?",
				new Object[] { scheduleId, schedulTime, days });
	}
	
	/**
	 * Removes every reminder of one schedule with the given sign type, whatever its time and days.
	 */
	public final void deleteSignRemindByType(String scheduleId,String signType){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from sign_remind where scheduleId=? and signtype=?",
				new Object[] { scheduleId, signType });
	}
	
	/**
	 * Removes every Wi-Fi record tied to this schedule id.
	 */
	public final void deleteAutoWifi(String rsid){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from auto_wifi where receiverSchduleId=?", new Object[] { rsid });
	}
	
	/**
	 * Returns true when no record exists for this ssid on this date; bssid plays no part. The date
	 * is matched as text, so it must use the same format that saveAutoWifi writes through
	 * DateUtils.getTodayCompact.
	 */
	public final boolean isNewWifi(String ssid,String date){
		boolean isNewWifi = true;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from auto_wifi where ssid = ? and date = ?",
				new String[] { ssid, date});
		if (cursor != null) {
			if(cursor.getCount()!=0){
				isNewWifi = false;
			}
			cursor.close();
		}
		return isNewWifi;
	}
	
	/**
	 * Maps use the keys ID, BSSID, SSID, DATE, RSID (taken from receiverSchduleId) and CREATETIME.
	 */
	public final List<Map<String, Object>> getAutoWifiByDate(String date) {
		SQLiteDatabase db = getReadableDatabase();
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		Cursor cursor= db.rawQuery("select id, bssid, ssid, date, receiverSchduleId, createTime from auto_wifi where date = ?", new String[]{date});		
		while (cursor.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();		
			map.put("ID", cursor.getInt(0));
			map.put("BSSID", cursor.getString(1));
			map.put("SSID", cursor.getString(2));
			map.put("DATE", cursor.getString(3));
			map.put("RSID", cursor.getString(4));
			map.put("CREATETIME", cursor.getString(5));
			lists.add(map);
			
		}
		cursor.close();
		return lists;
	}
	
	/**
	 * date and createTime come from DateUtils at save time. Nothing here stops a second record for
	 * the same ssid on one day; isNewWifi can check that before saving.
	 */
	public final void saveAutoWifi(String ssid,String bssid,String receiverSchduleId){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("bssid", bssid);
		cv.put("ssid", ssid);
		cv.put("date", DateUtils.getTodayCompact());
		cv.put("receiverSchduleId", receiverSchduleId);
		cv.put("createTime", DateUtils.getNowCompact());
		db.insert("auto_wifi", null, cv);
	}
	
}
