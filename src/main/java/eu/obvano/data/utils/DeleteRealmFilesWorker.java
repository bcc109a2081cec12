/*
 * Background WorkManager job that removes every entry in the app's files directory whose name
 * contains a given text, then records in SharedPreferences that the cleanup ran. The name part
 * comes from the worker's input data; without it the job fails and leaves the preference
 * untouched. Otherwise the flag is set and Success is returned even when listing or deleting
 * throws a RuntimeException, because such errors are only logged.
 */
package eu.obvano.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Deletes the Realm files picked by the "realm_file_name" input from the app's files directory.
 */
public final class DeleteRealmFilesWorker extends Worker {
    /**
     * Receives the is_realm_files_cleaned flag once a run gets past the input check.
     */
    public final SharedPreferences preferences;

    public DeleteRealmFilesWorker(Context context, WorkerParameters workerParameters, SharedPreferences sharedPreferences) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        String fileNamePart = getInputData().getString("realm_file_name");
        if (fileNamePart == null) {
            return new ListenableWorker.Result.Failure();
        }
        try {
            // listFiles returns null when the directory is missing or cannot be read, and in that
            // case nothing is deleted.
            File[] fileArray = getApplicationContext().getFilesDir().listFiles();
            if (fileArray != null) {
                ArrayList<File> filePaths = new ArrayList<>();
                for (File file : fileArray) {
                    File file2 = file;
                    String str = file2.getName();
                    Intrinsics.checkNotNullExpressionValue(str, "it.name");
                    // This is a case-sensitive substring test: a part "abc" selects "abc.realm",
                    // "abc.lock" and "xabc" alike.
                    if (kotlin.text.StringsKt.contains(str, fileNamePart, false)) {
                        filePaths.add(file);
                    }
                }
                for (File file3 : filePaths) {
                    Timber.d("deleting %s", file3);
                    Intrinsics.checkNotNullExpressionValue(file3, "it");
                    // walk the file tree and delete every entry, noting whether all deletions succeeded
                    kotlin.io.FileTreeWalk fileTree = kotlin.io.FilesKt.walkBottomUp(file3);
                    // Bottom-up order yields a directory's children before the directory itself,
                    // so each folder is already empty when its turn to be deleted comes.
                    java.util.Iterator<File> iterator = fileTree.iterator();
                    boolean success = true;
                    while (iterator.hasNext()) {
                        File file4 = (File) iterator.next();
                        if (!file4.delete() && file4.exists()) {
                            success = false;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Failed to delete Realm files");
        }
        this.preferences.edit().putBoolean("is_realm_files_cleaned", true).apply();
        return new ListenableWorker.Result.Success();
    }
}
