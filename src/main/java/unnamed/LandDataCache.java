/*
 * Keeps lists of land entities as JSON files in app-private storage. Loaders call the
 * LandJsonFiles readers and turn any exception into an empty list, so callers see "no data" rather
 * than an error. Savers serialize each item with toJSON into one JSONArray and overwrite the file,
 * returning false on failure. The ListInfo methods choose one of three files by cacheType 1 to 3.
 * Each loader also keeps its result in a field and returns that same list.
 */
package unnamed;

import android.content.Context;

import com.solvivo.app.entity.ChoicenessLand;
import com.solvivo.app.entity.LandInfo;
import com.solvivo.app.entity.LandSaleInfo;
import com.solvivo.app.entity.ListInfo;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class LandDataCache {
	private Context context;
	/**
	 * These fields hold the last loaded lists; loaders return them directly, so callers share the
	 * same object until the next load replaces it.
	 */
	private ArrayList<ListInfo> listInfos;
	private ArrayList<LandInfo> landInfos;
	private ArrayList<ChoicenessLand> choicenessLands;
	private ArrayList<LandSaleInfo> landSales;

	public LandDataCache(Context context) {
		this.context = context;
	}

	/**
	 * A missing file gives an empty list from the reader; bad JSON or a non-array top value is
	 * caught here and also becomes an empty list.
	 */
	public final ArrayList<LandInfo> loadLandInfos() {
		{
			try {
				landInfos = LandJsonFiles.readLandInfos(context,
						"landInfos.json");
				Logger.log("JSONLoad HotInfo");
			} catch (Exception e) {
				landInfos = new ArrayList<LandInfo>();
				Logger.log("JSONException" + e);
			}
		}
		return landInfos;
	}

	public final boolean saveLandInfos(List<LandInfo> landInfoList) {
		try {
			Context context = this.context;
			JSONArray array = new JSONArray();
			// As in LandJsonFiles, the file is written once with the whole list, so an empty list
			// leaves an empty file.
			for (LandInfo info : landInfoList) {
				// All items are serialized before the file is opened, so a failing toJSON leaves
				// the previous file untouched.
				array.put(info.toJSON());
			}

			Writer writer = null;
			try {
				// MODE_PRIVATE truncates any existing file, so the file holds only this list.
				FileOutputStream stream = context.openFileOutput(
						"landInfos.json", Context.MODE_PRIVATE);
				writer = new OutputStreamWriter(stream);
				// An empty list is written as "[]", which the readers parse back to an empty list.
				writer.write(array.toString());
			} finally {
				// close() flushes the writer's buffered characters; without it the file could stay
				// empty.
				if (writer != null)
					writer.close();
			}
			Logger.debug("JSONUtils", "HotInfos saved to file");
		} catch (Exception e) {
			Logger.error("JSONUtils", "Error saving HotInfos:" + e);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * A cacheType other than 1, 2 or 3 reads nothing, so the method returns whatever the previous
	 * load left, which is null if no load has run.
	 */
	public final ArrayList<ListInfo> loadListInfos(int cacheType) {
		{
			try {
				// Type 1 maps to zpgList.json, 2 to tdzrList.json and 3 to xmzrList.json;
				// saveListInfos uses the same mapping.
				switch (cacheType) {
				case 1:
					listInfos = LandJsonFiles.readListInfos(context,
							"zpgList.json");
					break;
				case 2:
					listInfos = LandJsonFiles.readListInfos(context,
							"tdzrList.json");
					break;
				case 3:
					listInfos = LandJsonFiles.readListInfos(context,
							"xmzrList.json");
					break;

				}
				Logger.log("JSONLoad ListInfo");
			} catch (Exception e) {
				listInfos = new ArrayList<ListInfo>();
				Logger.log("JSONException" + e);
			}
		}
		return listInfos;
	}

	/**
	 * An unknown cacheType writes nothing but still returns true.
	 */
	public final boolean saveListInfos(ArrayList<ListInfo> listInfos,
			int cacheType) {
		try {
			switch (cacheType) {
			case 1:
				LandJsonFiles.writeListInfos(context, "zpgList.json",
						listInfos);
				break;
			case 2:
				LandJsonFiles.writeListInfos(context, "tdzrList.json",
						listInfos);
				break;
			case 3:
				LandJsonFiles.writeListInfos(context, "xmzrList.json",
						listInfos);
				break;
			}
			Logger.debug("JSONUtils", "ListInfo saved to file");
			return true;
		} catch (Exception e) {
			Logger.error("JSONUtils", "Error saving ListInfo:" + e);
			e.printStackTrace();
			return false;
		}
	}

	public final boolean saveChoicenessLands(
			List<ChoicenessLand> choicenessLands) {
		// Same pattern as saveLandInfos, using choicenessLands.json.
		try {
			Context context = this.context;
			JSONArray array = new JSONArray();
			for (ChoicenessLand info : choicenessLands) {
				array.put(info.toJSON());
			}

			Writer writer = null;
			try {
				FileOutputStream stream = context.openFileOutput(
						"choicenessLands.json", Context.MODE_PRIVATE);
				writer = new OutputStreamWriter(stream);
				writer.write(array.toString());
			} finally {
				if (writer != null)
					writer.close();
			}
			Logger.debug("JSONUtils", "ChoicenessLands saved to file");
		} catch (Exception e) {
			Logger.error("JSONUtils", "Error saving ChoicenessLands:" + e);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Reads the file written by saveChoicenessLands; any failure gives an empty list.
	 */
	public final List<ChoicenessLand> loadChoicenessLands() {
		{
			try {
				choicenessLands = LandJsonFiles.readChoicenessLands(context,
						"choicenessLands.json");
				Logger.log("JSONLoad ChoicenessLand");
			} catch (Exception e) {
				choicenessLands = new ArrayList<ChoicenessLand>();
				Logger.log("JSONException" + e);
			}
		}
		return choicenessLands;
	}

	/**
	 * Same pattern as saveLandInfos, using landSales.json.
	 */
	public final boolean saveLandSales(List<LandSaleInfo> landSaleList) {
		try {
			Context context = this.context;
			JSONArray array = new JSONArray();
			for (LandSaleInfo info : landSaleList) {
				array.put(info.toJSON());
			}

			Writer writer = null;
			try {
				FileOutputStream stream = context.openFileOutput(
						"landSales.json", Context.MODE_PRIVATE);
				writer = new OutputStreamWriter(stream);
				writer.write(array.toString());
			} finally {
				if (writer != null)
					writer.close();
			}
			Logger.debug("JSONUtils", "LandSaleInfos saved to file");
		} catch (Exception e) {
			Logger.error("JSONUtils", "Error saving LandSaleInfos:" + e);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Reads the file written by saveLandSales; any failure gives an empty list.
	 */
	public final List<LandSaleInfo> loadLandSales() {
		{
			try {
				landSales = LandJsonFiles.readLandSales(context,
						"landSales.json");
				Logger.log("JSONLoad LandSaleInfo");
			} catch (Exception e) {
				landSales = new ArrayList<LandSaleInfo>();
				Logger.log("JSONException" + e);
			}
		}
		return landSales;
	}

}
