/*
 * Keeps a capped list as a JSON array in one file, reading and rewriting the whole file on every
 * change. addItem and addAllItems load the list through readTags, add to it, trim from the front
 * down to capacity and write it back. The restore methods read and empty the file, then parse it
 * with Gson and pass the list to a consumer. Read and write failures are logged, not thrown.
 */
package app.push;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.push2.PushLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class FileListStore<T> {

	/**
	 * These flags are static and set only while a restore hands its items over, so two restores
	 * never send the same items.
	 */
	public static boolean primaryLoaded;
	public static boolean secondaryLoaded;

	public String primaryJson;
	public String secondaryJson;
 	public int capacity;
	public File file;

	static {
		new ArrayDeque<>();
		new ArrayDeque<>();
		primaryLoaded = false;
		secondaryLoaded = false;
	}

	/**
	 * A missing file is created empty; if creation fails the error is only logged and later reads
	 * return an empty string.
	 */
	public  FileListStore(File f, int capacity) {
		this.capacity = capacity;
		this.file = f;

		if(!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				PushLogger.logException("a", e);
			}
		}
	}

	public static String readAll(FileReader reader) throws IOException {
		BufferedReader br = new BufferedReader(reader);

		StringBuilder sb = new StringBuilder();
		String line;
		// readLine strips line breaks and they are not re-added, so a multi-line file comes back
		// joined into one line.
		while ((line = br.readLine()) != null) {
			sb.append(line);
		}
		br.close();
		return sb.toString();
	}

	public final void restoreTags(ItemProducer consumer) {
		if(!primaryLoaded) {
			this.primaryJson = this.readFileContents();
			// The file is emptied before parsing, so its contents are gone even when they turn out
			// to be corrupt.
			this.writeFile("");

			if(!this.primaryJson.equals("") && this.primaryJson != null) {
				primaryLoaded = true;
				Gson gson = new Gson();

				List<String> tagList = null;
				try {
					tagList = gson.fromJson(this.primaryJson, ArrayList.class);
				}
				catch (JsonSyntaxException exception){
					PushLogger.logDebug("a", "Tag store corrupted, clearing cached tags");
					primaryLoaded = false;
					return;
				}

				consumer.i(tagList);
				primaryLoaded = false;
			}
		}
	}

	public final void restoreSecondaryTags(ItemProducer consumer) {
		if(!secondaryLoaded) {
			this.secondaryJson = this.readFileContents();
			this.writeFile("");

			if(!this.secondaryJson.equals("") && this.secondaryJson != null) {
				secondaryLoaded = true;
				Gson gson = new Gson();

				List<String> tagList = null;
				try {
					tagList = gson.fromJson(this.secondaryJson, ArrayList.class);
				}
				catch (JsonSyntaxException exception){
					PushLogger.logDebug("a", "Tag store corrupted, clearing cached tags");
					secondaryLoaded = false;
					return;
				}
				consumer.i(tagList);
				secondaryLoaded = false;
			}
		}
	}

	public final List<T> readTags() {
		String content = this.readFileContents();
		Gson gson = new Gson();
		List<T> tagList = null;
		try {
			// Gson returns null for empty content, which the null check below turns into a new
			// empty list, while corrupt content also clears the file.
			tagList = gson.fromJson(content, ArrayList.class);
		}
		catch (JsonSyntaxException exception){
			PushLogger.logDebug("a", "Tag store corrupted, clearing cached tags");
			this.writeFile("");
		}

		if(tagList == null) {
			return new ArrayList<>();
		}
		return tagList;
	}

	public final String readFileContents() {
		FileReader reader = null;
		String content = null;
		try {
			reader = new FileReader(file);
			content = readAll(reader);
			return content;
		} catch (Exception e) {
			PushLogger.logException("a", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					PushLogger.logException("a", e);
				}
			}
		}
		return "";
	}

	public final void addItem(T item) {
		List<T> tagList = this.readTags();
		tagList.add(item);
		// With capacity 3 and stored [a, b, c], adding d gives [a, b, c, d], and one removal from
		// index 0 leaves [b, c, d].
		if (tagList.size() > this.capacity) {
			while (tagList.size() > this.capacity && !tagList.isEmpty()) {
				tagList.remove(0);
			}
		}

		Gson gson = new Gson();
		String newJson = gson.toJson(tagList);
		writeFile(newJson);

		return;
	}


	public final void addAllItems(List<T> item) {
		List<T> tagList =  this.readTags();
		// The caller's list is modified in place, with stored items appended after it, so trimming
		// from index 0 drops passed items before stored ones.
		item.addAll(tagList);
		if (item.size() > this.capacity) {
			while (item.size() > this.capacity && !item.isEmpty()) {
				item.remove(0);
			}
		}

		Gson gson = new Gson();
		String newJson = gson.toJson(item);
		writeFile(newJson);

		return;
	}

	public final void writeFile(String content) {
		try {
			// FileOutputStream truncates the file first, and the writer uses the platform default
			// charset.
			OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(this.file));


			out.write(content);
			out.close();
		} catch (IOException e) {
			PushLogger.logException("a", e);
		}
	}
}
