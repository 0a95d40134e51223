/*
 * Captures this process's logcat output for one tag into rotating files on disk. init picks the
 * directory and must come first. start5 then launches a LogcatReaderThread, which writes matching
 * lines to the current file and starts a new file once it grows large, deleting the oldest beyond
 * maxLogFiles. stop only clears the running flag, and the thread notices after reading its next
 * line.
 */
package support2;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FileLogHelper {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd-HH-mm-ss");

    public static FileLogHelper INSTANCE = null;
    public Context context;
    public int pid;
    /**
     * This is the upper bound on files kept in logDir after each rotation, counting the file just
     * opened.
     */
    public int maxLogFiles = 3;
    public String logDir;
    public volatile boolean running = false;
    public volatile boolean initialized = false;
    /**
     * This is the current reader; a thread whose reference no longer matches ends its loop, so a
     * later start5 supersedes an old thread.
     */
    private volatile Thread readerThread = null;

    public static synchronized FileLogHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FileLogHelper();
        }
        return INSTANCE;
    }

    public void init(Context context) {
        if (context == null) {
            CardBase.fileLogger.e("FileLogHelper", "Error: context is null!");
            return;
        }
        this.context = context.getApplicationContext();
        pid = android.os.Process.myPid();
        // The external app files directory is used when storage is mounted and the directory
        // exists, otherwise the internal files directory; either way logs go into a Pili
        // subfolder.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && this.context.getExternalFilesDir(null) != null) {
            logDir = this.context.getExternalFilesDir(null).getPath() + File.separator + "Pili";
        } else {
            logDir = this.context.getFilesDir().getAbsolutePath() + File.separator + "Pili";
        }
        // Set last, so a call with a null context leaves start5 and stop refusing to run.
        initialized = true;
        CardBase.fileLogger.i("FileLogHelper", "FileLogHelper init, log file directory: " + logDir);
    }

    public synchronized void start5() {
        if (!initialized) {
            CardBase.fileLogger.e("FileLogHelper", "Can not start log file, must call StreamingEnv.init first!!!");
            return;
        }
        if (running) {
            CardBase.fileLogger.i("FileLogHelper", "Already started!");
            return;
        }
        running = true;
        readerThread = new LogcatReaderThread();
        readerThread.start();
    }

    public synchronized void stop() {
        if (!initialized) {
            CardBase.fileLogger.e("FileLogHelper", "Log helper is not working, must call StreamingEnv.init first!!!");
            return;
        }
        CardBase.fileLogger.i("FileLogHelper", "stop log file!");
        // The thread checks the flag only after readLine returns, so a quiet log can keep it
        // waiting until another line arrives or logcat's output ends.
        running = false;
    }

    /**
     * Orders files oldest first by last-modified time, so the head of the sorted list holds the
     * files to delete.
     */
    public class FileAgeComparator implements Comparator<File> {

        @Override
        public int compare(File f1, File f2) {
            if (f1.lastModified() < f2.lastModified()) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    public class LogcatReaderThread extends Thread {
        public BufferedReader reader;
        public FileOutputStream output;
        public Process logcatProcess;

        @Override
        public void run() {
            try {
                // Runs logcat in threadtime format showing only the PLDroidMediaStreaming tag at
                // verbose level, silencing every other tag.
                logcatProcess =  Runtime.getRuntime().exec("logcat -v threadtime PLDroidMediaStreaming:V *:S");
                reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));

                File file = null;
                File dir = new File(logDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // The loop ends when stop clears running, when start5 installs another thread, or
                // when logcat's output ends.
                while (running && readerThread == this) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Blank lines are skipped before the size check, so no file is opened until a
                    // non-empty line arrives.
                    if (line.length() == 0) {
                        continue;
                    }
                    // Start a new file once the current one reaches 3 MB, keeping only the newest files
                    if (file == null || file.length() >= (3 * 1024 * 1024)) {
                        // Each file is named from the version name, an underscore, a
                        // month-to-second time stamp and .log; the threshold below is 3145728
                        // bytes.
                        String ver = AppInfoUtils.getVersionName(context);
                        file = new File(dir, ver + "_" + DATE_FORMAT.format(new Date()) + ".log");
                        CardBase.fileLogger.i("FileLogHelper", "FileLogHelper init, log file path: " + file.getAbsolutePath());
                        if (output != null) {
                            output.close();
                        }
                        output = new FileOutputStream(file);
                        // The new file already exists at this point, so it is counted; with
                        // maxLogFiles at 3 and 5 files listed, the 2 oldest are deleted.
                        File[] files = dir.listFiles();
                        List listFiles = Arrays.asList(files);
                        Collections.sort(listFiles, new FileAgeComparator());
                        if (files.length > maxLogFiles) {
                            int need = files.length - maxLogFiles;
                            for (int i = 0; i < need; i++) {
                                ((File)listFiles.get(i)).delete();
                            }
                        }
                    }
                    // Only lines whose text contains this pid's digits are written, each followed
                    // by a newline, encoded with the platform default charset.
                    if (line.contains(Integer.toString(pid))) {
                        output.write((line + "\n").getBytes());
                    }
                }
            } catch (IOException e) {
                CardBase.fileLogger.e("FileLogHelper", "Error on dumping log: " + e.getMessage());
            } finally {
                // Runs however the loop ended, even after an IOException: it kills the logcat
                // process and closes the reader and the file, flushing the file first.
                if (logcatProcess != null) {
                    logcatProcess.destroy();
                    logcatProcess = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                if (output != null) {
                    try {
                        output.flush();
                        output.close();
                        output = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                CardBase.fileLogger.i("FileLogHelper", "FileLogHelper stop.");
            }
        }
    }

    public String getLogDir() {
        return logDir;
    }
}
