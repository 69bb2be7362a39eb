/*
 * Describes one file to send in an upload request: the name to use on the server, the form
 * parameter name, a content type, and the content. The content is either a File with an open
 * FileInputStream or a byte array with a ByteArrayInputStream. The constructor used decides which
 * pair is filled; the other pair stays null. The content type defaults to application/octet-stream
 * and the parameter name to Filedata.
 */
package com.zenneto.data;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 上传文件时附加文件基本信息
 *
 */

public class UploadFileInfo {

	private String fileName;

	private File file;

	private FileInputStream fileIn;

	private byte[] data;

	private ByteArrayInputStream byteIn;

	private String contentType = "application/octet-stream";

	private String parameterName = "Filedata";

    /**
     * @param fileName    filename on server
     * @param file        for upload
     * @param contentType 需要设置contentType的文件,例如:"image/jpeg","text/xml","audio/mp3",如果为null默认是"application/octet-stream"
     */
    public UploadFileInfo(String fileName, File file, String contentType) {
		this.fileName = fileName;
		this.file = file;
		// If the file cannot be opened, the exception is only printed and construction still
		// finishes with fileIn null, so callers see the failure through getFileInputStream.
		try {
			this.fileIn = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (contentType != null)
			this.contentType = contentType;
	}

    /**
     * @param fileName    filename on server
     * @param data        for upload
     * @param contentType 需要设置contentType的文件,例如:"image/jpeg","text/xml","audio/mp3",如果为null默认是"application/octet-stream"
     */
    public UploadFileInfo(String fileName, byte[] data, String contentType) {
		this.data = data;
		this.fileName = fileName;
		// The stream reads the given array directly without copying it, so a change to data before
		// the upload shows in what is sent.
		this.byteIn = new ByteArrayInputStream(data);
		if (contentType != null)
			this.contentType = contentType;
	}

	public File getFile() {
		return file;
	}

	public FileInputStream getFileInputStream() {
		return fileIn;
	}

	public byte[] getData() {
		return data;
	}

	public ByteArrayInputStream getByteArrayInputStream() {
		return byteIn;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getParameterName() {
		return this.parameterName;
	}

}
