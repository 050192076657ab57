/*
 * Stores captured exchanges as text files under a capture folder in the app's cache, with one
 * subfolder per URL, and reads them back for the viewer. save hashes the URL into a folder name
 * and records folder→URL in SharedPreferences so the UI can show the URL again. It writes the file
 * on a single background thread. The list, read and delete methods run on the caller's thread and
 * use the same cacheDir/group/name paths. INSTANCE is built during class initialization, so
 * CaptureContext.context must already be set when the class is first used.
 */
package debug.capture.storage;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ding.ltk.internal.utils.CaptureContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import debug.capture.SingleThreadExecutor;
import debug.capture.CaptureRecord;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * 抓包数据的文件存储与读取。
 */
public class CaptureStorage {

    //当天日期，格式yyyy_MM_dd
    public String today = "";
    public static String cacheDir;
    public SharedPreferences prefs;
    //文件名的时间格式
    public SimpleDateFormat simpleDateFormat;
    //读写抓包文件的单线程
    public Executor executor;

    public static final CaptureStorage INSTANCE = new CaptureStorage();

    public CaptureStorage() {
        // Names files by write time to the millisecond; it is used only inside save's executor
        // task, so only that one thread touches it.
        simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");
        //这里检测外部存储状态
        File cacheDirFile;
        // The external cache is used only when storage is available and write permission is
        // granted; otherwise the folder goes under the internal cache.
        if (StorageUtils.isExternalStorageAvailable() && ContextCompat.checkSelfPermission(CaptureContext.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            cacheDirFile = new File(CaptureContext.context.getExternalCacheDir(), "capture");
        } else {
            cacheDirFile = new File(CaptureContext.context.getCacheDir(), "capture");
        }
        //这里要注意目录权限
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        cacheDir = cacheDirFile.getAbsolutePath();
        executor = new SingleThreadExecutor();

        prefs = CaptureContext.context.getSharedPreferences("captrue_url_sp", Context.MODE_PRIVATE);
        // Set once when the instance is built; isToday compares against this value, not against
        // the current date.
        today = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
    }

    public static CaptureStorage getInstance() {
        return INSTANCE;
    }

    /**
     * A name made by simpleDateFormat starts with its yyyy_MM_dd part, so its first 10 characters
     * equal today only when it was written on the day the instance was built. A null or a name
     * shorter than 10 characters throws inside the try and gives false.
     */
    public boolean isToday(String gmtTimeStamp) {
        try {
            String timeStampDateStamp = gmtTimeStamp.substring(0, 10);
            return today.equals(timeStampDateStamp);
        } catch (Exception e) {
            //截取失败时视为非当天
        }
        return false;
    }

    //删除所有内容
    public void clearAll() {
        StorageUtils.delete(new File(cacheDir));
        prefs.edit().clear().apply();
    }

    /**
     * Queues the record's text as a new file, named by the time it is written, in the group of
     * url (the url's md5, since a url can't name a folder). The group's shown name is url.
     */
    public void save(final String url, final CaptureRecord record) {
        // Computed on the caller's thread; the hex digest is 32 characters long whatever the URL's
        // length.
        final String group = ByteString.encodeUtf8(url).md5().hex();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The preference is written before the file, so by the time the file exists its
                // group already has a display name; saving the same URL again rewrites the same
                // entry.
                prefs.edit().putString(group, url).apply();
                File dir = new File(cacheDir, group);
                // mkdirs also creates missing parents, so a save after clearAll or deleteGroup
                // rebuilds both the root and the group folder.
                dir.mkdirs();
                try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, simpleDateFormat.format(new Date()))))) {
                    sink.writeUtf8(record.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void deleteFile(String fullPath) {
        try {
            File file = new File(fullPath);
            file.delete();
        } catch (Exception e) {
            //ignore
        }
    }

    public void deleteCapture(String group, String name) {
        // Builds the same cacheDir/group/name path that save writes to; a missing file is simply
        // not deleted.
        deleteFile(cacheDir + "/" + group + "/" + name);
    }

    public void deleteGroup(String group) {
        StorageUtils.delete(new File(cacheDir + "/" + group));
    }

    /**
     * The root's entries are the group folders, so these are md5 hex names; getPreference maps
     * them back to URLs.
     */
    public List<String> listRootNames() {
        return listFileNames(new File(cacheDir));
    }

    public List<String> listNames(String group) {
        return listFileNames(new File(cacheDir + "/" + group));
    }

    /**
     * Returns the whole file as UTF-8 text, or an empty string when the file is missing or reading
     * fails.
     */
    public String readFile(String group, String name) {
        File file = new File(cacheDir + "/" + group + "/" + name);
        if (file.exists()) {
            BufferedSource data = null;
            try {
                data = Okio.buffer(Okio.source(file));
                //是否可以直接把data 存成实体放到内存 或者放到文件中？
                return data.readString(StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (data != null) {
                    try {
                        data.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    public final List<String> listFileNames(File file) {
        List<String> names = new ArrayList<>();
        // A path that is not a directory, including one that does not exist, gives an empty list;
        // names come in listFiles order, which is not sorted.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                names.add(f.getName());
            }
        }
        return names;
    }

    public String getPreference(String name) {
        // Maps a group folder name back to the URL stored by save; an unknown name gives an empty
        // string.
        return prefs.getString(name, "");
    }
}
