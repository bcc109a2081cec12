/*
 * Stores session events as UTF-8 text files in a directory per session and trims each session to a
 * count taken from sessionData. persistEvent encodes the event into a string, names the file from
 * a shared counter, writes it, then lists the session's directory and deletes surplus files from
 * the front of the sorted list. listAllEventFiles collects files from three directories of the
 * store, and the static helpers read, write and delete files.
 */
package crashlytics;

import android.util.Log;

import fa.j_2;

import ha.l_2;

import i0.d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import crashlytics.b_2;

import ma.f_2;

import ra.c_2;

public final class SessionEventStore {
    public static final int MAX_EVENTS_PER_SESSION = 15;
    public final b_2 fileStore;
    public final f_2 sessionData;
    /**
     * Shared by all calls on this store; getAndIncrement gives concurrent calls distinct numbers
     * for their file names.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public static final ia.a_2 SERIALIZER_HOLDER = new ia.a_2();
    public static final d MOST_RECENT_FIRST = new d(25);
    public static final j_2 FILE_FILTER = new j_2(2);

    public SessionEventStore(b_2 fileStore, ma.d sessionData) {
        this.fileStore = fileStore;
        this.sessionData = sessionData;
    }

    /**
     * The first two directories are sorted together, and the third is sorted alone and appended,
     * so its files come after all the others whatever the comparator says.
     */
    public final ArrayList listAllEventFiles() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(b_2.e(this.fileStore.e.listFiles()));
        arrayList.addAll(b_2.e(this.fileStore.f.listFiles()));
        d mostRecentFirst = MOST_RECENT_FIRST;
        Collections.sort(arrayList, mostRecentFirst);
        List filesOf = b_2.e(this.fileStore.d.listFiles());
        Collections.sort(filesOf, mostRecentFirst);
        arrayList.addAll(filesOf);
        return arrayList;
    }

    public final void persistEvent(l_2 event, String sessionId, boolean underscoreSuffix) {
        b_2 store = this.fileStore;
        int maxEvents = ((ma.d) this.sessionData).b().a.a;
        SERIALIZER_HOLDER.getClass();
        c_2 encoder = ia.a_2.a;
        encoder.getClass();
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.a(stringWriter, event);
        } catch (IOException ignored) {
        }
        String json = stringWriter.toString();
        // String.format pads the counter to ten digits, so 42 gives 0000000042; underscoreSuffix
        // picks "_" or nothing as the third argument.
        String fileName = ab.d.h("event", String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement())), underscoreSuffix ? "_" : "");
        try {
            // A failed write is only logged; trimming below still runs.
            writeFile(store.b(sessionId, fileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        j_2 filter = new j_2(1);
        store.getClass();
        File sessionDir = new File(store.c, sessionId);
        // Creating the directory if it is missing means listFiles returns an array, not null, for
        // a session with no files yet.
        sessionDir.mkdirs();
        List<File> filesOf = b_2.e(sessionDir.listFiles(filter));
        // The loop deletes from the front of this list, so this comparator decides which files are
        // removed.
        Collections.sort(filesOf, new d(24));
        int size = filesOf.size();
        // Deletes the oldest event files until no more than the allowed count remains.
        for (File file : filesOf) {
            // With a cap of 3 and 5 files, the first two in sorted order are deleted, and the
            // method returns at the third.
            if (size > maxEvents) {
                b_2.d(file);
                size--;
            } else {
                return;
            }
        }
    }

    /**
     * The result of delete is ignored, so a file that cannot be removed stays without notice.
     */
    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    /**
     * Reads the whole file in 8 KB chunks and decodes once at the end, so a multi-byte UTF-8
     * character split across chunks still decodes correctly.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    String contents = new String(byteArrayOutputStream.toByteArray(), UTF8_CHARSET);
                    fileInputStream.close();
                    return contents;
                }
            }
        } catch (Throwable error) {
            // A close failure is added as suppressed, so the caller sees the original error.
            try {
                fileInputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public static void writeFile(File file, String contents) throws IOException {
        // FileOutputStream without append truncates, so the file holds only the new contents.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET);
        try {
            outputStreamWriter.write(contents);
            // Closing flushes the buffered characters; the writer is closed on both the success
            // and the failure path.
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }
}
