/*
 * Static helpers for an Android app: loading dialogs, toasts through the application's toast
 * manager, unpacking or copying bundled assets onto storage, hiding the soft keyboard, checking
 * connectivity, and measuring free or used disk space. Each method works alone on the Context or
 * Activity it is passed, sharing no state beyond a few constant APN strings.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StatFs;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CommonUtils {
    /**
     * Shows the loading dialog with its spinner visible and returns it so the caller can dismiss
     * it later.
     */
    public static Dialog showProcessDialog(Context context) {
        Dialog d = new Dialog(context, R.style.Theme_Light_ProcessDialog_Blue);
        d.setContentView(R.layout.process_dialog);
        d.findViewById(R.id.piv_loading_process).setVisibility(View.VISIBLE);
        d.show();
        return d;
    }

    /**
     * Same as showProcessDialog but also puts text into the tv_process label.
     */
    public static Dialog showProcessDialogWithText(Context context, String text) {
        Dialog d = new Dialog(context, R.style.Theme_Light_ProcessDialog_Blue);
        d.setContentView(R.layout.process_dialog);
        d.findViewById(R.id.piv_loading_process).setVisibility(View.VISIBLE);
        TextView t = (TextView) d.findViewById(R.id.tv_process);
        t.setText(text);
        d.show();
        return d;
    }

    public static long getAvailableSpace(final String path) {
        StatFs statfs = new StatFs(path);
        long blockSize = statfs.getBlockSize();
        long blocks = statfs.getAvailableBlocks();
        // Free bytes available to apps; for example 1000 available blocks of 4096 bytes give
        // 4,096,000.
        return blocks * blockSize;
    }

    /**
     * Passes 1 to the display call; showToastShort passes 0 and showToast also uses 1.
     */
    public static void showToastLong(final String text) {
        showToastWithDuration(text, true, 1);
    }

    public static void showToastShort(final String text) {
        showToastWithDuration(text, true, 0);
    }

    public static void showToast(String text, boolean isShow) {
    	showToastWithDuration(text, isShow, 1);
    }
    
    /**
     * When isShow is false nothing is displayed, letting callers switch a message off with a flag.
     */
    public static void showToastWithDuration(String text, boolean isShow, int duration) {
        if (isShow) {
            MyApplication.toastMgr.builder.display(text, duration);
        }
    }

    public static void unzipAssetDatabase(final String zipAssetFileName, final Context context)
            throws IOException {
        // Asks for the path of a database named "db" only to find the databases directory: with a
        // slash appended, cutting the last three characters removes "db/", so ".../databases/db/"
        // becomes ".../databases/".
        String dbFilePath = context.getDatabasePath("db").getAbsolutePath() + "/";
        unzipToDir(zipAssetFileName, dbFilePath.substring(0, dbFilePath.length() - 3), context);
    }

    private static void unzipToDir(final String zipAssetFileName, final String toDir,
            final Context context) throws IOException {

        // Each zip entry is written beneath toDir under its entry name, replacing any existing
        // file; missing parent folders are created even when the directory entry is absent or
        // comes later.
        InputStream ins = context.getAssets().open(zipAssetFileName);
        ZipInputStream zipIns = new ZipInputStream(ins);
        ZipEntry ze = null;
        while ((ze = zipIns.getNextEntry()) != null) {
            String fileName = ze.getName();
            if (ze.isDirectory()) {
                // Directory entry names end with a slash, which is dropped before creating the
                // folders.
                new File(toDir + File.separator + fileName.substring(0, fileName.length() - 1))
                        .mkdirs();
            } else {
                File file = new File(toDir + File.separator + fileName);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                int len = 1024;
                byte[] buffer = new byte[len];
                int readLen = 0;
                // ZipInputStream returns -1 at the end of the current entry, so this loop copies
                // one file and getNextEntry then moves on.
                while ((readLen = zipIns.read(buffer)) != -1) {
                    fos.write(buffer, 0, readLen);
                    fos.flush();
                }
                fos.close();
            }
        }
        zipIns.close();
    }

    /**
     * Copies one asset to toDir under its relative name, returning true on success and false after
     * printing any IOException; the target's parent folder must already exist, since only the file
     * itself is created.
     */
    public static boolean copyAssetFile(String filePath, String toDir, Context context) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(filePath);
            File to = new File(toDir + "/" + filePath);
            to.createNewFile();
            fos = new FileOutputStream(to);
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.close();
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    public static void hideKeyboard(Activity activity) {
		// The decor view and its window token are checked first so the input method is asked
		// nothing before the window is attached; any exception from the hide call is caught and
		// printed.
		if (activity.getWindow().peekDecorView() != null
		        && activity.getWindow().peekDecorView().getWindowToken() != null) {
		    try {
			    ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE))
			            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
			                    InputMethodManager.HIDE_NOT_ALWAYS);
		    } catch (Exception e) {
			    e.printStackTrace();
		    }
		}
    }
    
    
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] infos = connectivity.getAllNetworkInfo();
            if (infos != null) {
                // True as soon as any network reports CONNECTED; a missing service or null list
                // gives false.
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * 在setContentView之前准备窗口：不显示标题栏
     */
    public static void prepareActivity(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 目录下所有文件的字节数（含子目录）；路径不存在时为0
     */
    public static long getDirectorySize(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0; each
        // subdirectory is summed by recursion.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getDirectorySize(f.getAbsolutePath());
            }
        }
        return size;
    }

    /**
     * Content URI of the telephony provider's preferred APN.
     */
    private static Uri telephonyApnUri = Uri.parse("content://telephony/carriers/preferapn");
    public static String wifiApn = "wifi";
    public static String ctnetApn = "ctnet";
    public static String ctwapApn = "ctwap";
    public static String cmnetApn = "cmnet";
    public static String cmwapApn = "cmwap";
    public static String uninetApn = "uninet";
    public static String uniwapApn = "uniwap";
    
    
}
