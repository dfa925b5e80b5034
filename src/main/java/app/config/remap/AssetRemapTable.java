/*
 * Builds a lookup from asset names to replacement asset names and answers queries against it. The
 * constructor reads the asset at assetPath using the context from CoreManager, Base64-decodes it
 * and removes every space. It then splits each non-empty line on "->" and keeps only lines with
 * exactly two parts. remap returns the mapped name, or its input unchanged, so a missing or
 * unreadable table makes every lookup a pass-through.
 */
package app.config.remap;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.bitmap.Base64Codec;
import app.core.manager.CoreManager;
import app.singleton.BaseSingleton;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

public class AssetRemapTable extends BaseSingleton {
	public HashMap<String, String> remapTable = new HashMap<String, String>();
	public String assetPath = "a/x/c/agcruis";

	public static AssetRemapTable getInstance() {
		return (AssetRemapTable) BaseSingleton.getInstance(AssetRemapTable.class);
	}

	public AssetRemapTable() {
		String path = assetPath;
		Context context = CoreManager.instance().getContext();
		// encoded table read from the assets; empty when unavailable
		String content = "";
		if (context != null) {
			AssetManager assets = context.getAssets();
			StringBuilder builder = new StringBuilder();
			try {
				BufferedReader assetReader = new BufferedReader(new InputStreamReader(assets.open(path)));
				while (assetReader.ready()) {
					// Lines are joined without separators, so the encoded text is decoded as one
					// continuous string.
					builder.append(assetReader.readLine());
				}
				content = builder.toString();
				try {
					assetReader.close();
				} catch (IOException e) {
				}
			} catch (IOException e) {
				content = "";
			}
		}
		// Removing spaces first makes "a -> b" and "a->b" give the same entry.
		String xml_str = new String(Base64Codec.decode(content)).replaceAll(" ", "");
		if (!TextUtils.isEmpty(xml_str)) {
			BufferedReader reader;
			reader = new BufferedReader(new InputStreamReader(new java.io.ByteArrayInputStream(xml_str.getBytes(Charset.forName("utf8"))), Charset.forName("utf8")));
			try {
				while (reader.ready()) {
					String line = reader.readLine();
					if (!TextUtils.isEmpty(line)) {
						String[] map = line.split("->");
						// A line like "a->" splits to one part and "a->b->c" to three, so both are
						// skipped; a repeated key overwrites the earlier value.
						if (map != null && map.length == 2) {
							remapTable.put(map[0], map[1]);
						}
					}
				}
			} catch (IOException e) {
			}
		}
	}

	public String remap(String oldPath) {
		return (remapTable.containsKey(oldPath)) ? (remapTable.get(oldPath)) : oldPath;
	}
}
