/*
 * Keeps the app's static and dynamic image folders up to date from zip archives named by the
 * server. startImageSync reads version numbers and URLs from an image-info map, and on a
 * background thread decides for each category whether to call syncImages. syncImages downloads a
 * zip, unpacks it flat through unzip and copyStream, and then removes the files named in a delete
 * list. A sync-state flag and start time kept in the preference store, checked under this object's
 * monitor, keep overlapping runs apart, while the stored version numbers and missing-file flags
 * record what was applied. Registered listeners are notified when each claimed run finishes.
 */
package branotia;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings("unchecked")
public final class ImageSyncManager {
    // Constants
    public static final String TAG = "l" + "-Minkasu";

    // Instance
    public Set<ImageSyncListener> imageSyncListenerSet = null;
    /**
     * Guards every change to the listener set; notifyListeners copies the set under it so
     * callbacks run without holding it.
     */
    public final Object listenersLock = new Object();

    /**
     * INSTANCE is built the first time getInstance touches this holder class, and the JVM runs
     * that class initialisation only once even with concurrent callers.
     */
    public static class InstanceHolder {
        public static final ImageSyncManager INSTANCE = new ImageSyncManager();

        public static ImageSyncManager instance() {
            return INSTANCE;
        }
    }

    /**
     * Matches a file by exact name ignoring case, or else by a case-insensitive suffix, and
     * accepts nothing when neither is set. Example: new NameFilter(null, ".PNG") accepts
     * "logo.png".
     */
    public static class NameFilter implements FilenameFilter {
        public final String fileName;
        public final String extension;

        public NameFilter(String fileName, String extension) {
            this.fileName = fileName;
            this.extension = extension != null ? extension.toLowerCase() : null;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public boolean accept(File dir, String name) {
            // A set name takes precedence, so the extension is ignored whenever fileName is
            // non-null.
            if (fileName != null) {
                return fileName.equalsIgnoreCase(name);
            } else if (extension != null) {
                return name.toLowerCase().endsWith(extension);
            } else {
                return false;
            }
        }
    }

