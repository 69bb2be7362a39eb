/*
 * Appends timestamped ERROR and INFO lines to a per-day text file in a folder on external storage,
 * through a lazily created singleton. The constructor prepares the folder and today's file when
 * storage is mounted. Each write rebuilds the path from the current date, so writes after midnight
 * go to a new file. A file that has reached the size limit is truncated on the next write instead
 * of being appended to. Both writers return without touching the file while the enable flag is
 * false.
 */
package com.zenneto.push;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PushFileLog {
    /**
     * 1024 * 1024 = 1048576 bytes; a file at or above this size is overwritten rather than
     * appended to.
     */
    private static final int FILELOGMAX = 1024 * 1024;// 文件最大存储 1M
    private static final String FILELOG = "/108sqlog/";// SDcard 记录文件夹

    /**
     * volatile, so the double-checked locking in getInstatnce cannot hand out a partly built
     * instance.
     */
    private static volatile PushFileLog fileLog = null;

    private String filepath = null;
    private boolean enable = false;

    public static PushFileLog getInstatnce() {
        if (fileLog == null) {
            synchronized (PushFileLog.class) {
                if (fileLog == null) {
                    fileLog = new PushFileLog();
                }
            }
        }
        return fileLog;
    }

    private PushFileLog() {
        // When storage is not mounted, filepath stays null and no folder or file is created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filepath = Environment.getExternalStorageDirectory().getPath();
            File logFolder = new File(filepath + FILELOG);
            if (!logFolder.exists()) {
                logFolder.mkdirs();
            }

            File logFile = new File(filepath + FILELOG + generateLogFileName());
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            enable = false;
        }
    }

    private String getTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String timeName = sdf.format(cal.getTime());
        return timeName;
    }

    private String generateLogFileName() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // A name at day granularity, so all writes on one calendar day share a single file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String fileName = sdf.format(cal.getTime());
        return fileName + ".log";
    }

    public void error(String title, String msg) {
        if (!enable) {
            return;
        }
        try {
            File f = new File(this.filepath + this.FILELOG + this.generateLogFileName());
            FileOutputStream out = null;
            long filesize = f.length();
            // Opening without append truncates the file, so a file at 1048576 bytes restarts empty
            // and the new line becomes its first line.
            if (filesize >= FILELOGMAX) {
                out = new FileOutputStream(f);// off size
            } else {
                out = new FileOutputStream(f, true);// append
            }

            StringBuilder msgBuilder = new StringBuilder();
            // Line format: [HH:mm:ss](ERROR) title msg, ended by CRLF.
            msgBuilder.append("[").append(this.getTime()).append("](ERROR) ").append(title).append(" ").append(msg)
                    .append("\r\n");
            try {
                // getBytes encodes with the platform default charset.
                out.write(msgBuilder.toString().getBytes());
                out.flush();
            } finally {
                // Closed in finally so the stream is released even if write or flush throws; that
                // exception then reaches the IOException catch.
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path, size rule and line format as error, with INFO as the level label.
     */
    public void info(String title, String msg) {
        if (!enable) {
            return;
        }
        try {
            File f = new File(this.filepath + this.FILELOG + this.generateLogFileName());
            FileOutputStream out = null;
            long filesize = f.length();
            if (filesize >= FILELOGMAX) {
                out = new FileOutputStream(f);// off size
            } else {
                out = new FileOutputStream(f, true);// append
            }
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append("[").append(this.getTime()).append("](INFO) ").append(title).append(" ").append(msg)
                    .append("\r\n");
            try {
                out.write(msgBuilder.toString().getBytes());
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
