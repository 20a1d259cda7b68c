/*
 * Appends one CSV row of the latest CO2, temperature and humidity readings, plus an optional
 * position, to co2log.csv under the application data folder. Init must run first: it sets the path
 * and creates the folder. Until then LogPut returns false because the path is still empty.
 * Readings, position and base folder are read from the shared Globals application object on each
 * call, not passed in. A header row is written whenever the file is missing or empty, and
 * ReIndexEntry or IndexEntry hand a path to the media scanner.
 */
package org.renmelix.co2checker.datamodel;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.renmelix.co2checker.Globals;

public class CsvFileManager {

	// define
	private Context mContext = null;
	/**
	 * The application object cast to Globals; the cast throws ClassCastException if the
	 * application class is not Globals.
	 */
	private Globals mGlobals = null;

	// settings
	private boolean initFlag = false;
	/**
	 * Empty until Init; LogPut and IndexEntry treat any path shorter than 5 characters as not
	 * initialised.
	 */
	private String filePath = "";
	private String folderPath = "";
	/**
	 * Set true by LogPut whenever it has to write a header, and cleared by Init and IsInit(false).
	 */
	private boolean reIndex = false;
	private boolean headerOut_flag = false;

	public CsvFileManager(Context context) {

		mContext = context;
		mGlobals = (Globals) mContext.getApplicationContext();
	}

	public void Init(long logTimestamp) {
		headerOut_flag = false;

		// build file path
		// CheckFolder below creates the parent of filePath, which is this co2log folder.
		folderPath = mGlobals.ApplicationDataDir + "co2log/" ;
		filePath = mGlobals.ApplicationDataDir + "co2log/co2log.csv";

		// CheckFolder swallows its own errors, so Init still marks itself initialised; a later
		// LogPut then fails to open the file and returns false with a Toast.
		this.CheckFolder(filePath);

		initFlag = true;
		reIndex = false;
		headerOut_flag = false;
	}

	public boolean IsInit() {
		return initFlag;
	}

	/**
	 * Passing false also clears the path, so LogPut returns false until Init runs again.
	 */
	public void IsInit(boolean value) {
		initFlag = value;
		if (value == false) {
			// reset value
			filePath = "";
			reIndex = false;
			headerOut_flag = false;
		}
	}

	public boolean LogPut(long logTimestamp) {

		boolean flg_add_header;

		// An empty path has length 0 and returns false without touching the disk.
		if( filePath.length() < 5 ) return false;

		// a missing or empty file needs the header line
		try {
			// A missing file throws FileNotFoundException, an IOException, and the catch below
			// then asks for a header.
			FileInputStream stream = new FileInputStream(filePath);
			if (stream.available() < 1) {
				reIndex = true;
				flg_add_header = true;
			}else{
				flg_add_header = false;
			}

			stream.close();
			stream = null;
		} catch (IOException e) {
			reIndex = true;
			flg_add_header = true;
		}

		// build CSV data
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy'/'MM'/'dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH':'mm':'ss");
		// One decimal place with the default HALF_EVEN rounding; for example 412.36 becomes
		// "412.4".
		DecimalFormat value_DecForm = new DecimalFormat("0.0");

		// extract raw data
		boolean isLocation = mGlobals.LastPosition;
		double lat = mGlobals.Latitude.DecimalDegrees()
				* mGlobals.Latitude.Sign();
		double lon = mGlobals.Longitude.DecimalDegrees()
				* mGlobals.Longitude.Sign();
		float co2 = mGlobals.CO2;
		float temperature = mGlobals.TEMPERATURE;
		float humidity = mGlobals.HUMIDITY;

		// file write
		FileOutputStream outputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		try {

			// Opened in append mode, so each call adds to the end, and the file is created if it
			// does not exist.
			outputStream = new FileOutputStream(filePath, true);
			outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
			BufferedWriter bw = new BufferedWriter(outputStreamWriter);

			// write header
			if (flg_add_header) {
				// The "\r" followed by newLine() ends the row with "\r\n" on Android, where the
				// line separator is "\n".
				bw.write("DATE,TIME,Latitude,Longitude,CO2(ppm),TEMPERATURE(C),HUMIDITY(%)\r");
				bw.newLine();
			}

			bw.write(dateFormat.format(new Date(logTimestamp)));
			bw.write(",");
			bw.write(timeFormat.format(new Date(logTimestamp)));
			bw.write(",");

			// Without a position, two empty fields keep every row at seven columns, matching the
			// header.
			if (mGlobals.LocationEffective) {
				// output lat, lon
				bw.write(String.valueOf(lat));
				bw.write(",");
				bw.write(String.valueOf(lon));
				bw.write(",");
			} else {
				// nothing lat, lon
				bw.write(",,");
			}

			// measured values
			bw.write(value_DecForm.format(co2));
			bw.write(",");

			bw.write(value_DecForm.format(temperature));
			bw.write(",");
			 
			bw.write(value_DecForm.format(humidity));
			bw.write("\r");
			bw.newLine();

			// flush
			bw.flush();
			bw.close();
			outputStreamWriter = null;

			outputStream.close();
			outputStream = null;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}

		catch (IOException e) {

			e.printStackTrace();
			Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
			return false;

		}

		catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
			return false;

		} finally {
			// a failed write still gives the file back
			try {
				// After a successful write outputStream is already null; this only closes a stream
				// that an exception left open.
				if (outputStream != null) outputStream.close();
			} catch (IOException e) {
			}
		}

		// Each successful row shows the file path to the user.
		Toast.makeText(mContext, filePath, Toast.LENGTH_LONG).show();
		return true;

	}

	public void LogFinish() {

	}

	/**
	 * Before Init the path is empty, so IndexEntry returns without scanning.
	 */
	public void ReIndexEntry() {
		IndexEntry(filePath, "text/plain");
	}

	public String FilePath() {
		return filePath;
	}

	public void IndexEntry(String path, String mimeType) {

        // Rejects short arguments; for example "text/plain" has 10 characters and passes the
        // three-character check.
        if( path.length() < 5 ){
            return;
        }

        if( mimeType.length() < 3 ){
        	return;
        }

		// media scanner
		try {
			String[] filePathList = { path };
			String[] mimeTypeList = { mimeType };
			// The scan runs asynchronously and reports to mScanCompletedListener; any exception
			// here is swallowed.
			MediaScannerConnection.scanFile(mContext, filePathList,
					mimeTypeList, mScanCompletedListener);
		} catch (Exception e) {

		}
	}

	/**
	 * Logs the scanned path and nothing else.
	 */
	MediaScannerConnection.OnScanCompletedListener mScanCompletedListener = new MediaScannerConnection.OnScanCompletedListener() {
		@Override
		public void onScanCompleted(String path, Uri uri) {
			Log.v("OnScanCompletedListener", "Scan completed: path = " + path);
		}
	};
	
	/**
	 * Creates every missing parent directory of the given file path; a bare file name has no
	 * parent, and the resulting NullPointerException is caught and printed.
	 */
	public void CheckFolder( String path ){
		try{
			File _file=new File( path );  
			File _file_obj = _file.getParentFile();
			if( _file_obj.exists() == false ){
				_file_obj.mkdirs();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
