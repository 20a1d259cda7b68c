/*
 * Keeps the app's process-wide state in one Application subclass that other classes reach by
 * casting getApplicationContext(), as Dialogs does. Its public fields are read and written
 * directly with no accessors: sensor readings, GPS fix details, bitmaps, permission results, alert
 * and Wi-Fi device settings, and the single dialog request. Fields marked volatile make each plain
 * read or write seen across threads, but a read-modify-write such as an increment is still not
 * atomic.
 */
package org.renmelix.co2checker;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.LocationProvider;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.renmelix.co2checker.datamodel.CsvFileManager;
import org.renmelix.co2checker.datamodel.SendData;
import org.renmelix.co2checker.events.DialogMessageContainer;
import org.renmelix.co2checker.gps.LatLong;

public class Globals extends Application {
	public CsvFileManager mCsvFileManager;
	public Handler hMainActivity = null;
	public boolean start = false;
	public boolean RunningMainLoop = false;
	
	public Bitmap bg_blue = null;
	public Bitmap bg_yellow = null;
	public Bitmap bg_orange = null;
	public Bitmap bg_red = null;
	public Bitmap bg_purple = null;
	public Bitmap bg_black = null;
	public Bitmap img_pm10 = null;
	public Bitmap img_pm25 = null;
	public Bitmap img_ug_per_mm3 = null;
	public Bitmap img_rec = null;
	public Bitmap img_gps_required = null;
	public Bitmap img_gps_none = null;
	
	public boolean DisplayLandscape = false;
	
	/**
	 * -1 stands for no permission result stored yet.
	 */
	public int permissionCAMERA = -1;
	public int permissionSTORAGE = -1;
	public int permissionLOCATION = -1;

	/**
	 * One container is shared by every dialog, so storing a new request replaces the one an open
	 * dialog will report through.
	 */
	public DialogMessageContainer dialogMessageContainer = new DialogMessageContainer();
	public Typeface mFace;
	public MainActivity mMainActivity;
	
	public volatile boolean PopupViewProcFlag = false;
	public volatile boolean CameraPopupViewFlag = false;
	public volatile boolean onTouchFocus_flag = false;
	public volatile boolean IsCameraPopup = false;
	public volatile boolean onShutter_flag = false;
	public volatile boolean trend = false;
	public volatile int TrendInterval = 300;
	public volatile String MailAddress = "";
	public volatile String MailSubject = "";
	public volatile String MailText = "";
	public volatile boolean SensorAttached = false;
	public volatile boolean openSerial = false;
	
	public volatile String RootDir = "";
	public volatile String ApplicationDataDir = "";

	public volatile float HUMIDITY = 0;
	public volatile float TEMPERATURE = 0;
	public volatile float CO2 = 0;
	public volatile boolean gotCO2 = false;

	public boolean recording = false;
	public volatile int TrimX;
	public volatile int TrimWidth;
	/**
	 * A plain ArrayList that is not volatile; any use from more than one thread needs outside
	 * locking.
	 */
	public List<SendData> SendDataList = new ArrayList<SendData>();
	public String ModelName = "";
	public String VersionName = "";
	// Alert情報
	public int Alert_Msg_Display = 1;
	public String Alert_Msg_1 = "";
	public String Alert_Msg_2 = "";
	public String Alert_Msg_3 = "";
	public String Alert_Msg_4 = "";
	public String Alert_Msg_5 = "";
	public int BuzzerThreshold = 3501;
	public boolean AnsBuzFlag = false;
	
	// トレンドデータ
	public int trend_index = 0;
	/**
	 * Fixed at 300 entries; code that writes at trend_index must keep the index between 0 and 299
	 * or the array access throws.
	 */
	public float[] trend_co2 = new float[300];
	
	//GPS
	public LatLong Latitude = new LatLong();
	public LatLong Longitude = new LatLong();
	public float Accuracy = 0;
	public String AccuracyUnit = "";
	public double Altitude = 0;
	public long TimeG = 0;
	public long TimeG_BF = 0;
	public float Speed = 0;
	public float Bearing = 0;
	public String Datum = "";
	public boolean LastPosition = false;
	public boolean LocationEffective = false;
	public boolean GpsFirstFix = false;
	/**
	 * Starts as TEMPORARILY_UNAVAILABLE, so nothing reads as a fix until a provider status is
	 * stored.
	 */
	public int Status = LocationProvider.TEMPORARILY_UNAVAILABLE; // 位置情報捕捉状態
	public Date gotDate = new Date(); //共通時刻
	
	public float X_Scale = 1.0f;
	public float Y_Scale = 1.0f;

	//Wi-Fi対応版 Preferences
	public boolean co2_oled_wifi_flag = false; 	// データ入力済み(true),未入力(false)
	public boolean Ans_STP_Flag = false;		// コマンドに対する応答
	public boolean Ans_OLEDSW_Flag = false;
	public boolean Ans_WFSW_Flag = false;
	public boolean Ans_WFINV_Flag = false;
	public boolean Ans_SSID_Flag = false;
	public boolean Ans_PSWD_Flag = false;
	public boolean Ans_AMINV_Flag = false;
	public boolean Ans_CHID_Flag = false;
	public boolean Ans_WTKEY_Flag = false;
	public boolean Ans_CGPORT_Flag = false;
	public boolean Ans_SERVER_Flag = false;
	public boolean Ans_APLI_Flag = false;
	public boolean Ans_CHKSW_Flag = false;
	public boolean Ans_SAVE_Flag = false;
	public boolean Ans_STA_Flag = false;
	public boolean Ans_RECON_Flag = false;
	public int use_of_lcd = 1;
	public int wifi_mode = 0;
	public int wifi_connect_interval = 60; // sec
	public String wifi_ssid = "";
	public String wifi_accesskey = "";
	public int data_transfer_interval = 30; // sec 
	public int channel_id = 0;
	public String ambient_wtkey = "";
	public int cgi_port = 0;
	public String cgi_server = "";
	public String cgi_appli = "";		
}