    /**
     * While InstanceHolder is initialising, getInstance returns the still-null INSTANCE, so the
     * first construction passes; any later direct construction finds the instance and throws.
     */
    public ImageSyncManager() {
        if (getInstance() != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    public static ImageSyncManager getInstance() {
        return InstanceHolder.instance();
    }

    /**
     * Returns true when no required names are configured. Otherwise it is true only if dirPath is
     * non-blank, exists and directly holds a regular file for every name in
     * ImageResourceNames.imageFileNames, compared case-sensitively; subdirectories are not
     * searched.
     */
    public static boolean hasRequiredFiles(String dirPath) {
        boolean result = true;

        // With no required file names there is nothing to check
        if (ImageResourceNames.imageFileNames.size() != 0) {
            if (!TwoFactorHelper.isNotBlank(dirPath)) {
                result = false;
            } else {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    result = false;
                } else {
                    ArrayList<String> files = new ArrayList<>();
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // which leaves the list empty and the result false.
                    File[] allFiles = dir.listFiles();
                    if (allFiles != null && allFiles.length > 0) {
                        for (File file : allFiles) {
                            if (file.isFile()) {
                                files.add(file.getName());
                            }
                        }
                    }

                    // A single missing name makes the result false, and the loop stops at the
                    // first one.
                    if (files.size() > 0) {
                        for (String fileName : ImageResourceNames.imageFileNames) {
                            if (!files.contains(fileName)) {
                                result = false;
                                break;
                            }
                        }
                    } else {
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reads delete_list.txt from dirPath, taking one trimmed entry per line, and deletes each
     * entry that resolves strictly inside dirPath, file or directory, through
     * TwoFactorHelper.deleteDirectory. Nothing happens if the directory or the list file is
     * absent.
     */
    public static void deleteListedFiles(String dirPath) {
        if (TwoFactorHelper.isNotBlank(dirPath)) {
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                // The filter matches the list's name ignoring case; if several files match, only
                // the first one returned is read.
                File[] files = dir.listFiles(new NameFilter("delete_list.txt", null));
                if (files != null && files.length > 0) {
                    File file = files[0];
                    if (file != null && file.exists()) {
                        List<String> deleteFiles = new ArrayList<>();
                        BufferedReader br = null;

                        // An unreadable list is logged and treated as empty, so nothing is
                        // deleted.
                        try {
                            br = new BufferedReader(new FileReader(file));
                        } catch (FileNotFoundException fnfe) {
                            TwoFactorHelper.logError(TAG, fnfe);
                        }

                        if (br != null) {
                            String fileName = null;
                            // Reading stops at end of file or at the first IOException; lines read
                            // before an error are still used.
                            while (true) {
                                try {
                                    if ((fileName = br.readLine()) == null) {
                                        break;
                                    }
                                } catch (IOException ioe) {
                                    TwoFactorHelper.logError(TAG, ioe);
                                    break;
                                }

                                deleteFiles.add(fileName.trim());
                            }

                            try {
                                br.close();
                            } catch (IOException ioe) {
                                TwoFactorHelper.logError(TAG, ioe);
                            }
                        }

                        if (deleteFiles.size() > 0) {
                            for (String name : deleteFiles) {
                                File target = new File(dirPath + File.separator + name);
                                // Canonical paths resolve ".." and symlinks, so an entry such as
                                // "../other" lands outside dirPath and is skipped. A blank line
                                // resolves to dirPath itself, which also fails the check because a
                                // trailing separator is required.
                                if (isInsideDirectory(dir, target)) {
                                    TwoFactorHelper.deleteDirectory(target);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the file's canonical path starts with the directory's canonical path plus a
     * separator; the separator keeps a sibling such as "imagesX" from matching "images".
     * Resolution errors are logged and count as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirCanonical = dir.getCanonicalPath();
            String fileCanonical = file.getCanonicalPath();
            return fileCanonical.startsWith(dirCanonical + File.separator);
        } catch (IOException ioe) {
            TwoFactorHelper.logError(TAG, ioe);
            return false;
        }
    }

    /**
     * Returns false for any blank argument or a failed download. After a download it unpacks the
     * zip into dirPath, applies the delete list and removes the zip, and the unzip outcome becomes
     * the result.
     */
    public static boolean syncImages(String imageDownloadUrl, String zipPath, String dirPath) {
        boolean result = false;

        ServerApi restApi = ServerApi.getInstance();

        if (TwoFactorHelper.isNotBlank(imageDownloadUrl) && TwoFactorHelper.isNotBlank(zipPath) && TwoFactorHelper.isNotBlank(dirPath)) {
            // downloadFile returns the path of the saved file, or null on failure.
            String fileName = restApi.downloadFile(imageDownloadUrl, zipPath);

            if (fileName != null) {
                result = true;

                try {
                    File zipFile = new File(fileName);
                    if (zipFile.exists()) {
                        String zipFileName = fileName;
                        result = unzip(zipFileName, dirPath);

                        // Runs whatever unzip returned, applying any delete_list.txt present in
                        // dirPath at that moment.
                        deleteListedFiles(dirPath);
                    }

                    // Removes the downloaded archive after unpacking, so only the extracted files
                    // remain.
                    TwoFactorHelper.deleteDirectory(zipFile);
                } catch (Exception e) {
                    TwoFactorHelper.logError(TAG, e);
                }
            } else {
                // After a failed download, anything left at zipPath is deleted so no partial
                // archive remains.
                TwoFactorHelper.deleteDirectory(new File(zipPath));
            }
        }

        return result;
    }

    /* Public */

    public void addListener(ImageSyncListener listener) {
        // Null listeners are ignored; the set is created on first use, and because it is a HashSet
        // each listener is held once.
        if (listener == null) {
            return;
        }
        synchronized (listenersLock) {
            if (imageSyncListenerSet == null) {
                imageSyncListenerSet = new HashSet<>();
            }
            imageSyncListenerSet.add(listener);
        }
    }

    public void removeListener(ImageSyncListener listener) {
        // Removing a null or unknown listener does nothing.
        if (listener == null) {
            return;
        }
        synchronized (listenersLock) {
            if (imageSyncListenerSet != null) {
                imageSyncListenerSet.remove(listener);
            }
        }
    }

    /**
     * Every listener receives status 1 with a null response; since the callbacks run on a copy
     * taken under the lock, a listener may add or remove listeners during its callback.
     */
    public void notifyListeners() {
        if (imageSyncListenerSet == null) {
            return;
        }
        Set<ImageSyncListener> listeners;
        synchronized (listenersLock) {
            listeners = new HashSet<>(imageSyncListenerSet);
        }
        for (ImageSyncListener listener : listeners) {
            listener.onResult(1, null);
        }
    }

    /**
     * The method lock only covers starting the thread; the thread takes it again to check and set
     * the persisted sync-state flag, which keeps overlapping runs off.
     */
    public synchronized void startImageSync(final Activity activity,
                                            final PreferenceStore kvStore,
                                            final Map<String, Object> imageInfo) {
        final String imageServerZipPath;
        final String imageServerDirPath;
        final String dynamicImageServerZipPath;
        final String dynamicImageServerDirPath;

        // All four paths sit under the app's files directory. Each category has its own archive
        // path and extraction folder, and the archive path is reused for every download in that
        // category.
        imageServerZipPath = activity.getFilesDir().getAbsolutePath() + File.separator + "static_images.zip";
        imageServerDirPath = activity.getFilesDir().getAbsolutePath() + File.separator + "branotia_static_images";

        dynamicImageServerZipPath = activity.getFilesDir().getAbsolutePath() + File.separator + "dynamic_images.zip";
        dynamicImageServerDirPath = activity.getFilesDir().getAbsolutePath() + File.separator + "branotia_dynamic_images";

        new Thread() {
            public void run() {
                String value;

                // Without a store or image info the thread ends at once and notifies nobody.
                if (kvStore != null && imageInfo != null) {
                    String sync_state = "synced";
                    // Locks the same monitor as this synchronized method, so reading the stored
                    // state and claiming it below happen as one step across concurrent calls.
                    synchronized (ImageSyncManager.this) {
                        value = kvStore.getString("branotia_img_sync_state", sync_state);
                        // A stored in_progress state blocks this run only if it started at most
                        // three minutes ago; an older claim is taken over.
                        if ("in_progress".equals(value)) {
                            long last_start_time = kvStore.getLong("branotia_img_start_time", 0L);
                            Date date = new Date();
                            long diff = date.getTime() - last_start_time;
                            // toMinutes truncates, so a claim 3 min 59 s old gives 3 and still
                            // blocks, while one 4 min old gives 4 and is taken over.
                            if (TimeUnit.MILLISECONDS.toMinutes(diff) <= 3) {
                                sync_state = "in_progress";
                            }
                        }

                        // Claims the sync by storing in_progress and the current time; the finally
                        // block below resets the state to synced.
                        if (!"in_progress".equals(sync_state)) {
                            kvStore.putString("branotia_img_sync_state", "in_progress");
                            Date date = new Date();
                            kvStore.putLong("branotia_img_start_time", date.getTime());
                        }
                    }

                    if (!"in_progress".equals(sync_state)) {
                        try {
                            // The casts expect String values and a HashMap of URLs; a value of
                            // another type throws ClassCastException, which the catch below logs.
                            String staticImageVersion = (String) imageInfo.get("mk_static_l_version");
                            String dynamicImageVersion = (String) imageInfo.get("mk_dyn_l_version");
                            String staticImageFileDownloadUrl = (String) imageInfo.get("mk_img_static_url");
                            HashMap<String, String> dynamicImageFileDownloadUrlList = (HashMap<String, String>) imageInfo.get("mk_img_dyn_url_list");
                            boolean dirCreated;

                            String currentVersion = kvStore.getString("branotia_img_static_version_number", "");
                            // The folder is created if needed; mkdir creates only the last path
                            // segment, and a false result skips the static step.
                            File targetDir = new File(imageServerDirPath);
                            if (targetDir.exists() && targetDir.isDirectory()) {
                                dirCreated = true;
                            } else {
                                dirCreated = targetDir.mkdir();
                            }
                            boolean staticImageMissingState = kvStore.getBoolean("branotia_img_static_missing_file_state", false);
                            // A download is forced when the missing-file flag is set, the folder
                            // cannot be listed or is empty, or a required image is absent.
                            // Otherwise it happens only when the server version differs from the
                            // stored one, ignoring case.
                            boolean downloadImageFiles = staticImageMissingState || targetDir.list() == null || (targetDir.list() != null && Objects.requireNonNull(targetDir.list()).length == 0) || !hasRequiredFiles(imageServerDirPath);

                            // Both a version and a URL are required. Example: stored "3.1", server
                            // "3.2", files complete; the versions differ, so the archive is
                            // fetched.
                            if (TwoFactorHelper.isNotBlank(staticImageVersion) && TwoFactorHelper.isNotBlank(staticImageFileDownloadUrl) && dirCreated && (downloadImageFiles || !staticImageVersion.equalsIgnoreCase(currentVersion))) {
                                boolean imageResult = syncImages(staticImageFileDownloadUrl, imageServerZipPath, imageServerDirPath);

                                // A successful unpack still counts as failure unless every
                                // required file is now present, so the stored version advances
                                // only for a complete folder.
                                if (imageResult) {
                                    imageResult = hasRequiredFiles(imageServerDirPath);
                                }

                                // On failure the stored version stays unchanged, so the next run
                                // retries the download.
                                if (imageResult) {
                                    kvStore.putBoolean("branotia_img_static_missing_file_state", false);
                                    kvStore.putString("branotia_img_static_version_number", staticImageVersion);
                                }
                            }

                            // The dynamic category repeats the same checks, except that required
                            // file names are not checked.
                            currentVersion = kvStore.getString("branotia_img_dyn_version_number", "");
                            targetDir = new File(dynamicImageServerDirPath);
                            if (targetDir.exists() && targetDir.isDirectory()) {
                                dirCreated = true;
                            } else {
                                dirCreated = targetDir.mkdir();
                            }
                            staticImageMissingState = kvStore.getBoolean("branotia_img_dyn_missing_file_state", false);
                            downloadImageFiles = staticImageMissingState || targetDir.list() == null || (targetDir.list() != null && Objects.requireNonNull(targetDir.list()).length == 0);

                            if (TwoFactorHelper.isNotBlank(dynamicImageVersion) && dynamicImageFileDownloadUrlList != null && dynamicImageFileDownloadUrlList.size() > 0 &&
                                    dirCreated && (downloadImageFiles || !dynamicImageVersion.equalsIgnoreCase(currentVersion))) {
                                // Apply the dynamic image packs in key order, recording each applied key
                                ArrayList<String> keys = new ArrayList<>(dynamicImageFileDownloadUrlList.keySet());
                                // Plain String order, not numeric: keys "10", "2" and "9" are
                                // applied in that order.
                                Collections.sort(keys, new Comparator<String>() {
                                    @Override
                                    public int compare(String s1, String s2) {
                                        return s1.compareTo(s2);
                                    }
                                });
                                boolean imageResult = false;
                                // Each pack is unzipped into the same folder, so later packs
                                // overwrite earlier files of the same name. The loop stops at the
                                // first failure, leaving the last applied key as the stored
                                // version, which records partial progress.
                                for (String key : keys) {
                                    imageResult = syncImages(dynamicImageFileDownloadUrlList.get(key), dynamicImageServerZipPath, dynamicImageServerDirPath);
                                    if (!imageResult) {
                                        break;
                                    } else {
                                        kvStore.putString("branotia_img_dyn_version_number", key);
                                    }
                                }
                                // The overall dynamic version is stored, replacing the last key,
                                // and the missing-file flag is cleared only when every pack
                                // applied.
                                if (imageResult) {
                                    kvStore.putBoolean("branotia_img_dyn_missing_file_state", false);
                                    kvStore.putString("branotia_img_dyn_version_number", dynamicImageVersion);
                                }
                            }
                        } catch (Exception e) {
                            TwoFactorHelper.logError(getTag(), e);
                        } finally {
                            // Runs after success, failure or exception, so a claimed run always
                            // releases the in_progress state and notifies listeners.
                            kvStore.putString("branotia_img_sync_state", "synced");
                            notifyListeners();
                        }
                    }
                }
            }
        }.start();
    }

    /* Static */

    public static int copyStream(InputStream is, OutputStream os) throws IOException {
        // Returns 1 after copying every byte, and -1 when either stream is null or the copy
        // throws. Non-null streams are closed in both cases.
        int result = -1;

        if (is != null && os != null) {
            try {
                BufferedInputStream i = new BufferedInputStream(is);
                BufferedOutputStream o = new BufferedOutputStream(os);

                try {
                    int c;
                    // Copies one byte at a time; the buffered wrappers keep this from reaching the
                    // underlying streams byte by byte.
                    while ((c = i.read()) != -1)
                        o.write(c);

                    result = 1;
                } finally {
                    // Closing the wrappers also closes the underlying streams. The outer finally
                    // then closes those directly, and an IOException thrown there reaches the
                    // caller.
                    o.close();
                    i.close();
                }
            } catch (IOException ioe) {
                TwoFactorHelper.logError(TAG, ioe);
            } finally {
                is.close();
                os.close();
            }
        }

        return result;
    }

    /**
     * Extracts every file entry of the archive directly into dirPath, which must already exist.
     * Returns true only if the archive has at least one file entry and every copy succeeded; any
     * exception is logged and yields false.
     */
    public static boolean unzip(String zipFilePath, String dirPath) {
        boolean result = false;

        try {
            int size;
            File destination = new File(dirPath);

            if (destination.exists()) {

                File zipFile = new File(zipFilePath);

                if (zipFile.exists()) {
                    ZipFile zip = new ZipFile(zipFile);

                    // size first holds the entry count, then is reused as the copy status: -1
                    // until a file is copied, then 1 or -1 from copyStream.
                    size = zip.size();

                    if (size > 0) {
                        Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();

                        // Resetting to -1 means an archive holding only directory entries reports
                        // failure.
                        size = -1;

                        while (zipFileEntries.hasMoreElements()) {
                            ZipEntry entry = zipFileEntries.nextElement();
                            if (entry != null && !entry.isDirectory()) {
                                File unZipFile = new File(destination, entry.getName());
                                // Keeps only the last name component, so "icons/a/logo.png" is
                                // written as dirPath/logo.png and no entry path can point outside
                                // dirPath. Entries that share a final name overwrite one another
                                // in archive order.
                                unZipFile = new File(destination, unZipFile.getName());
                                InputStream in = zip.getInputStream(entry);
                                OutputStream os = new FileOutputStream(unZipFile);
                                size = copyStream(in, os);
                                // The first failed copy stops extraction; entries already written
                                // stay in place.
                                if (size == -1) {
                                    break;
                                }
                            }
                        }
                    } else {
                        size = -1;
                    }

                    zip.close();

                    if (size > -1) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            TwoFactorHelper.logWithLevel(Log.ERROR,
                    "Unzip Image",
                    "Unzip Image exception: " + TwoFactorHelper.valueOrDefault(e.getMessage(), ""));
        }

        return result;
    }

    public static String getTag() {
        return TAG;
    }

    /* Interface */

    public interface ImageSyncListener {
        /**
         * Implementations receive status 1 and a null response after each claimed sync run.
         */
        Object onResult(int status, Object response);
    }
}
