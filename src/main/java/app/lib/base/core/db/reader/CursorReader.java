/*
 * Turns the rows of a city table into CityItem objects and lazily builds the repository object
 * that callers query. getRepository builds the repository on first use from three parts: an
 * AssetDatabaseCopier helper at version 2, the io scheduler, and two values taken from oO0OOOo0.
 * It then caches the repository, and getDatabase returns the same object. readAll walks a cursor
 * from its current position to the end.
 */
package app.lib.base.core.db.reader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.crypto.decode.Base64Decoder;
import app.lib.base.core.db.asset.AssetDatabaseCopier;
import app.citypicker.model.CityItem;

import o00O0oOo.oooo0O00.OOO0.oO0OOOo0;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;

import app.crash.util.o00O0O0o;
import io.reactivex.rxjava3.schedulers.Schedulers;

/***
 * 读数据操作
 */
public class CursorReader {

  public o00O0oOo.oooo0O00.OOO0.OOO0 repository;

  public Context context;

  public String tableName;

  // Decodes a string once when the class is loaded.
  static {
    o00O0O0o.oOoo0oO0(new byte[]{}, 0);
  }

  public CursorReader(Context context, String tableName) {
    this.context = context;
    // An empty or null name leaves tableName null.
    if (!TextUtils.isEmpty(tableName)) {
      this.tableName = tableName;
    }
  }

  public final List<CityItem> readAll(Cursor cursor) {
    // The list is sized by the total row count, but moveToNext starts from the cursor's current
    // position, so a cursor already moved past the first row yields fewer items.
    List<CityItem> vos = new ArrayList<>(cursor.getCount());
    while (cursor.moveToNext()) {
      String name = cursor.getString(cursor.getColumnIndex(
              Base64Decoder.decodeBase64Keyed(new byte[]{}, 140)));

      String province = cursor.getString(cursor.getColumnIndex(o00O0O0o.oOoo0oO0(new byte[]{}, 95)));
      String letter = cursor.getString(cursor.getColumnIndex(o00O0O0o.oOoo0oO0(new byte[]{}, 189)));
      String cityId = cursor.getString(cursor.getColumnIndex(o00O0O0o.oOoo0oO0(new byte[]{}, 98)));
      String pinyin = cursor.getString(cursor.getColumnIndex(o00O0O0o.oOoo0oO0(new byte[]{}, 4)));
      String region = cursor.getString(cursor.getColumnIndex(o00O0O0o.oOoo0oO0(new byte[]{}, 50)));
      String hot = cursor.getString(cursor.getColumnIndex(Base64Decoder.decodeBase64Keyed(new byte[]{}, 170)));
      cursor.getString(cursor.getColumnIndex(Base64Decoder.decodeBase64Keyed(new byte[]{}, 17)));

      CityItem city = new CityItem();
      city.name = name;
      city.province = province;
      city.letter = letter;
      city.cityId = cityId;
      city.pinyin = pinyin;
      city.region = region;
      // hot is true only when the column text equals the string from oOoo0oO0; equals is called on
      // that string, so a null column value gives false instead of throwing.
      city.hot = o00O0O0o.oOoo0oO0(new byte[]{}, 78).equals(hot);
      vos.add(city);
    }
    return vos;
  }

  /** The search adapter's name for the repository. */
  public final o00O0oOo.oooo0O00.OOO0.OOO0 getDatabase() {
    return getRepository();
  }

  public final o00O0oOo.oooo0O00.OOO0.OOO0 getRepository() {
    // The repository is cached after the first call, so the helper and the asset check run once
    // per reader.
    if (repository != null) {
      return repository;
    }
    oO0OOOo0.oo0O0o0O mapper = oO0OOOo0.OOO0;
    ObservableTransformer<Object, Object> observerDelegate = oO0OOOo0.oO0OOOo0;
    // Passes tableName as both the asset file name and the database name, with schema version 2.
    SupportSQLiteOpenHelper helper = new AssetDatabaseCopier(this.context, this.tableName, 2).helper;
    Scheduler executor = Schedulers.io();
    return repository = new o00O0oOo.oooo0O00.OOO0.OOO0(helper, mapper, executor, observerDelegate);
  }
}
