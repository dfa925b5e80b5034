/*
 * Shows a searchable city list read from a local database through CursorReader, topped by a header
 * with the located city, hot cities and recent or preset cities, and hands the picked city back to
 * the caller. onCreate calls initViews, which reads Options from the intent, styles the views,
 * loads every city and section name, builds the header grids, and wires the side bar and the
 * search box. Every pick from a grid button, the location row, a search suggestion or a list row
 * goes through selectCity. selectCity stamps a history row for the city's region, posts the item
 * on EventBus, sets it as the activity result and finishes. Location text arrives as a SearchQuery
 * event on the main thread and is resolved to a single database row before updateLocation shows
 * it.
 */
package com.tz.gg.zz.citypicker.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.tz.gg.zz.citypicker.bean.Options;
import com.tz.gg.zz.citypicker.views.pull2refresh.RefreshRecyclerView;
import com.tz.gg.zz.citypicker.views.pull2refresh.SimpleBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import o00O0oOo.oooo0O00.OOO0.OOO0;
import app.citypicker.adapter.CityListAdapter;
import app.citypicker.adapter.SearchResultAdapter;
import app.lib.base.core.db.reader.CursorReader;
import app.citypicker.model.CityItem;
import app.citypicker.model.Placeholder;
import app.citypicker.model.SearchQuery;
import core.picker.city.lib.base.util.DensityUtils;
import app.lib.base.core.db.res.ResourceCompat;
import app.lib.base.core.db.res.ResourceIds;
import app.db.callback.DbBase;
import app.crypto.decode.Base64Decoder;
import core.text.util.join.StringJoin;

