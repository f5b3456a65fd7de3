/*
 * Copies this process's log lines into daily files under a "log" folder in the external cache
 * directory while debug logging is on. startLogging runs only when CommonData.isDebug() or
 * AdIds.debugEnabled is true. It starts a LogDumper thread that runs the command built in its
 * constructor and reads the output line by line. Lines containing "AD SDK Log ==" are appended to
 * the date-named .txt file, and lines containing "AD COUNT SDK Log ==" go to the date-named
 * _total.txt file. stopLogTask asks the current dumper to stop and drops it. Each startLogging
 * call first cancels any pending stopLogTask posted on handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zenmedor.common.CommonData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatHelper {

    public static LogcatHelper instance;
    public LogDumper logDumper = null;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * calls getInstance, and that thread must have one.
     */
    public Handler handler = new Handler();
    /**
     * stopDumping only clears a flag, so the thread ends once its current blocking read returns,
     * and then closes its files. Setting logDumper to null lets the next startLogging build a
     * fresh thread.
     */
    public Runnable stopLogTask = new Runnable() {
        @Override
        public void run() {
            if (logDumper != null) {
                Log.i("LogcatHelper", "stop log");
                logDumper.stopDumping();
                logDumper = null;
            }
        }
    };
    public int pid;
    public String logDir;

    public LogcatHelper(Context context) {
        initLogDir(context);
        // The process id, turned into a string, is the text each log line must contain before it
        // is written.
        pid = android.os.Process.myPid();
    }

    public final void initLogDir(Context context) {
        // The directory path ends with a separator, so file names can be appended directly.
        logDir = context.getExternalCacheDir() + File.separator + "log" + File.separator;
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    /**
     * Needs CommonData.getContext() to be available on the first call, because the constructor
     * reads the external cache directory from it.
     */
    public static LogcatHelper getInstance() {
        if (instance == null) {
            instance = new LogcatHelper(CommonData.getContext());
            instance.initLogDir(CommonData.getContext());
        }
        return instance;
    }

    public void startLogging() {
        // Both flags are false in normal use, and then no thread or file is created.
        if (!CommonData.isDebug() && !AdIds.debugEnabled) {
            return;
        }
        // Cancels a pending stop, so a restart soon after a stop request keeps the current dumper
        // running.
        handler.removeCallbacks(stopLogTask);
        // A Thread cannot be started twice, so a dumper that has finished is replaced.
        if (logDumper == null || logDumper.getState() == Thread.State.TERMINATED) logDumper = new LogDumper(String.valueOf(pid), logDir);
        // A dumper that is already running is left alone, so repeated calls start at most one
        // thread.
        if (!logDumper.isAlive()) {
            try {
                Log.i("LogcatHelper", "start log");
                logDumper.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns a yyyy-MM-dd string for the current time. Files are named when a dumper is
     * constructed, so a dumper that keeps running past midnight still writes to the file of the
     * day it started.
     */
    public String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }
    public class LogDumper extends Thread {
        public Process process;
        public BufferedReader reader = null;
        public boolean running = true;
        public String filterPid;
        public String command = null;
        public FileOutputStream adLogStream = null;
        public FileOutputStream totalLogStream = null;

        /**
         * Opens both files in append mode, so a restart on the same day adds to the existing
         * files. If opening fails, the exception is printed and the streams stay null. With
         * adLogStream null, run writes nothing.
         */
        public LogDumper(String pid, String dir) {
            this.filterPid = pid;
            try {
                File path = new File(dir);
                if (!path.exists()) {
                    path.mkdirs();
                }
                File adFile = new File(path.getAbsolutePath() + File.separator + getTodayDate() + ".txt");
                while (!adFile.exists()) {
                    adFile.createNewFile();
                }
                adLogStream = new FileOutputStream(adFile, true);

                File totalFile = new File(path.getAbsolutePath() + File.separator + getTodayDate() + "_total.txt");
                while (!adFile.exists()) {
                    totalFile.createNewFile();
                }
                totalLogStream = new FileOutputStream(totalFile, true);
                Log.e("============", "LogDumper: " + adFile.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            command = "logcat  | grep \"(" + filterPid + ")\"";
        }

        public void stopDumping() {
            running = false;
        }

        @Override
        public void run() {
            try {
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = null;
                // The running flag is checked before each blocking read, so a stop request only
                // takes effect after the next line arrives or the stream ends.
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // The debug flags are checked again for every line, so turning debugging off
                    // stops writes while the thread keeps reading.
                    if (adLogStream != null && line.contains(filterPid) && (CommonData.isDebug() || AdIds.debugEnabled)) {
                        if (line.contains("AD SDK Log ==")) {
                            adLogStream.write((line + "\n").getBytes());
                        } else if (line.contains("AD COUNT SDK Log ==")) {
                            totalLogStream.write((line + "\n").getBytes());
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs whether the loop ended by a stop, the end of the stream or an IOException.
                // It ends the process and closes the reader and both files, so a finished dumper
                // holds no open handles.
                if (process != null) {
                    process.destroy();
                    process = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (adLogStream != null) {
                    try {
                        adLogStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    adLogStream = null;
                }
                if (totalLogStream != null) {
                    try {
                        totalLogStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    totalLogStream = null;
                }
            }
        }
    }

    public void release() {
    }
}
