/*
 * Static helpers that read and write JSON arrays of land entities in app-private files. Each
 * reader reads the whole file as text, parses it as one top-level array, and builds one entity per
 * element through that entity's JSON constructor. A missing file gives an empty list, but other
 * I/O or parse errors go to the caller, and LandDataCache catches them. Only ListInfo has a writer
 * here; LandDataCache writes the other types itself.
 */
package unnamed;

import android.content.Context;

import com.solvivo.app.entity.ChoicenessLand;
import com.solvivo.app.entity.LandInfo;
import com.solvivo.app.entity.LandSaleInfo;
import com.solvivo.app.entity.ListInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class LandJsonFiles {
	public static ArrayList<LandInfo> readLandInfos(Context context,
			String filename) throws IOException, JSONException {
		// Created before the file is opened, so it is still returned, empty, when the file does
		// not exist.
		ArrayList<LandInfo> landInfos = new ArrayList<LandInfo>();

		BufferedReader reader = null;
		try {
			FileInputStream stream = context.openFileInput(filename);
			reader = new BufferedReader(new InputStreamReader(stream));

			StringBuilder buffer = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks and the lines are joined with nothing between them;
				// JSON allows line breaks only as whitespace between tokens, so parsing is
				// unaffected.
				buffer.append(line);
			}

			String doc = buffer.toString();
			// An empty file makes nextValue throw JSONException; an object at the top level makes
			// the cast throw ClassCastException, which is not declared.
			JSONArray array = (JSONArray) new JSONTokener(doc).nextValue();
			for (int i = 0; i < array.length(); i++) {
				// Any element that is not a JSON object makes getJSONObject throw, and the items
				// built so far are lost.
				landInfos.add(new LandInfo(array.getJSONObject(i)));
			}
		} catch (FileNotFoundException ex) {
			// Missing file – no saved data, just return the blank list
		} finally {
			// Closing the reader also closes the file stream under it.
			if (reader != null) {
				reader.close();
			}
		}

		return landInfos;
	}

	public static void writeListInfos(Context context, String filename,
			ArrayList<ListInfo> infos) throws IOException, JSONException {
		JSONArray array = new JSONArray();
		// The file is written once with every item, so an empty list leaves an empty array and
		// no old items.
		for (ListInfo info : infos) {
			// A toJSON failure throws before the file is opened, so the old file stays as it was.
			array.put(info.toJSON());
		}

		Writer writer = null;
		try {
			// MODE_PRIVATE replaces the file's contents rather than appending.
			FileOutputStream stream = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			writer = new OutputStreamWriter(stream);
			writer.write(array.toString());
		} finally {
			// close() flushes buffered output, so the data reaches the file only once this runs.
			if (writer != null)
				writer.close();
		}

	}

	/**
	 * Same read path as readLandInfos, building ListInfo items.
	 */
	public static ArrayList<ListInfo> readListInfos(Context context,
			String filename) throws IOException, JSONException {
		ArrayList<ListInfo> Infos = new ArrayList<ListInfo>();

		BufferedReader reader = null;
		try {
			FileInputStream stream = context.openFileInput(filename);
			reader = new BufferedReader(new InputStreamReader(stream));

			StringBuilder buffer = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}

			String doc = buffer.toString();

			JSONArray array = (JSONArray) new JSONTokener(doc).nextValue();
			for (int i = 0; i < array.length(); i++) {
				Infos.add(new ListInfo(array.getJSONObject(i)));
			}
		} catch (FileNotFoundException ex) {
			// Missing file – no saved data, just return the blank list
		} finally {
			if (reader != null)
				reader.close();
		}

		return Infos;
	}

	/**
	 * Same read path as readLandInfos, building ChoicenessLand items.
	 */
	public static ArrayList<ChoicenessLand> readChoicenessLands(Context context,
			String filename) throws IOException, JSONException {
		ArrayList<ChoicenessLand> choicenessLands = new ArrayList<ChoicenessLand>();

		BufferedReader reader = null;
		try {
			FileInputStream stream = context.openFileInput(filename);
			reader = new BufferedReader(new InputStreamReader(stream));

			StringBuilder buffer = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}

			String doc = buffer.toString();
			JSONArray array = (JSONArray) new JSONTokener(doc).nextValue();
			for (int i = 0; i < array.length(); i++) {
				choicenessLands.add(new ChoicenessLand(array
						.getJSONObject(i)));
			}
		} catch (FileNotFoundException ex) {
			// Missing file – no saved data, just return the blank list
		} finally {
			if (reader != null)
				reader.close();
		}

		return choicenessLands;
	}

	/**
	 * Same read path as readLandInfos, building LandSaleInfo items.
	 */
	public static ArrayList<LandSaleInfo> readLandSales(Context context,
			String filename) throws JSONException, IOException {
		ArrayList<LandSaleInfo> landSales = new ArrayList<LandSaleInfo>();

		BufferedReader reader = null;
		try {
			FileInputStream stream = context.openFileInput(filename);
			reader = new BufferedReader(new InputStreamReader(stream));

			StringBuilder buffer = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}

			String doc = buffer.toString();
			JSONArray array = (JSONArray) new JSONTokener(doc).nextValue();
			for (int i = 0; i < array.length(); i++) {
				landSales.add(new LandSaleInfo(array
						.getJSONObject(i)));
			}
		} catch (FileNotFoundException ex) {
			// Missing file – no saved data, just return the blank list
		} finally {
			if (reader != null)
				reader.close();
		}

		return landSales;

	}

}
