/*
 * Persists a map as one JSON file under the app's private files directory.
 */
package state;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import sync.SyncException;

/** Writes a document as JSON to the file at its path under the app's "firestore" folder. */
public final class FirestoreWriter {
    public static void write(Context context, String path, Map<String, Object> data)
            throws SyncException {
        // path may contain slashes; they become subfolders, which mkdirs creates before the write.
        File file = new File(new File(context.getFilesDir(), "firestore"), path);
        file.getParentFile().mkdirs();
        // FileWriter truncates an existing file, so each write replaces the whole document. IO
        // errors surface as the checked SyncException.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(new JSONObject(data).toString());
        } catch (IOException e) {
            throw new SyncException(e);
        }
    }
}