import app.crash.util.CrashUtils;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityPickerActivity extends AppCompatActivity implements View.OnClickListener, DbBase, WaveSideBar.OnSelectIndexItemListener, AdapterView.OnItemClickListener, TextWatcher {

    public ImageButton backButton;             //返回按钮
    public AutoCompleteTextView searchInput;  //搜索输入框
    public ImageButton clearButton;            //清空按钮

    public RefreshRecyclerView cityList; //城市列表
    public WaveSideBar sideBar;              //侧边栏

    public TextView locationText;    //定位地址
    public TextView currentCityLabel;//当前城市标示

    public CityListAdapter cityListAdapter; //城市列表适配器
    public SearchResultAdapter searchAdapter;//搜索结果适配器

    public List<CityItem> allCities;        //全部城市列表
    public List<String> sectionNames;       //分组名

    public CursorReader cityDatabase;//城市数据库

    /**
     * Maps a side-bar letter to the index of its first city in allCities, not counting header
     * rows; onSelectIndexItem fills it lazily.
     */
    public HashMap<String, Integer> positionIndex;//检索字母位置缓存

    public Options options;

    public FrameLayout locationLayout;

    public TextView hotCitiesTitle;//热门城市标题

    public TextView historyTitle;//历史城市标题

    public GridLayout hotCityGrid;//热门城市区域

    public GridLayout historyGrid;//历史城市区域

    /**
     * Starts as options.maxLines and is capped at 12 in initViews before it is used as the
     * hot-city query argument.
     */
    public int hotCityCount;//热门城市显示个数

    public String[] presetNames;//预设的热门城市列表

    public List<CityItem> hotCities;//热门城市

    public List<CityItem> recentCities;//最近去过的城市

    public CityItem currentCity;     //当前城市

    /**
     * Set in initViews before any createCityButton call; createCityButton copies it straight into
     * each button's width.
     */
    public int itemWidth;//gridView的item宽度

    public View topBar;//标题栏

    /**
     * Copied from options.showTitle; when false, updateLocation hides the location text and leaves
     * currentCity untouched.
     */
    public boolean showLocation;//是否显示定位

    /**
     * Inflated once; the header setup in initViews, including both grids, runs only while this is
     * still null.
     */
    public View headerView;

    /**
     * One special letter value scrolls to position 0, so the header shows. Any other letter uses
     * the cached index, or scans allCities for the first city with that letter and caches it. The
     * adapter's header count is added because list positions include header rows. For example,
     * with one header and the first "B" city at index 5, the list scrolls to position 6. A letter
     * with no city leaves the list where it is and caches nothing, so it is scanned again next
     * time.
     */
    @Override
    public void onSelectIndexItem(String letter) {
        if (Base64Decoder.decodeBase64Keyed(new byte[]{}, 58).equals(letter)) {
            scrollToPosition(0);
        } else {
            // A cache hit skips the linear scan over allCities.
            Integer index = positionIndex.get(letter);
            if (null != index) {
                scrollToPosition(cityListAdapter.getHeaderCount() + index);
            } else {
                for (int i = 0; i < allCities.size(); i++) {
                    if (allCities.get(i).letter.equals(letter)) {
                        positionIndex.put(letter, i);
                        scrollToPosition(cityListAdapter.getHeaderCount() + i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Finds the region id, then writes history and returns the item. A non-empty cityId is used
     * directly; otherwise the first row of a lookup by name is taken. If the name finds nothing,
     * the alias is tried when it is set, or else the full name. Either miss leaves region null.
     */
    public void selectCity(CityItem cityItem) {
        //更新搜索历史库
        String region;
        if (!TextUtils.isEmpty(cityItem.cityId)) {
            region = cityItem.cityId;
        } else {
            Cursor cursor = cityDatabase
                    .getRepository()
                    .query(Base64Decoder.decodeBase64Keyed(new byte[]{}, 165), cityItem.name);
            if (cursor.moveToNext()) {
                region = cursor.getString(cursor.getColumnIndex(Base64Decoder.decodeBase64Keyed(new byte[]{}, 204)));
                cursor.close();
            } else if (!TextUtils.isEmpty(cityItem.alias)) {
                Cursor aliasCursor = cityDatabase
                        .getRepository()
                        .query(CrashUtils.xorDecodeString(new byte[]{}, 234), cityItem.alias);
                if (aliasCursor.moveToNext()) {
                    region = aliasCursor.getString(aliasCursor.getColumnIndex(CrashUtils.xorDecodeString(new byte[]{}, 210)));
                    aliasCursor.close();
                } else {
                    region = null;
                }
            } else {
                Cursor fullNameCursor = cityDatabase
                        .getRepository()
                        .query(Base64Decoder.decodeBase64Keyed(new byte[]{}, 82), cityItem.fullName);
                if (fullNameCursor.moveToNext()) {
                    region = fullNameCursor.getString(fullNameCursor.getColumnIndex(CrashUtils.xorDecodeString(new byte[]{}, 99)));
                    fullNameCursor.close();
                } else {
                    region = null;
                }
            }
        }
        // Update comes before insert: an update count of 0 means no row matched the region, so the
        // region is added to the same values and inserted. Repeated picks of a region therefore
        // refresh its timestamp instead of inserting again.
        if (region != null) {
            ContentValues values = new ContentValues(2);
            values.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 244), System.currentTimeMillis() + "");
            boolean exist = (cityDatabase
                    .getRepository()
                    .update(CrashUtils.xorDecodeString(new byte[]{}, 2), 5, values,
                            Base64Decoder.decodeBase64Keyed(new byte[]{}, 67), region) > 0);
            if (!exist) {
                //不存在，则插入一条
                values.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 245), region);
                cityDatabase
                        .getRepository()
                        .insert(Base64Decoder.decodeBase64Keyed(new byte[]{}, 48), 5, values);
            }
        }
        // Runs even when region is null, so only the history write is skipped. Both EventBus
        // subscribers and the starting activity receive the item; the RESULT_OK extra carries it
        // back.
        EventBus.getDefault().post(cityItem);
        Intent data = new Intent();
        data.putExtra(Base64Decoder.decodeBase64Keyed(new byte[]{}, 3), cityItem);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns early until the header has been inflated, because locationText is null before that.
     * With a location, the name and label are shown and the row becomes clickable. With null, the
     * R.string.bys text replaces the name, the label is hidden, and the click listener is removed,
     * so the row can never pass a null currentCity to selectCity.
     */
    public final void updateLocation(CityItem location) {
        if (locationText == null) {
            return;
        }
        if (!showLocation) {
            locationText.setVisibility(View.GONE);
            return;
        }
        locationText.setVisibility(View.VISIBLE);
        currentCity = location;
        if (location != null) {
            locationText.setText(location.name);
            currentCityLabel.setVisibility(View.VISIBLE);
            locationLayout.setOnClickListener(this);
        } else {
            locationText.setText(this.getResources().getString(R.string.bys));
            currentCityLabel.setVisibility(View.INVISIBLE);
            locationLayout.setOnClickListener(null);
        }
    }

    /**
     * Builds a centred, single-line, end-ellipsized button 42dp tall and itemWidth wide, with 10dp
     * right and bottom margins and 3dp padding. Callers set the text, tag, id and listener
     * afterwards.
     */
    public Button createCityButton() {
        int padding = DensityUtils.dpToPx(getApplicationContext(), 10f);
        int smlPadding = DensityUtils.dpToPx(getApplicationContext(), 3f);
        Button btn = new Button(this);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.height = DensityUtils.dpToPx(getApplicationContext(), 42f);
        params.width = itemWidth;
        params.bottomMargin = padding;
        params.rightMargin = padding;
        btn.setLayoutParams(params);
        btn.setPadding(smlPadding, smlPadding, smlPadding, smlPadding);
        btn.setGravity(Gravity.CENTER);
        btn.setBackgroundResource(R.drawable.c7k);
        btn.setEllipsize(TextUtils.TruncateAt.END);
        btn.setMaxLines(1);
        btn.setTextColor(getResources().getColor(com.qq.e.R.color.black));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return btn;
    }

    /**
     * An offset of 0 pins the target row to the top edge rather than merely scrolling it into
     * view. The cast relies on the LinearLayoutManager set in initViews.
     */
    public void scrollToPosition(int position) {
        ((LinearLayoutManager)cityList.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onClick(View v) {
        // All hot and recent grid buttons share the id R.id.yle and carry their CityItem in the
        // view tag.
        int viewId = v.getId();
        if (viewId == R.id.bpy) {
            onBackPressed();
        } else if (viewId == R.id.o0r) {
            // Clearing the text fires afterTextChanged, which hides the clear button again.
            searchInput.setText("");
        } else if (viewId == R.id.xgf) {
            // This listener is only attached while currentCity is non-null, as updateLocation
            // ensures.
            selectCity(currentCity);
        } else if (viewId == R.id.yle) {
            CityItem cityItem = (CityItem) v.getTag();
            selectCity(cityItem);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run after setContentView because it looks up views from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh9);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // whenLocationSucc only takes SearchQuery, so this Placeholder goes to other subscribers;
        // it is posted before unregistering.
        EventBus.getDefault().post(new Placeholder());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registered on both the search box and cityList; the item is read from the adapter of
     * whichever parent was clicked. Setting the search text first leaves the chosen name in the
     * box before the activity finishes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选择城市.
        CityItem item = (CityItem) parent.getAdapter().getItem(position);
        searchInput.setText(item.name);
        selectCity(item);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is visible only while the input holds text.
        clearButton.setVisibility((s.length() <=0) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The order matters here. Options and views come first, then styling, then the EventBus
     * registration. After that the database reads fill allCities and sectionNames, and the header,
     * adapters and side bar are wired from them.
     */
    public void initViews() {

        options = getIntent().getParcelableExtra(CrashUtils.xorDecodeString(new byte[]{}, 191));
        // A missing extra falls back to default Options built from the application context.
        if (null == options){
            options = new Options(getApplicationContext());
        }
        // The context is replaced with the application context even when Options came from the
        // intent.
        options.context = getApplicationContext();
        showLocation = options.showTitle;
        currentCity = null;
        hotCityCount = options.maxLines;
        presetNames = options.hotCities;

        topBar = findViewById(R.id.wvv);
        backButton = (ImageButton) findViewById(R.id.bpy);
        clearButton = (ImageButton) findViewById(R.id.o0r);
        cityList = (RefreshRecyclerView) findViewById(R.id.xxe);
        sideBar = (WaveSideBar) findViewById(R.id.j7b);
        searchInput = (AutoCompleteTextView) findViewById(R.id.dda);


        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);

        //初始化样式.
        topBar.setBackgroundDrawable(ResourceCompat.getDrawableCompat(options.context, options.themeColor));
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, options.textSize);
        searchInput.setTextColor(options.textColor);
        searchInput.setBackgroundColor(options.backgroundColor);
        backButton.setImageDrawable(ResourceCompat.getDrawableCompat(options.context,options.closeIcon));
        sideBar.setTextColor(options.textColor);
        sideBar.setTextSize(options.titleSize);

        // With a translucent status bar, the top bar grows by the status bar height: its height
        // becomes statusBarHeight plus R.dimen.ni1, and its top padding gains the same amount.
        if (options.enabled) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //修改标题栏布局
            Context context = getApplicationContext();
            // The height is cached in ResourceIds.statusBarHeight, so reflection runs only while
            // the cache is 0 or less. If reflection fails, the value stays 0 and the top bar gets
            // no extra space.
            if (ResourceIds.statusBarHeight <= 0) {
                //高度未缓存时通过反射读取
                try {
                    Class<?> clazz = Class.forName(Base64Decoder.decodeBase64Keyed(new byte[]{}, 148));
                    Object instance = clazz.newInstance();
                    int resId = Integer.parseInt(clazz.getField(Base64Decoder.decodeBase64Keyed(new byte[]{}, 201)).get(instance).toString());
                    ResourceIds.statusBarHeight = context.getResources().getDimensionPixelSize(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            int sh = ResourceIds.statusBarHeight;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sh + context.getResources().getDimensionPixelSize(R.dimen.ni1));
            topBar.setPadding(0, topBar.getPaddingTop() + sh, 0, 0);
            topBar.setLayoutParams(layoutParams);

        }
        // Registration must come before any SearchQuery can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The database reader is created from options.label and then backs every query in this
        // class and the search adapter.
        cityDatabase = new CursorReader(getApplicationContext(), options.label);

        //获取数据库所有数据列表
        Cursor allCursor = cityDatabase.getRepository().query(Base64Decoder.decodeBase64Keyed(new byte[]{}, 140));
        allCities = cityDatabase.readAll(allCursor);
        allCursor.close();

        //获取所有分组名
        Cursor sectionCursor = cityDatabase.getRepository().query(CrashUtils.xorDecodeString(new byte[]{}, 176));
        // Capacity is one more than the row count because an extra index entry is put first,
        // before the database section names.
        List<String> sections = new ArrayList<>(sectionCursor.getCount() + 1);
        sections.add(Base64Decoder.decodeBase64Keyed(new byte[]{}, 111));//添加首个索引项
        while (sectionCursor.moveToNext()) {
            String sectionName = sectionCursor.getString(sectionCursor.getColumnIndex(Base64Decoder.decodeBase64Keyed(new byte[]{}, 243)));
            sections.add(sectionName);
        }
        sectionCursor.close();
        sectionNames = sections;

        //城市列表初始化
        cityListAdapter = new CityListAdapter(getApplicationContext(), options.textColor);
        cityList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cityList.setAdapter(cityListAdapter);
        if(headerView == null){
            headerView = LayoutInflater.from(this).inflate(R.layout.esd, cityList.getRecyclerView(), false);
            locationText = headerView.findViewById(R.id.z7q);
            locationLayout = headerView.findViewById(R.id.xgf);
            currentCityLabel = headerView.findViewById(R.id.d7d);
            hotCitiesTitle = headerView.findViewById(R.id.swn);
            hotCityGrid = headerView.findViewById(R.id.dh1);
            historyTitle = headerView.findViewById(R.id.n1o);
            historyGrid = headerView.findViewById(R.id.un5);
            //计算area的item宽度
            Context context = getApplicationContext();
            // Screen width is cached in ResourceIds.screenWidth and measured from the default
            // display only when the cache is 0 or less.
            int width = ResourceIds.screenWidth;
            if (width <= 0) {
                width = ((WindowManager) context.getSystemService(Base64Decoder.decodeBase64Keyed(new byte[]{}, 161))).getDefaultDisplay().getWidth();
                ResourceIds.screenWidth = width;
            }
            // Integer arithmetic, for example: width 1080, grid paddings 30 and 30, 3 columns and
            // 10dp at density 3 (30px) give (1080-60)/3-30 = 310px per button.
            itemWidth = (width - hotCityGrid.getPaddingRight() - hotCityGrid.getPaddingLeft()) / hotCityGrid.getColumnCount() - DensityUtils.dpToPx(this, 10f);

            // currentCity is still null here, so the header starts with the placeholder text and
            // no click listener until whenLocationSucc resolves a city.
            updateLocation(currentCity);
            //设置最大显示个数
            if (hotCityCount > 12) {
                hotCityCount = 12;
            }
            Cursor hotCursor = cityDatabase.getRepository().query(CrashUtils.xorDecodeString(new byte[]{}, 128),
                    StringJoin.concat(hotCityCount, ""));
            hotCities = cityDatabase.readAll(hotCursor);
            hotCursor.close();
            // An empty result hides both the title and the grid. removeAllViews guards against
            // leftover buttons before the grid is refilled.
            if (hotCities.size() > 0) {
                hotCitiesTitle.setVisibility(View.VISIBLE);
                hotCityGrid.setVisibility(View.VISIBLE);
                hotCityGrid.removeAllViews();
                for (int i = 0; i < hotCities.size(); i++) {
                    CityItem cityItem = hotCities.get(i);
                    Button btn = createCityButton();
                    btn.setText(cityItem.name);
                    btn.setOnClickListener(this);
                    btn.setTag(cityItem);
                    btn.setId(R.id.yle);
                    hotCityGrid.addView(btn);
                }
            } else {
                hotCitiesTitle.setVisibility(View.GONE);
                hotCityGrid.setVisibility(View.GONE);
            }

            //获取最近去过的城市
            //如果用户配置了预设的热门城市列表，则显示预设的数据
            //否则作为用户和刚去过的地方进行显示
            if (presetNames != null && presetNames.length != 0) {
                int presetCount = 12;
                if (presetNames.length <= 12) {
                    presetCount = presetNames.length;
                }
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < presetCount; i++) {
                    buffer.append(Base64Decoder.decodeBase64Keyed(new byte[]{}, 159));
                }
                OOO0 repository = cityDatabase.getRepository();
                StringBuilder builder = new StringBuilder()
                        .append(CrashUtils.xorDecodeString(new byte[]{}, 119))
                        .append(buffer.substring(1, buffer.length()));
                Cursor presetCursor = repository.query(StringJoin.decodeJoin(new byte[]{13}, 36, builder), presetNames);
                recentCities = cityDatabase.readAll(presetCursor);
                presetCursor.close();
            } else {
                // Without presets, the recent query is run with the argument "12".
                Cursor recentCursor = cityDatabase.getRepository().query(Base64Decoder.decodeBase64Keyed(new byte[]{}, 44), "12");
                recentCities = cityDatabase.readAll(recentCursor);
                recentCursor.close();
            }

            // A null or empty result hides the history title and grid.
            if (recentCities == null || recentCities.isEmpty()) {
                historyTitle.setVisibility(View.GONE);
                historyGrid.setVisibility(View.GONE);
            } else {
                historyTitle.setVisibility(View.VISIBLE);
                historyGrid.setVisibility(View.VISIBLE);
                historyGrid.removeAllViews();
                for (int i = 0; i < recentCities.size(); i++) {
                    CityItem cityItem = recentCities.get(i);
                    Button btn = createCityButton();
                    btn.setText(cityItem.name);
                    btn.setOnClickListener(this);
                    btn.setTag(cityItem);
                    btn.setId(R.id.yle);
                    historyGrid.addView(btn);
                }
            }
        }
        // Registers the header with the list adapter so header rows come before the cities, which
        // is why positions elsewhere add getHeaderCount.
        if(cityList.getAdapter() != null){
            SimpleBaseAdapter adapter = cityList.getAdapter();
            adapter.headerViews.put(adapter.getHeaderCount() + 10000, headerView);
        }
        cityList.setOnItemClickListener(this);

        // Pull-to-refresh is turned off because the list is loaded once from the database.
        cityList.refreshLayout.setEnabled(false);

        // A null allCities becomes an empty list so the adapter never holds null.
        cityListAdapter.dataList = allCities == null ? new ArrayList<>(0) : allCities;//设置城市数据
        cityListAdapter.notifyDataSetChanged();

        // The side bar gets every section name, including the extra first entry, and reports
        // selections to onSelectIndexItem.
        positionIndex = new HashMap<>(sectionNames.size());
        sideBar.setIndexItems(sectionNames.toArray(new String[sectionNames.size()]));
        sideBar.setOnSelectIndexItemListener(this);
        // searchAdapter receives the full city list and the database reader, and its suggestions
        // route clicks to onItemClick.
        searchAdapter = new SearchResultAdapter(getApplicationContext(), allCities, cityDatabase);
        searchInput.setAdapter(searchAdapter);
        searchInput.setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenLocationSucc(SearchQuery location) {
        String text = location.text;
        Cursor cursor = cityDatabase.getRepository().query(Base64Decoder.decodeBase64Keyed(new byte[]{}, 3), text);
        List<CityItem> items = cityDatabase.readAll(cursor);
        cursor.close();
        if (items.size() <= 0) {
            //没有找到
            StringBuilder sb = new StringBuilder(text);
            sb.replace(text.length() - 2, text.length(), Base64Decoder.decodeBase64Keyed(new byte[]{}, 213));
            Cursor retryCursor = cityDatabase.getRepository().query(Base64Decoder.decodeBase64Keyed(new byte[]{}, 8), sb.toString());
            items = cityDatabase.readAll(retryCursor);
            retryCursor.close();
        }
        updateLocation(items.size() == 1 ? items.get(0) : null);
    }
}
