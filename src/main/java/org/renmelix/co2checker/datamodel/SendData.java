/*
 * Holds a data type and a file path, both starting empty, each set and read through same-name
 * overloads.
 */
package org.renmelix.co2checker.datamodel;

public class SendData {

	private String dataType = "";
	private String filePath = "";

	public SendData() {

	}

	public String DataType() {
		return dataType;
	}

	public void DataType(String value) {
		dataType = value;
	}

	public String FilePath() {
		return filePath;
	}

	public void FilePath(String value) {
		filePath = value;
	}
}
